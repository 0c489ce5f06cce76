// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.auth;

/**
 * Only the access key id is declared here, whereas the SDK interface also has getAWSSecretKey.
 */
public interface AWSCredentials {
    String getAWSAccessKeyId();
}
