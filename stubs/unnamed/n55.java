// Stands in for the shrunk protobuf-lite message base: B(method, ...) answers the runtime's questions
// (4 a new instance, 5 a new builder, 6 the default instance).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class n55<M extends n55<M, B>, B extends MessageBuilder<M, B>> {
    private static final Map<Class<?>, n55<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object B(int method, Object arg, Object extra);

    /** A new builder. */
    public final Object v() {
        return B(5, null, null);
    }

    /** The message info: the default instance, its info string and its field objects. */
    public static Object A(n55<?, ?> defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    /** Registers the default instance of a message class. */
    public static <T extends n55<?, ?>> void z(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }
}
