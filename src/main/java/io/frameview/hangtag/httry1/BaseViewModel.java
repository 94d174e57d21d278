/*
 * Base observable view model holding shared helpers that turn server response codes into actions
 * or messages. Response codes are first gathered into a HashSet by recreateResponseCodesAsHashSet.
 * checkAccessErrors and checkHttpErrors then each test that set against NetworkError codes in a
 * fixed priority order. getMixpanelErrorObject serializes mixpanelErrorsHashSet as JSON, and
 * hasConnectivity asks the system connectivity service. Apart from mixpanelErrorsHashSet, none of
 * these methods read the public fields; the application is passed in as a parameter instead.
 */
package io.frameview.hangtag.httry1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.databinding.BaseObservable;

import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.PaymentManager;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseViewModel extends BaseObservable {

    public ConnectivityManager connectivityManager;
    public UserSession userInstance;
    public Context context;
    public PaymentManager permissionManager;
    public HangTagApplication application;

    public HashSet<String> mixpanelErrorsHashSet;


    public HashSet<String> recreateResponseCodesAsHashSet(String str) {
        HashSet<String> set = new HashSet<String>();
        set.add(str);
        return set;
    }

    /**
     * Duplicates in the list collapse, so ["500","500"] gives a one-element set; a null list
     * throws NullPointerException from the loop.
     */
    public HashSet<String> recreateResponseCodesAsHashSet(List<String> list) {
        HashSet<String> set = new HashSet<String>();
        for (String value : list) {
            set.add(value);
        }
        return set;
    }

    /**
     * Only the first matching code acts: a set holding both the app-version code and the
     * access-denied code calls appVersionFailed alone. Access denied and account deactivated both
     * call accessFailed(true). When no code matches, it returns false and makes no call on the
     * application.
     */
    public Boolean checkAccessErrors(HashSet<String> responseCodes, HangTagApplication application) {
        Boolean hasAccessErrors = false;

        if (responseCodes.contains(NetworkError.APP_VERSION_FAIL.code())) {
            hasAccessErrors = true;
            application.appVersionFailed();
        } else if (responseCodes.contains(NetworkError.ACCESS_DENIED.code())) {
            hasAccessErrors = true;
            application.accessFailed(hasAccessErrors);
        } else if (responseCodes.contains(NetworkError.ACCOUNT_DEACTIVATED.code())) {
            hasAccessErrors = true;
            application.accessFailed(hasAccessErrors);
        }
        return hasAccessErrors;
    }

    public String checkHttpErrors(HashSet<String> responseCodes, HangTagApplication application) {

        // Returns null when none of the five codes is present. Otherwise it returns the localized
        // string of the first match, checked in the order timeout, internal error, invalid
        // message, bad request, not implemented.
        String errorString = null;
        if (responseCodes.contains(NetworkError.NETWORK_TIMEOUT.code()) == true) {
            errorString = application.getResources().getString(NetworkError.NETWORK_TIMEOUT.resource());
        } else if (responseCodes.contains(NetworkError.INTERNAL_ERROR.code()) == true) {
            errorString = application.getResources().getString(NetworkError.INTERNAL_ERROR.resource());
        } else if (responseCodes.contains(NetworkError.INVALID_MESSAGE.code()) == true) {
            errorString = application.getResources().getString(NetworkError.INVALID_MESSAGE.resource());
        } else if (responseCodes.contains(NetworkError.BAD_REQUEST.code()) == true) {
            errorString = application.getResources().getString(NetworkError.BAD_REQUEST.resource());
        } else if (responseCodes.contains(NetworkError.SERVICE_NOT_IMPLMENTED.code())) {
            errorString = application.getResources().getString(NetworkError.SERVICE_NOT_IMPLMENTED.resource());
        }

        return errorString;
    }



    public JSONObject getMixpanelErrorObject() {

        try {
            JSONObject errorsJson = new JSONObject();
            // Each code becomes a key with an empty value, e.g. {"401","500"} gives
            // {"401":"","500":""}. An empty set gives {}, and only a null set gives the
            // placeholder key "-1".
            if (mixpanelErrorsHashSet != null) {
                for (String errorCode : mixpanelErrorsHashSet) {
                    errorsJson.put(errorCode, "");
                }
            } else {
                errorsJson.put("-1", "");
            }
            return errorsJson;
        } catch (JSONException exception) {
            throw new RuntimeException("Could not encode errors in JSON");
        }
    }

    public Boolean hasConnectivity(HangTagApplication context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives null
        // info and so false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


}
