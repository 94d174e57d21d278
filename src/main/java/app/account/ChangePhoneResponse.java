/*
 * Holds contact fields read through plain getters; success depends on the body code alone.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * Reply to a phone change: the contact data as now stored.
 */
public class ChangePhoneResponse extends ApiResponse {

    /**
     * All four are null in a freshly constructed instance, such as the one AccountService builds
     * for a failed call, so check isResponseOk before reading them.
     */
    public final String EmailAddress = null;
    public final String MobilePhoneCountryCode = null;
    public final String MobilePhoneNumber = null;
    public final String NormalizedPhoneNumber = null;

    public String getEmail() {
        return EmailAddress;
    }

    public String getPhoneCountryCode() {
        return MobilePhoneCountryCode;
    }

    public String getPhoneNumber() {
        return MobilePhoneNumber;
    }

    public String getNormalizedPhoneNumber() {
        return NormalizedPhoneNumber;
    }

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
