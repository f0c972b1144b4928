// Stand-in for AWS S3 TransferUtility: not the vendor's code; a small working storage in place of
// S3. upload(key, file) copies the file to the app's files folder under s3/<key> on a background
// thread, then reports COMPLETED (or the error) to the observer's listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final Context context;

    TransferUtility(Context context) {
        this.context = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(final String key, final File file) {
        final TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        final File target = new File(new File(context.getFilesDir(), "s3"), key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(file, target);
                    observer.finish(TransferState.COMPLETED, null);
                } catch (Exception e) {
                    observer.finish(null, e);
                }
            }
        }, "TransferUtility").start();
        return observer;
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static class Builder {
        private Context context;

        public Builder context(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * The configuration is ignored in this stub, unlike the AWS SDK, where it supplies the
         * bucket and region for uploads.
         */
        public Builder awsConfiguration(Object configuration) {
            return this;
        }

        /**
         * The client is ignored in this stub, whereas the real TransferUtility sends its uploads
         * through it.
         */
        public Builder s3Client(AmazonS3Client s3Client) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context);
        }
    }
}
