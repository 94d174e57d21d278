/*
 * Immutable verification request holding an email, password and the verification code, each stored
 * once by the constructor as given, without null or format checks.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * 멤버 검증 요청 클래스
 */

public class VerifyAccountRequest extends ServiceEnvironment {
    public final String EmailAddress;
    public final String Password;
    public final String VerificationCode;

    public VerifyAccountRequest(String emailAddress, String password, String verificationCode) {
        EmailAddress = emailAddress;
        Password = password;
        VerificationCode = verificationCode;
    }
}
