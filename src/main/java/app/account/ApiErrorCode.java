package app.account;

import io.frameview.hangtag.httry1.R;

/**
 * API error codes, each paired with the string resource of its message.
 */
public enum ApiErrorCode {

    /**
     * Codes are strings, not numbers, because some have sub-parts such as "101.1" and one has a
     * leading zero ("011").
     */
    MISSING_EMAIL("800", R.string.error_missing_email),

    /**
     * Codes that share a prefix belong to one field's checks, such as 101.x for email; look-ups
     * must compare the whole string.
     */
    INVALID_EMAIL_FORMAT("101.1", R.string.invalid_email_format),

    /**
     * EmailAddress has an invalid length.
     */
    INVALID_EMAIL_LENGTH("101.2", R.string.invalid_email_length),

    /**
     * EmailAddress has an invalid unique.
     * existing EmailAddress with the same email
     */
    INVALID_EMAIL_NON_UNIQUE("101.3", R.string.invalid_email_non_unique),

    /** MobilePhoneNumber is missing */
    MISSING_PHONE("801", R.string.error_missing_phone),

    MISSING_PHONE_VERIFICATION("804", R.string.error_missing_phone_verification),

    INVALID_PHONE("102.1", R.string.invalid_phone),

    /**
     * MobilePhoneNumber has an invalid length
     */
    INVALID_PHONE_LENGTH("102.2", R.string.invalid_phone_length),

    /**
     * MobilePhoneNumber has an invalid unique.
     * existing MobilePhoneNumber with the same phone
     */
    INVALID_PHONE_NON_UNIQUE("102.3", R.string.invalid_phone_non_unique),

    /**
     * MobilePhoneNumber has reached its max limit
     */
    INVALID_PHONE_MAX_LIMIT_REACHED("204",  R.string.invalid_phone_max_limit_reached),

    /**
     * Password is missing
     */
    MISSING_PASSWORD("802", R.string.error_missing_password),

    /**
     * Password has an invalid length.
     */
    INVALID_PASSWORD_LENGTH("103.1", R.string.invalid_password_length),

    /**
     * Password is not complex enough.
     */
    INVALID_PASSWORD_NOT_COMPLEX("103.2", R.string.invalid_password_not_complex),

    /**
     * Password reset code was incorrect
     */
    INVALID_PASSWORD_RESET_CODE("205.1", R.string.invalid_password_reset_code),

    /**
     * Password reset code has expired
     */
    INVALID_PASSWORD_RESET_CODE_EXPIRED("205.2", R.string.invalid_password_reset_code_expired),

    /**
     * Password reset code request limit was reached
     */
    INVALID_PASSWORD_RESET_CODE_LIMIT_REACHED("205.3", R.string.invalid_password_reset_code_limit_reached),

    /**
     * PasswordResetCode is missing
     */
    MISSING_PASSWORD_RESET_CODE("803", R.string.error_missing_password_reset_code),

    /**
     * Each second argument is the Android string resource of the message shown.
     */
    INVALID_COUNTRY_CODE("104", R.string.invalid_country_code),


    INVALID_LICENSE_PLATE("105.1", R.string.invalid_license_plate),

    INVALID_LICENSE_PLATE_DUPE("105.2", R.string.invalid_license_plate_dupe),

    /**
     * LicensePlateNumber is missing
     */
    MISSING_LICENSE_PLATE("810", R.string.error_missing_license_plate),

    INVALID_LICENSE_PLATE_DOES_NOT_EXIST("105.3", R.string.invalid_license_plate_does_not_exist),

    INVALID_LICENSE_PLATE_STATE("106", R.string.invalid_license_plate_state),

    /**
     * State is missing
     */
    MISSING_LICENSE_PLATE_STATE("811", R.string.error_missing_license_plate_state),

    ERROR_CAN_NOT_DELETE_VEHICLE("107.1", R.string.error_can_not_delete_vehicle),

    /**
     * User max vehicle limit reach
     */
    INVALID_VEHICLE_MAX_LIMIT_REACHED("107.2", R.string.invalid_vehicle_max_limit_reached),

    INVALID_LOT("108", R.string.invalid_lot),

    /**
     * User account was not found
     */
    ACCOUNT_NOT_FOUND("201.1",  R.string.account_not_found),

    ACCOUNT_NOT_ACTIVE("201.2", R.string.account_not_active),

    INVALID_LOGIN("202", R.string.invalid_login),

    /**
     * Mobile Verification code is incorrect
     */
    INVALID_MOBILE_VERIFICATION_CODE("203", R.string.invalid_mobile_verification_code),

    /**
     * Codes 999 and 998 cover a network timeout and a generic failure.
     */
    NETWORK_TIMEOUT_ERROR("999", R.string.network_timeout_error),

    GENERIC_ERROR("998", R.string.generic_error),

    /**
     * "400" is the only code here that has the form of an HTTP status code.
     */
    BAD_REQUEST_ERROR("400", R.string.bad_request_error),

    /**
     * The leading zero is part of the code; parsing it as a number would make it "11".
     */
    INVALID_DEVICE_TOKEN("011", R.string.error_invalid_device_token);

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
