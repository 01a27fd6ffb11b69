// Stands in for the dependency-injection set factory: the providers of single values and of collections.
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ProviderSet<T> {
    final List<InstanceProvider<T>> providers;
    final List<InstanceProvider<Collection<T>>> collectionProviders;

    public ProviderSet(List<InstanceProvider<T>> providers, List<InstanceProvider<Collection<T>>> collectionProviders, SetBuilderMarker marker) {
        this.providers = providers;
        this.collectionProviders = collectionProviders;
    }
}
