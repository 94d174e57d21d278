/*
 * Base for server replies. The status comes back as a list of "code : message" strings in
 * ResponseCode and Warnings, which the getters split into codes. Both getResponseCodes and
 * getResponseCodesAsHashSet set the isResponseOk field as a side effect, so that field only
 * reflects the reply after one of them has run. Subclasses decide what the abstract isResponseOk()
 * returns.
 */
package io.frameview.hangtag.httry1.networkservices;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class ApiResponse {

    /**
     * These echo fields are package-private and reachable here only through their getters.
     */
    Map form = null;
    Map args = null;
    String origin = null;
    Map headers = null;
    String url = null;
    Map json = null;

    public List<Object> ResponseCode;
    public String Message;
    public List<Object> Warnings;
    /**
     * The field and the abstract method share a name; the field is a cached flag that the parsing
     * methods set to true and never reset.
     */
    public Boolean isResponseOk = false;

    public abstract Boolean isResponseOk();

    /**
     * Both branches act only when ResponseCode is null, so once any code is recorded, later calls
     * add nothing.
     */
    public void addResponseCodeFromMessage(String e) {

        if (Message != null && ResponseCode == null) {
            ResponseCode = new ArrayList<Object>();
            ResponseCode.add(e);

        } else if (ResponseCode == null){

            ResponseCode = new ArrayList<Object>();
            ResponseCode.add(e);
        }
    }

    /**
     * Appends to the existing list, creating it first when it is null.
     */
    public void addResponseCodeString(String e) {

        if (ResponseCode != null ) {

            ResponseCode.add(e);

        } else {
            ResponseCode = new ArrayList<Object>();
            ResponseCode.add(e);
        }


    }

    public Map getArgs() {
        return args;
    }

    public List<Object> getErrorCodes() {
        return ResponseCode;
    }

    public Map getForm() {
        return form;
    }

    public Map getHeaders() {
        return headers;
    }

    public Map getJson() {
        return json;
    }

    public String getMessage() {
        return Message;
    }

    public String getOrigin() {
        return origin;
    }

    public String getResponse(){

        Gson gson = new Gson();
        // Serialization goes through the Gson instrumentation wrapper, so the JSON includes every
        // non-transient field, the isResponseOk flag among them.
        return GsonInstrumentation.toJson(gson, this);

    }

    /**
     * Each entry must contain " : " or the [1] index throws; a null ResponseCode yields an empty list.
     * Mapping "010"/"Invalid Message [From]" to "700.1" must match getResponseCodesAsHashSet.
     */
    public List<ResponseStatus> getResponseCodes() {

        List<ResponseStatus> returnList = new ArrayList<ResponseStatus>();

        if (ResponseCode != null)
        for (String response : (List<String>) (List) ResponseCode) {

            // "200 : OK" splits into "200" and "OK"; if the message itself contains " : ", the
            // text after the second separator is dropped.
            String[] codeArray = response.split(" : ");
            String code = codeArray[0];
            String message = codeArray[1];
            if (code.equals("010") &&
                    message.equals("Invalid Message [From]")) {
                // reported under its own code 700.1
                code = "700.1";
            }
            ResponseStatus responseCode = new ResponseStatus(code, message);
            // The flag is sticky: one ok entry makes it true even when other entries are errors.
            if (responseCode.isResponseOk() == Boolean.TRUE) {
                isResponseOk = true;
            }
            returnList.add(responseCode);
        }

        return returnList;

    }

    public HashSet<String> getResponseCodesAsHashSet() {
        /*
         * A "200" code marks the response as ok.
         */

        HashSet<String> _hashSet = new HashSet();

        if (ResponseCode != null) {
            for (String response : (List<String>) (List) ResponseCode) {

                String[] codeArray = response.split(" : ");
                String code = codeArray[0];
                String message = codeArray[1];

                // Here only the literal code "200" sets the flag, not the ResponseStatus check
                // used by getResponseCodes. The "200" code is still added to the set.
                if ("200".equals(code)) {
                    isResponseOk = true;
                } else if (code.equals("010") &&
                        message.equals("Invalid Message [From]")) {

                    // reported under its own code 700.1
                    code = "700.1";
                }

                _hashSet.add(code);
            }
        }

        return _hashSet;

    }

    public String getUrl() {
        return url;
    }

    /**
     * Like the response-code set, this is safe on a null Warnings list.
     */
    public HashSet<String> getWarningResponseCodesAsHashSet() {

        // Only the codes are kept, so repeated codes collapse into one entry and the message part
        // is ignored.
        HashSet<String> _hashSet = new HashSet();

        if (Warnings != null)
        for (String response : (List<String>) (List) Warnings) {

            String[] codeArray = response.split(" : ");
            String code = codeArray[0];
            String message = codeArray[1];

            _hashSet.add(code);

        }

        return _hashSet;

    }

    public Boolean hasMessage() {

        Boolean isMessage = false;

        if (Message != null) {
            isMessage = true;
        }

        return isMessage;
    }

    /**
     * Uses the same ResponseStatus test as getResponseCodes but returns the result without
     * touching the isResponseOk field.
     */
    public Boolean isBodyResponseCodeOk() {

        Boolean isOK = false;

        if (ResponseCode != null) {
            for (String response : (List<String>) (List) ResponseCode) {

                String[] codeArray = response.split(" : ");
                String code = codeArray[0];
                String message = codeArray[1];

                if (new ResponseStatus(code, message).isResponseOk() == Boolean.TRUE) {
                    isOK = true;
                }

            }
        }

        return isOK;
    }

    public void setErrorMessage (String msg) {
        Message = msg;
    }

}
