// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.PutObjectRequest;
import java.io.File;

public class TransferUtility {
    private static int nextId = 1;
    private final AmazonS3 s3;

    private TransferUtility(AmazonS3 s3) {
        this.s3 = s3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        try {
            // Copies the file synchronously on the calling thread, unlike the SDK, which uploads
            // in a background service.
            s3.putObject(new PutObjectRequest(bucket, key, file));
            return new TransferObserver(nextId++, file.length(), null);
        } catch (RuntimeException e) {
            return new TransferObserver(nextId++, 0, e);
        }
    }

    public static class Builder {
        private AmazonS3 s3;

        public Builder s3Client(AmazonS3 s3) {
            this.s3 = s3;
            return this;
        }

        public Builder context(Context context) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(s3);
        }
    }
}
