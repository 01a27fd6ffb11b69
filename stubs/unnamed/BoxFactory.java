// Stands in for the box parser's factory: parses the box at the source's position.
package unnamed;

import java.io.IOException;

public interface BoxFactory {
    MediaBox parseBox(SeekableBufferReader source, BoxContainer parent) throws IOException;
}
