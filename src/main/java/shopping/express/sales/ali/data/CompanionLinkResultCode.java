/*
 * Pairs each result status with a numeric code. CompanionLinkResponse picks the constant whose
 * value equals the reply's error code and falls back to SystemError when none matches.
 */
package shopping.express.sales.ali.data;

public enum CompanionLinkResultCode {
    Successful(20010000),
    SystemError(20020000),
    UnauthorizedRequest(20030000),
    RequiredParameterError(20030010),
    InvalidProtocol(20030020),
    ApiVersionInputError(20030030),
    ApiNameSpaceError(20030040),
    ApiNameInputParameterError(20030050),
    FieldsInputParameterError(20030060),
    TrackingIdParameterError(20030070),
    UrlInputParameterError(20030080);

    /**
     * Compared with an int read from JSON, so each constant needs a distinct value for the lookup
     * to be unambiguous.
     */
    private final int value;

    private CompanionLinkResultCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
