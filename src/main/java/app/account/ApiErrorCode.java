package app.account;

/**
 * API error codes, each paired with the string resource of its message.
 */
public enum ApiErrorCode {

    /**
     * Codes are strings, not numbers, because some have sub-parts such as "101.1" and one has a
     * leading zero ("011").
     */
    MISSING_EMAIL("800", 2131886375),

    /**
     * Codes that share a prefix belong to one field's checks, such as 101.x for email; look-ups
     * must compare the whole string.
     */
    INVALID_EMAIL_FORMAT("101.1", 2131886474),

    /**
     * EmailAddress has an invalid length.
     */
    INVALID_EMAIL_LENGTH("101.2", 2131886475),

    /**
     * EmailAddress has an invalid unique.
     * existing EmailAddress with the same email
     */
    INVALID_EMAIL_NON_UNIQUE("101.3", 2131886476),

    /** MobilePhoneNumber is missing */
    MISSING_PHONE("801", 2131886380),

    MISSING_PHONE_VERIFICATION("804", 2131886381),

    INVALID_PHONE("102.1", 2131886491),

    /**
     * MobilePhoneNumber has an invalid length
     */
    INVALID_PHONE_LENGTH("102.2", 2131886492),

    /**
     * MobilePhoneNumber has an invalid unique.
     * existing MobilePhoneNumber with the same phone
     */
    INVALID_PHONE_NON_UNIQUE("102.3", 2131886494),

    /**
     * MobilePhoneNumber has reached its max limit
     */
    INVALID_PHONE_MAX_LIMIT_REACHED("204",  2131886493),

    /**
     * Password is missing
     */
    MISSING_PASSWORD("802", 2131886378),

    /**
     * Password has an invalid length.
     */
    INVALID_PASSWORD_LENGTH("103.1", 2131886486),

    /**
     * Password is not complex enough.
     */
    INVALID_PASSWORD_NOT_COMPLEX("103.2", 2131886487),

    /**
     * Password reset code was incorrect
     */
    INVALID_PASSWORD_RESET_CODE("205.1", 2131886488),

    /**
     * Password reset code has expired
     */
    INVALID_PASSWORD_RESET_CODE_EXPIRED("205.2", 2131886489),

    /**
     * Password reset code request limit was reached
     */
    INVALID_PASSWORD_RESET_CODE_LIMIT_REACHED("205.3", 2131886490),

    /**
     * PasswordResetCode is missing
     */
    MISSING_PASSWORD_RESET_CODE("803", 2131886379),

    /**
     * Each second argument is a compiled Android string resource id, so these numbers must be
     * updated if the resources are regenerated.
     */
    INVALID_COUNTRY_CODE("104", 2131886472),


    INVALID_LICENSE_PLATE("105.1", 2131886479),

    INVALID_LICENSE_PLATE_DUPE("105.2", 2131886481),

    /**
     * LicensePlateNumber is missing
     */
    MISSING_LICENSE_PLATE("810", 2131886376),

    INVALID_LICENSE_PLATE_DOES_NOT_EXIST("105.3", 2131886480),

    INVALID_LICENSE_PLATE_STATE("106", 2131886482),

    /**
     * State is missing
     */
    MISSING_LICENSE_PLATE_STATE("811", 2131886377),

    ERROR_CAN_NOT_DELETE_VEHICLE("107.1", 2131886339),

    /**
     * User max vehicle limit reach
     */
    INVALID_VEHICLE_MAX_LIMIT_REACHED("107.2", 2131886496),

    INVALID_LOT("108", 2131886484),

    /**
     * User account was not found
     */
    ACCOUNT_NOT_FOUND("201.1",  2131886113),

    ACCOUNT_NOT_ACTIVE("201.2", 2131886112),

    INVALID_LOGIN("202", 2131886483),

    /**
     * Mobile Verification code is incorrect
     */
    INVALID_MOBILE_VERIFICATION_CODE("203", 2131886485),

    /**
     * Codes 999 and 998 cover a network timeout and a generic failure.
     */
    NETWORK_TIMEOUT_ERROR("999", 2131886680),

    GENERIC_ERROR("998", 2131886418),

    /**
     * "400" is the only code here that has the form of an HTTP status code.
     */
    BAD_REQUEST_ERROR("400", 2131886210),

    /**
     * The leading zero is part of the code; parsing it as a number would make it "11".
     */
    INVALID_DEVICE_TOKEN("011", 2131886364);

    /**
     * Returns the wire code to compare against the server's response code.
     */
    public String code() {
        return code;
    }

    /**
     * Returns the string resource id of the message shown to the user.
     */
    public int resource() {
        return resource;
    }

    private final String code;
    private final int resource;

    ApiErrorCode(String code, int resource) {
        this.code = code;
        this.resource = resource;
    }
}
