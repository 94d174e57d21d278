/*
 * Immutable request holding an email, a password reset code and the new password, each set once by
 * the constructor without any null or empty checks.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ServiceEnvironment;

/**
 * 멤버 비밀번호 재설정 요청 클래스
 */

public class PasswordResetSetRequest extends ServiceEnvironment {

    public final String EmailAddress;
    public final String PasswordResetSetCode;
    public final String NewPassword;

    public PasswordResetSetRequest(String emailAddress, String passwordResetSetCode, String newPassword) {
        EmailAddress = emailAddress;
        PasswordResetSetCode = passwordResetSetCode;
        NewPassword = newPassword;
    }
}
