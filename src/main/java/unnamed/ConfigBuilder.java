/*
 * Builder for ConfigMessage starting from its default instance; the marker argument goes unused.
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilder<ConfigMessage, ConfigBuilder> implements ProtoMessageOrBuilder {
    public ConfigBuilder(ProtoMarker marker) {
        super(ConfigMessage.defaultInstance());
    }
}
