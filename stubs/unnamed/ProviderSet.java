// Stands in for the dependency-injection set factory: the providers of single values and of collections.
package unnamed;

import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

public final class ProviderSet<T> {
    final List<Provider<T>> providers;
    final List<Provider<Collection<T>>> collectionProviders;

    public ProviderSet(List<Provider<T>> providers, List<Provider<Collection<T>>> collectionProviders, SetBuilderMarker marker) {
        this.providers = providers;
        this.collectionProviders = collectionProviders;
    }
}
