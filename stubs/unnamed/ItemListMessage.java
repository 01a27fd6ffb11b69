// Stands in for the protobuf-lite message holding a repeated item field, built by ItemListBuilder.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListBuilder> {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    List<ItemMessage> items = new ArrayList<>();

    public static ItemListMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addItem(ItemListMessage message, ItemMessage item) {
        item.getClass();
        message.items.add(item);
    }

    @Override
    public Object dynamicMethod(int method, Object arg, Object extra) {
        // Only method 4 gets a value; generated messages answer other requests too.
        return method == 4 ? new ItemListMessage() : null;
    }
}
