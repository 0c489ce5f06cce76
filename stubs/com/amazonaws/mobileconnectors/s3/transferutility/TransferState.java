// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only three of the SDK's many states exist here.
 */
public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
