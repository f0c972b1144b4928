// Stand-in for AWS S3 TransferUtility's TransferObserver: not the vendor's code. It reports the
// end of its transfer to the listener on the main thread, whichever comes first: the end or the
// listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private TransferListener listener;
    private TransferState state;
    private Exception error;

    TransferObserver(int id) {
        this.id = id;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        report();
    }

    synchronized void finish(TransferState state, Exception error) {
        this.state = state;
        this.error = error;
        report();
    }

    /**
     * Only the end is reported, unlike the SDK, which also reports progress and earlier states.
     */
    private void report() {
        if (listener == null || (state == null && error == null)) {
            return;
        }
        final TransferListener target = listener;
        final TransferState endState = state;
        final Exception endError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (endError != null) {
                    target.onError(id, endError);
                } else {
                    target.onStateChanged(id, endState);
                }
            }
        });
    }
}
