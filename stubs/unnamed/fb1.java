// Stands in for the shrunk protobuf-lite message that KeyMaterialProto holds as its secondary key.
package unnamed;

public final class fb1 {
}
