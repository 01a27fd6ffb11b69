/*
 * Random-access byte source: reads into buffers from a movable position, reports its size, or maps
 * a byte range.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public interface SeekableBufferReader extends Closeable {
    long position() throws IOException;
    void seek(long seek) throws IOException;
    long size() throws IOException;
    int read(ByteBuffer buffer) throws IOException;
    ByteBuffer map(long start, long size) throws IOException;
}
