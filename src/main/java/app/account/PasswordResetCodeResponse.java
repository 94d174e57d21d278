/*
 * There are no data fields, so a caller learns the outcome only from isResponseOk, which follows
 * the body code.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * Reply to a request for a password reset code, sent by email.
 */
public class PasswordResetCodeResponse extends ApiResponse {

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
