/*
 * A lite protobuf message with an int, zze, and two sub-messages, zzf and zzg; zzb records which
 * of them have been set. New messages come from the builder of a shared default instance, and the
 * static setters change a message in place. dynamicMethod answers the protobuf runtime's requests
 * by numeric code.
 */
package unnamed;

public final class KeyMaterialProto extends GeneratedMessageLite<KeyMaterialProto, KeyMaterialProtoBuilder> implements MessageLiteOrBuilder {
    private static final KeyMaterialProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for zze, 2 for zzf and 4 for zzg. Each setter ORs in only its own bit.
     */
    private int zzb;
    private int zze;
    private PrimaryKeyProto zzf;
    private SecondaryKeyProto zzg;

    public static KeyMaterialProtoBuilder newBuilder() {
        return (KeyMaterialProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Always stores 1; the argument is not used.
    public static void setKind(KeyMaterialProto message, int kind) {
        message.zze = 1;
        message.zzb = 1 | message.zzb;
    }

    public static void setPrimaryKey(KeyMaterialProto message, PrimaryKeyProto primaryKey) {
        // getClass() throws a NullPointerException on a null argument before any field changes, so
        // a null never gets stored.
        primaryKey.getClass();
        message.zzf = primaryKey;
        // Any earlier zzf is replaced, and the bits for the other fields stay as they were.
        message.zzb |= 2;
    }

    public static void setSecondaryKey(KeyMaterialProto message, SecondaryKeyProto secondaryKey) {
        secondaryKey.getClass();
        message.zzg = secondaryKey;
        message.zzb |= 4;
    }

    public static KeyMaterialProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg, Object extra) {
        // Codes are shifted down by one. Code 1 returns the byte 1, code 3 the message info, 4 a
        // new message, 5 a new builder and 6 the default instance; 2 and all other codes return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ZeroOrOneFilter.INSTANCE, "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new KeyMaterialProto();
            case 4:
                return new KeyMaterialProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Created and registered once, when the class loads, so newBuilder and code 6 always find
        // an instance.
        KeyMaterialProto instance = new KeyMaterialProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(KeyMaterialProto.class, instance);
    }
}
