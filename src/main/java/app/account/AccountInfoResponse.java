/*
 * Carries the account-info reply: email, phone, vehicle limit, app version and token, exposed
 * through getters, with isResponseOk adding a completeness check to the inherited body-code check.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ErrorResponseMapper;
import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * 계정 정보 응답
 */

public class AccountInfoResponse extends ApiResponse {

    public final String EmailAddress = null;
    public final String MobilePhoneCountryCode = null;
    public final String MobilePhoneNumber = null;
    public final String NormalizedPhoneNumber = null;
    public final int MaxVehicles;
    public final ErrorResponseMapper.AppVersionInfo AppVersion;
    public final String Token;

    /**
     * Gives the remaining fields zero or null defaults.
     */
    public AccountInfoResponse() {
        MaxVehicles = 0;
        AppVersion = null;
        Token = null;
    }

    public String getEmail() {
        return EmailAddress;
    }

    public int getMaxVehicles() {
        return MaxVehicles;
    }

    public String getNormalizedPhoneNumber() {
        return NormalizedPhoneNumber;
    }

    public String getPhoneCountryCode() {
        return MobilePhoneCountryCode;
    }

    public String getPhoneNumber() {
        return MobilePhoneNumber;
    }

    public String getToken() {
        return Token;
    }

    @Override
    public Boolean isResponseOk() {
        // TRUE only if the body code is OK and all four contact strings are non-null; an OK code
        // with a null NormalizedPhoneNumber still gives FALSE. Token is never checked.
        return isBodyResponseCodeOk() && EmailAddress != null && MobilePhoneCountryCode != null && MobilePhoneNumber != null && NormalizedPhoneNumber != null ? Boolean.TRUE : Boolean.FALSE;
    }
}
