// Stands in for the protobuf-lite message that KeyMaterialProto holds as its secondary key.
package unnamed;

public final class SecondaryKeyProto {
}
