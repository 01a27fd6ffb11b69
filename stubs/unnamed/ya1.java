// Stands in for the shrunk protobuf-lite builder of KeyMaterialProto.
package unnamed;

public final class ya1 extends MessageBuilder<KeyMaterialProto, ya1> {
    public ya1(ProtoMarker marker) {
        super(KeyMaterialProto.getDefaultInstance());
    }
}
