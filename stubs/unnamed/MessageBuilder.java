// Stands in for the protobuf-lite message builder: edits one instance, copied before the first change after build.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageBuilder<M extends GeneratedMessageLite<M, B>, B extends MessageBuilder<M, B>> {
    protected M instance;
    protected boolean isBuilt;

    @SuppressWarnings("unchecked")
    protected MessageBuilder(M defaultInstance) {
        this.instance = (M) defaultInstance.dynamicMethod(4, null, null);
    }

    /** Replaces instance with a field-by-field copy, lists copied, so a built message stays unchanged. */
    @SuppressWarnings("unchecked")
    protected void copyOnWrite() {
        // Copies on every call, where protobuf-lite copies only after the message has been built.
        M copy = (M) instance.dynamicMethod(4, null, null);
        try {
            for (Field field : instance.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(instance);
                field.set(copy, value instanceof List ? new ArrayList<>((List<?>) value) : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        instance = copy;
    }

    public M build() {
        isBuilt = true;
        return instance;
    }
}
