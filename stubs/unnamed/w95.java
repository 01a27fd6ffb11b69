// Stands in for the shrunk abstract box of the bundled box parser: a box of a four-letter type.
package unnamed;

import java.nio.ByteBuffer;

public abstract class w95 implements MediaBox {
    public final String type;

    public w95(String type) {
        this.type = type;
    }

    public abstract void b(ByteBuffer byteBuffer);

    @Override
    public String toString() {
        return type;
    }
}
