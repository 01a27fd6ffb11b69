// Stands in for the protobuf-lite builder of KeyMaterialProto.
package unnamed;

public final class KeyMaterialProtoBuilder extends MessageBuilder<KeyMaterialProto, KeyMaterialProtoBuilder> {
    public KeyMaterialProtoBuilder(ProtoMarker marker) {
        super(KeyMaterialProto.getDefaultInstance());
    }
}
