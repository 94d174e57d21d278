/*
 * Holds nothing beyond ApiResponse; isResponseOk turns the body code check into a Boolean that is
 * never null.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * Reply to a request to send the phone verification code again.
 */
public class ResendVerifyPhoneResponse extends ApiResponse {

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
