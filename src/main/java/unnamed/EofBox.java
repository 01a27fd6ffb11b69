package unnamed;

import java.nio.ByteBuffer;

public final class EofBox extends w95 {
    public EofBox(String type) {
        super("eof ");
    }

    @Override // unnamed.w95
    public final void b(ByteBuffer byteBuffer) {
    }

}
