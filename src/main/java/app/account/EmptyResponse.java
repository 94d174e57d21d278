/*
 * isResponseOk reports the body code check as a Boolean that is never null; there are no data
 * fields.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;

/**
 * A reply that carries only its codes.
 */
public class EmptyResponse extends ApiResponse {

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
