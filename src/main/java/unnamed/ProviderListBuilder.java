/*
 * Collects single providers and providers of collections into two lists, then hands both to a
 * ProviderSet on build. Both add methods return this for chaining.
 */
package unnamed;

import dagger.internal.DaggerCollections;

import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

public final class ProviderListBuilder<T> {
    private final List<Provider<T>> providers;
    private final List<Provider<Collection<T>>> collectionProviders;

    /**
     * The two sizes presize the single-provider list and the collection-provider list. The marker only
     * distinguishes the signature.
     */
    public ProviderListBuilder(int providersSize, int collectionProvidersSize, SetBuilderMarker marker) {
        // A size of zero gives Dagger's shared empty list, which rejects adds, so a size must be
        // nonzero if any provider of that kind will be added.
        this.providers = DaggerCollections.presizedList(providersSize);
        this.collectionProviders = DaggerCollections.presizedList(collectionProvidersSize);
    }

    public final ProviderListBuilder<T> addProvider(Provider<? extends T> provider) {
        this.providers.add((Provider<T>) provider);
        return this;
    }

    public final ProviderListBuilder<T> addCollectionProvider(Provider<? extends Collection<? extends T>> provider) {
        this.collectionProviders.add((Provider<Collection<T>>) provider);
        return this;
    }

    public final ProviderSet<T> build() {
        // Both lists are passed as references, with null for the last argument.
        return new ProviderSet<>(this.providers, this.collectionProviders, null);
    }
}
