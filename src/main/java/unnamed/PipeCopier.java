/*
 * When run, copies all of an InputStream into a ParcelFileDescriptor, then closes the output and
 * after it the input, as try-with-resources would. If the copy fails, errors from the closes that
 * follow are attached to the copy error as suppressed. IOExceptions end up discarded by the outer
 * catch, and other throwables propagate out of run.
 */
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
        try {
            try {
                // Closing an AutoCloseOutputStream also closes the descriptor, so the descriptor
                // needs no close of its own.
                OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor);
                try {
                    IOUtils.copyStream(input, autoCloseOutputStream);
                } catch (Throwable copyError) {
                    // The output is closed even when the copy fails, and the copy error remains
                    // the one thrown.
                    try {
                        autoCloseOutputStream.close();
                    } catch (Throwable closeError) {
                        copyError.addSuppressed(closeError);
                    }
                    throw copyError;
                }
                autoCloseOutputStream.close();
            } catch (Throwable error) {
                // On failure the input is closed after the output, matching the order used on
                // success.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            // Success path: the output has already been closed, and here the input follows.
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            // I/O failures while copying or closing are ignored.
        }
    }
}
