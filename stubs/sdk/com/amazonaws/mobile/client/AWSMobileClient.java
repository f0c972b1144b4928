// Stand-in for AWS Mobile's AWSMobileClient (sign-in): not the vendor's code. There is no sign-in
// here: the configuration and credentials it hands out are empty tokens that the stand-in
// TransferUtility does not need.
package com.amazonaws.mobile.client;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private final Object configuration = new Object();
    private final Object credentialsProvider = new Object();

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public Object getConfiguration() {
        return configuration;
    }

    public Object getCredentialsProvider() {
        return credentialsProvider;
    }
}
