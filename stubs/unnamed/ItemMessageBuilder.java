// Stands in for the protobuf-lite builder of ItemMessage.
package unnamed;

public final class ItemMessageBuilder extends MessageBuilder<ItemMessage, ItemMessageBuilder> {
    public ItemMessageBuilder() {
        super(ItemMessage.defaultInstance());
    }
}
