package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class StreamPipes {
    // Copies the stream into the pipe's write end in the background and hands out the read end.
    public static ParcelFileDescriptor createPipeFromStream(InputStream inputStream) throws IOException {
        ParcelFileDescriptor[] createPipe = ParcelFileDescriptor.createPipe();
        // createPipe returns the read end first and the write end second. The caller gets the read
        // end while PipeCopier fills the write end in the background.
        ParcelFileDescriptor parcelFileDescriptor = createPipe[0];
        AdExecutors.background.execute(new PipeCopier(inputStream, createPipe[1]));
        return parcelFileDescriptor;
    }
}
