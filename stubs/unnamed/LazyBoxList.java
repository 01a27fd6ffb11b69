// Stands in for the box parser's lazy list: elements are pulled from the iterator when first asked for.
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public final class LazyBoxList<E> extends AbstractList<E> {
    private final List<E> parsed;
    private final Iterator<E> source;

    public LazyBoxList(List<E> parsed, Iterator<E> source) {
        this.parsed = parsed;
        this.source = source;
    }

    @Override
    public E get(int index) {
        while (parsed.size() <= index && source.hasNext()) {
            parsed.add(source.next());
        }
        return parsed.get(index);
    }

    @Override
    public int size() {
        while (source.hasNext()) {
            parsed.add(source.next());
        }
        return parsed.size();
    }
}
