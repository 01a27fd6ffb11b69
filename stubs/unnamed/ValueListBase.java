// Stands in for the ad SDK's value list base: an immutable list of values with its position fields.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValueListBase {
    public final Object instance;
    public final long index;
    public final int type;
    public final int reference;
    public final int offset;
    public final List<Object> values;

    private ValueListBase(Object instance, long index, int type, int reference, int offset, List<Object> values) {
        this.instance = instance;
        this.index = index;
        this.type = type;
        this.reference = reference;
        this.offset = offset;
        this.values = Collections.unmodifiableList(values);
    }

    public ValueListBase(Object value, long index) {
        this(value, index, 0, 0, 0, new ArrayList<>());
    }

    public ValueListBase(Object instance, long index, int type) {
        this(instance, index, type, 0, 0, new ArrayList<>());
    }

    public ValueListBase(Object instance, int reference, int offset, long index) {
        this(instance, index, 0, reference, offset, new ArrayList<>());
    }

    public ValueListBase(ValueListBase current) {
        this(current.instance, current.index, current.type, current.reference, current.offset, new ArrayList<>(current.values));
    }

    /** A copy with the element appended; this one is left unchanged. */
    public ValueListBase copyWith(Object element) {
        List<Object> next = new ArrayList<>(values);
        next.add(element);
        return new ValueListBase(instance, index, type, reference, offset, next);
    }
}
