/*
 * Walks the child boxes stored in a byte range of a seekable reader, parsing one box at a time
 * through a BoxFactory. init must run first to fix the start and end offsets. hasNext parses ahead
 * into peeked and next hands that box out, so each box is parsed once. EOF is a sentinel meaning
 * reading has stopped, and getBoxes wraps the kept boxes list in a lazy list while unread data may
 * remain.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class BoxIterator implements Iterator<MediaBox>, Closeable, BoxContainer {
    public static final MediaBox EOF = new EofBox("eof ");
    /**
     * Either null when nothing is buffered, a box parsed ahead by hasNext, or EOF once reading has
     * stopped.
     */
    public MediaBox peeked;
    public BoxFactory boxFactory;
    public final List<MediaBox> boxes;

    /**
     * Offsets into the source: position is where the next box starts and end is one past the
     * range.
     */
    public long end;
    public long position;
    public SeekableBufferReader source;

    static {
        BoxLogger.forClass(BoxIterator.class);
    }

    public BoxIterator() {
        this.peeked = null;
        this.position = 0L;
        this.end = 0L;
        this.boxes = new ArrayList<>();
    }

    public final List<MediaBox> getBoxes() {
        // The lazy list applies only while a source is attached and EOF has not been reached;
        // otherwise the plain list comes back.
        if (this.source != null && this.peeked != EOF) {
            return new LazyBoxList<>(this.boxes, this);
        }
        return this.boxes;
    }

    /**
     * The current position becomes the start and length bytes later is the end. The source is left
     * positioned at the end.
     */
    public final void init(SeekableBufferReader source, long length, BoxFactory factory) throws IOException {
        this.source = source;
        this.position = source.position();
        // With the reader at 100 and length 50, position becomes 100 and end 150, and boxes are
        // parsed while position stays below 150.
        this.source.seek(this.source.position() + length);
        this.end = this.source.position();
        this.boxFactory = factory;
    }

    @Override
    public final MediaBox next() {
        MediaBox peeked = this.peeked;
        // Parsing happens only when nothing is buffered; a buffered box is handed out and cleared
        // at the end.
        if (peeked == null || peeked == EOF) {
            if (this.source != null && this.position < this.end) {
                try {
                    // The reader's position is shared, so locking on it keeps the seek and the
                    // parse together for other code that also locks on it.
                    synchronized (this.source) {
                        this.source.seek(this.position);
                        MediaBox box = this.boxFactory.parseBox(this.source, this);
                        // The parser leaves the reader just past the box it read, which becomes
                        // the next box's start.
                        this.position = this.source.position();
                        return box;
                    }
                }
                catch (EOFException eOFException) {
                    throw new NoSuchElementException();
                }
                catch (IOException iOException) {
                    throw new NoSuchElementException();
                }
            }
            this.peeked = EOF;
            throw new NoSuchElementException();
        }
        this.peeked = null;
        return peeked;
    }

    @Override
    public final boolean hasNext() {
        Object object = this.peeked;
        if (object == EOF) {
            return false;
        }
        if (object != null) {
            return true;
        }
        try {
            this.peeked = this.next();
            return true;
        }
        catch (NoSuchElementException noSuchElementException) {
            this.peeked = EOF;
            return false;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getClass().getSimpleName());
        stringBuilder.append("[");
        int n = 0;
        while (n < this.boxes.size()) {
            if (n > 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(this.boxes.get(n).toString());
            ++n;
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
