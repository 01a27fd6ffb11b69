// Stands in for the protobuf-lite config message that ConfigBuilder builds.
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigBuilder> {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    public static ConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg, Object extra) {
        return method == 4 ? new ConfigMessage() : null;
    }
}
