// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/** Reports a finished upload (or its error) to the listener on the main thread. */
public class TransferObserver {
    private final int id;
    private final long bytes;
    private final Exception error;

    TransferObserver(int id, long bytes, Exception error) {
        this.id = id;
        this.bytes = bytes;
        this.error = error;
    }

    public void setTransferListener(TransferListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(id, error);
                listener.onStateChanged(id, TransferState.FAILED);
            } else {
                // Progress comes once, at the full size, unlike the SDK's running updates.
                listener.onProgressChanged(id, bytes, bytes);
                listener.onStateChanged(id, TransferState.COMPLETED);
            }
        });
    }
}
