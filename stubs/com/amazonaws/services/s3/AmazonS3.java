// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.PutObjectRequest;

public interface AmazonS3 {
    /**
     * Returns void, unlike the SDK's putObject, which returns a PutObjectResult.
     */
    void putObject(PutObjectRequest request);
}
