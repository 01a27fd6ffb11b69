// Stands in for the protobuf-lite item message that ItemListBuilder appends.
package unnamed;

public final class ItemMessage extends GeneratedMessageLite<ItemMessage, ItemMessageBuilder> {
    private static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();

    public static ItemMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg, Object extra) {
        // Other numbers give null, unlike generated messages.
        return method == 4 ? new ItemMessage() : null;
    }
}
