/*
 * Carries no data of its own; isResponseOk follows the body code and never returns null.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * Reply to an email change.
 */
public class ChangeEmailResponse extends ApiResponse {

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
