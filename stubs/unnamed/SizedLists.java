// Stands in for the dependency-injection collection helper.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SizedLists {
    /** A new modifiable list with room for size elements. */
    public static <T> List<T> presizedList(int size) {
        return new ArrayList<>(size);
    }
}
