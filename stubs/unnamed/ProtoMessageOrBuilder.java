// Stands in for the protobuf-lite interface shared by messages and their builders.
package unnamed;

public interface ProtoMessageOrBuilder {
}
