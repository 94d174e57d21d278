/*
 * Holds a status code and message as public strings; isResponseOk reports success only when the
 * code is exactly "000".
 */
package io.frameview.hangtag.httry1.networkservices;

/**
 *
 * ResponseStatus
 *
 * Status code and message of a response.
 *
 */
public class ResponseStatus {
    public String responseCodeNumber;
    public String responseCodeMessage;

    public ResponseStatus(String code, String message) {
        this.responseCodeNumber = code;
        this.responseCodeMessage = message;
    }

    public String getResponseCodeMessage() {
        return responseCodeMessage;
    }

    public String getResponseCodeNumber() {
        return responseCodeNumber;
    }

    public Boolean isResponseOk() {
        Boolean result = false;

        // Needs a non-null code; values such as "0" or " 000" do not count as success.
        if (responseCodeNumber.equals("000")) {
            result = true;
        }

        return result;
    }

}
