/*
 * Builder for ItemListMessage that appends items built from ItemMessageBuilder instances. addItem
 * returns this for chaining, and the marker constructor just delegates to the no-argument one.
 */
package unnamed;

public final class ItemListBuilder extends MessageBuilder<ItemListMessage, ItemListBuilder> implements ProtoMessageOrBuilder {
    public ItemListBuilder() {
        super(ItemListMessage.defaultInstance());
    }

    public final ItemListBuilder addItem(ItemMessageBuilder item) {
        // Copy the shared instance before the first change after a build.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemListMessage.addItem(this.instance, item.build());
        return this;
    }

    public ItemListBuilder(ProtoMarker marker) {
        this();
    }
}
