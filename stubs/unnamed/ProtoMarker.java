// Stands in for the protobuf-lite marker argument that gives builder constructors a distinct signature.
package unnamed;

public final class ProtoMarker {
    private ProtoMarker() {
    }
}
