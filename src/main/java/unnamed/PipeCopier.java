package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PipeCopier implements Runnable {
    public final InputStream input;
    public final ParcelFileDescriptor fileDescriptor;

    public PipeCopier(InputStream inputStream, ParcelFileDescriptor parcelFileDescriptor) {
        this.input = inputStream;
        this.fileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final void run() {
        InputStream inputStream = this.input;
        ParcelFileDescriptor parcelFileDescriptor = this.fileDescriptor;
        try {
            try {
                OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                try {
                    IOUtils.copyStream(inputStream, autoCloseOutputStream);
                } catch (Throwable copyError) {
                    try {
                        autoCloseOutputStream.close();
                    } catch (Throwable closeError) {
                        copyError.addSuppressed(closeError);
                    }
                    throw copyError;
                }
                autoCloseOutputStream.close();
            } catch (Throwable error) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // I/O failures while copying or closing are ignored.
        }
    }
}
