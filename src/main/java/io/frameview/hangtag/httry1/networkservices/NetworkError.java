/*
 * Maps each server or connection error code string to the Android string resource that is shown to
 * the user. Several codes share a message: "019" and "401" use the same authentication text, and
 * "500" and "010" the same exception text.
 */
package io.frameview.hangtag.httry1.networkservices;

import io.frameview.hangtag.httry1.R;

public enum NetworkError {

    APP_VERSION_FAIL("012", R.string.loyal_error_rc_012_unknown_appversion),
    JWT_ERROR("019", R.string.err_authentication), // 019
    BAD_REQUEST("400", R.string.loyal_error_rc_010_invalid),
    ACCESS_DENIED("401", R.string.err_authentication),
    ACCOUNT_DEACTIVATED("403", R.string.account_deactivated),
    NETWORK_TIMEOUT("999", R.string.loyal_error_zend_socket),
    NO_CONNECTION("980", R.string.loyal_error_cant_connect_to_device),
    INTERNAL_ERROR("500", R.string.loyal_error_rc_src_exception),
    INVALID_MESSAGE("010", R.string.loyal_error_rc_src_exception),
    INVALID_UTC("013", R.string.loyal_error_rc_013_invalid_utc),
    SERVICE_NOT_IMPLMENTED("501", R.string.loyal_error_rc_three_not_supported);

    private final String code;
    private final int resource;

    /**
     * code() returns the code string and resource() returns the resource id; both are fixed per
     * constant.
     */
    NetworkError(String code, int messageID) {
        this.code = code;
        this.resource = messageID;
    }

    public String code() {
        return code;
    }

    public int resource() {
        return resource;
    }

}
