/*
 * Carries contact data, limits, lists and the token of a reply. AccountService hands getToken to
 * saveToken, and isResponseOk follows the body code alone.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.signupandaccount.CreditCard;
import io.frameview.hangtag.httry1.signupandaccount.Vehicle;

import java.util.List;

/**
 * Reply to a login or a new password: the account and the session token.
 */
public class LoginResponse extends ApiResponse {

    public final String EmailAddress = null;
    public final String MobilePhoneCountryCode = null;
    public final String MobilePhoneNumber = null;
    public final String NormalizedPhoneNumber = null;
    /**
     * It is final without an initializer, so the constructor must set it, and a fresh instance
     * reports 0.
     */
    public final int MaxVehicles;
    public final List<Vehicle> ActiveVehicles = null;
    public final List<CreditCard> ActivePaymentMethods = null;
    /**
     * A null Token leaves the stored token untouched, since saveToken ignores null.
     */
    public final String Token = null;

    /**
     * AccountService uses this constructor for the reply to a failed call. Every reference field
     * then stays null and MaxVehicles is 0, so callers should check isResponseOk before trusting
     * these values.
     */
    public LoginResponse() {
        MaxVehicles = 0;
    }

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

    public int getMaxVehicles() {
        return MaxVehicles;
    }

    public List<Vehicle> getActiveVehicles() {
        return ActiveVehicles;
    }

    public List<CreditCard> getActivePaymentMethods() {
        return ActivePaymentMethods;
    }

    public String getToken() {
        return Token;
    }

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
