// Stands in for the ad SDK's named signal: a name and its data.
package unnamed;

public final class NamedSignal {
    public final String name;
    public final SignalData data;

    public NamedSignal(String name, SignalData data) {
        this.name = name;
        this.data = data;
    }
}
