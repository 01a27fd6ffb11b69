// Stands in for the protobuf-lite message base: dynamicMethod(method, ...) answers the runtime's questions
// (4 a new instance, 5 a new builder, 6 the default instance).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends MessageBuilder<M, B>> {
    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg, Object extra);

    /** A new builder. */
    public final Object createBuilder() {
        return dynamicMethod(5, null, null);
    }

    /** The message info: the default instance, its info string and its field objects. */
    public static Object newMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        // Returns a plain three-element array here, where protobuf-lite wraps these values in a
        // RawMessageInfo.
        return new Object[]{defaultInstance, info, objects};
    }

    /** Registers the default instance of a message class. */
    public static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }
}
