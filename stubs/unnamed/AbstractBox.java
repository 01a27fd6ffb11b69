// Stands in for the abstract box of the bundled box parser: a box of a four-letter type.
package unnamed;

import java.nio.ByteBuffer;

public abstract class AbstractBox implements MediaBox {
    public final String type;

    public AbstractBox(String type) {
        this.type = type;
    }

    public abstract void parseDetails(ByteBuffer byteBuffer);

    @Override
    public String toString() {
        return type;
    }
}
