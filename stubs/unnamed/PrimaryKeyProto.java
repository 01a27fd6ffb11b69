// Stands in for the protobuf-lite message that KeyMaterialProto holds as its primary key.
package unnamed;

public final class PrimaryKeyProto {
}
