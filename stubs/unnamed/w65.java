// Stands in for the shrunk protobuf-lite message interface that KeyMaterialProto implements.
package unnamed;

public interface w65 {
}
