/*
 * Dagger factory that, on each get, asks its providers for one String and then one SignalData and
 * combines them into a new NamedSignal.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NamedSignalFactory implements Factory {
    public final Provider<String> stringProvider;
    public final Provider<SignalData> dataProvider;

    @Override
    public final Object get() {
        String name = this.stringProvider.get();
        SignalData data = this.dataProvider.get();
        return new NamedSignal(name, data);
    }

    public NamedSignalFactory(Provider<String> stringProvider, Provider<SignalData> dataProvider) {
        this.stringProvider = stringProvider;
        this.dataProvider = dataProvider;
    }
}
