// Stand-in for AWS S3 TransferUtility's TransferState: not the vendor's code; a stand-in upload
// ends COMPLETED (failures go to TransferListener.onError).
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only COMPLETED exists here; the SDK's enum also has IN_PROGRESS, FAILED and other states.
 */
public enum TransferState {
    COMPLETED
}
