/*
 * A final ValueListBase subclass whose constructors forward to the base. withElement wraps the
 * result of copyWith in a new ValueList.
 */
package unnamed;

public final class ValueList extends ValueListBase {
    public ValueList(Object value) {
        // A single value is given index -1.
        super(value, -1L);
    }

    public ValueList(Object instance, long index, int type) {
        super(instance, index, type);
    }

    public ValueList(Object instance, int reference, int offset, long index) {
        super(instance, reference, offset, index);
    }

    public ValueList(ValueListBase current) {
        super(current);
    }

    public final ValueList withElement(Object object) {
        return new ValueList(copyWith(object));
    }
}
