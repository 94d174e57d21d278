/*
 * Immutable sign-up request holding email, password, mobile phone number with its country code,
 * and a separate country code.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * 사용자 가입 요청 클래스
 */

public class SignUpRequest extends ServiceEnvironment {

    public final String EmailAddress;
    public final String Password;
    public final String MobilePhoneCountryCode;
    public final String MobilePhoneNumber;
    public final String CountryCode;

    /**
     * Stores values unvalidated; the two country-code arguments share a type, so their order
     * matters.
     */
    public SignUpRequest(String emailAddress, String password, String mobilePhoneCountryCode, String mobilePhoneNumber, String countryCode) {
        EmailAddress = emailAddress;
        Password = password;
        MobilePhoneCountryCode = mobilePhoneCountryCode;
        MobilePhoneNumber = mobilePhoneNumber;
        CountryCode = countryCode;
    }
}
