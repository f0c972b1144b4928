// Stand-in for the AWS SDK's AmazonS3Client: not the vendor's code; it only holds the credentials
// it is given (the stand-in storage is a local folder).
package com.amazonaws.services.s3;

public class AmazonS3Client {
    private final Object credentialsProvider;

    public AmazonS3Client(Object credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
