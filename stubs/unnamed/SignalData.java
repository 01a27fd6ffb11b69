// Stands in for the ad SDK's signal payload that a NamedSignal carries.
package unnamed;

public interface SignalData {
}
