// Stands in for the protobuf-lite message interface that KeyMaterialProto implements.
package unnamed;

public interface MessageLiteOrBuilder {
}
