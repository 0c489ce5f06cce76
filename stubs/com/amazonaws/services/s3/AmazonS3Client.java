// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
// Objects land in the folder named by the system property s3.dir (default: <tmp>/s3), as <bucket>/<key>.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.PutObjectRequest;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AmazonS3Client implements AmazonS3 {
    /**
     * Credentials and region are ignored.
     */
    public AmazonS3Client(AWSCredentials credentials, Region region) {
    }

    public static File objectFile(String bucket, String key) {
        File root = new File(System.getProperty("s3.dir", new File(System.getProperty("java.io.tmpdir"), "s3").getPath()));
        return new File(new File(root, bucket), key);
    }

    @Override
    public void putObject(PutObjectRequest request) {
        File target = objectFile(request.getBucketName(), request.getKey());
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(request.getFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // IO failures surface as UncheckedIOException, where the SDK throws
            // AmazonClientException.
            throw new UncheckedIOException(e);
        }
    }
}
