// Stands in for the shrunk protobuf-lite message that KeyMaterialProto holds as its primary key.
package unnamed;

public final class db1 {
}
