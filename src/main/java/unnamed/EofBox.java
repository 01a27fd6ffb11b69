/*
 * A box whose type is always "eof ", and whose payload parsing reads nothing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EofBox extends AbstractBox {
    public EofBox(String type) {
        super("eof ");
    }

    @Override
    public final void parseDetails(ByteBuffer byteBuffer) {
    }

}
