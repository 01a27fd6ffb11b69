package unnamed;

public final class NamedSignalFactory implements InstanceFactory {
    public final InstanceProvider<String> stringProvider;
    public final InstanceProvider<SignalData> dataProvider;

    /**
     * Both providers are read on every call, so each call returns a new NamedSignal.
     */
    @Override
    public final Object get() {
        String name = this.stringProvider.get();
        SignalData data = this.dataProvider.get();
        return new NamedSignal(name, data);
    }

    public NamedSignalFactory(InstanceProvider<String> stringProvider, InstanceProvider<SignalData> dataProvider) {
        this.stringProvider = stringProvider;
        this.dataProvider = dataProvider;
    }
}
