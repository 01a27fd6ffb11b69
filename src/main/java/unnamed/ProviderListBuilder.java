package unnamed;

import java.util.Collection;
import java.util.List;

public final class ProviderListBuilder<T> {
    private final List<InstanceProvider<T>> providers;
    private final List<InstanceProvider<Collection<T>>> collectionProviders;

    /**
     * i and i2 presize the single-provider list and the collection-provider list. The marker only
     * distinguishes the signature.
     */
    public ProviderListBuilder(int i, int i2, SetBuilderMarker marker) {
        this.providers = SizedLists.presizedList(i);
        this.collectionProviders = SizedLists.presizedList(i2);
    }

    /**
     * The cast is unchecked, but the list is only used to produce values of T.
     */
    public final ProviderListBuilder<T> addProvider(InstanceProvider<? extends T> provider) {
        this.providers.add((InstanceProvider<T>) provider);
        return this;
    }

    public final ProviderListBuilder<T> addCollectionProvider(InstanceProvider<? extends Collection<? extends T>> provider) {
        this.collectionProviders.add((InstanceProvider<Collection<T>>) provider);
        return this;
    }

    /**
     * Combines both lists into one ProviderSet, passing null as the third argument.
     */
    public final ProviderSet<T> build() {
        return new ProviderSet<>(this.providers, this.collectionProviders, null);
    }
}
