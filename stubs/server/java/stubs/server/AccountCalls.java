// Stands in for the app's REST server: the Account/* calls (sign-up, phone verification, login,
// password reset, the account with its vehicles and cards). Codes are those of app.account.ApiErrorCode.
package stubs.server;

import static stubs.server.StandInServer.ok;
import static stubs.server.StandInServer.reply;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.frameview.hangtag.httry1.signupandaccount.CreditCard;
import io.frameview.hangtag.httry1.signupandaccount.Vehicle;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Fail;
import stubs.server.Store.Account;
import stubs.server.Store.Card;
import stubs.server.Store.Plate;

final class AccountCalls {
    private static final String STATES = " AL AK AZ AR CA CO CT DE DC FL GA HI ID IL IN IA KS KY LA ME MD MA MI MN MS MO MT NE NV"
            + " NH NJ NM NY NC ND OH OK OR PA RI SC SD TN TX UT VT VA WA WV WI WY AB BC MB NB NL NS NT NU ON PE QC SK YT ";
    private final Store s;

    AccountCalls(Store store) { s = store; }

    Map<String, Object> signUp(Call c) {
        String email = c.s("EmailAddress"), dial = c.s("MobilePhoneCountryCode"), phone = c.s("MobilePhoneNumber");
        List<String> errors = new ArrayList<>();
        checkEmail(email, true, null, errors);
        checkPassword(c.s("Password"), errors);
        checkPhone(dial, phone, null, errors);
        if (!errors.isEmpty()) {
            // the app reads the number back from a rejected sign-up
            Map<String, Object> r = reply(errors.toArray(String[]::new));
            r.put("EmailAddress", email);
            r.put("MobilePhoneCountryCode", dial);
            r.put("MobilePhoneNumber", phone);
            return r;
        }
        Account a = new Account();
        a.email = email.trim();
        a.password = c.s("Password");
        a.dial = dial.replace("+", "").trim();
        a.phone = digits(phone);
        a.country = c.s("CountryCode");
        s.accounts.put(Store.key(a.email), a);
        sendCode(a);
        return contact(ok(), a);
    }

    Map<String, Object> verifyPhone(Call c) {
        Account a = withPassword(c.s("EmailAddress"), c.s("Password"));
        String code = c.s("VerificationCode");
        if (code == null || code.isBlank()) throw new Fail("804 : VerificationCode is missing");
        if (a.code == null || !a.code.equals(code.trim())) throw new Fail("203 : The verification code is incorrect");
        a.verified = true;
        a.code = null;
        Map<String, Object> r = contact(ok(), a);
        r.put("Token", s.issueToken(a));
        return r;
    }

    Map<String, Object> resendVerifyPhone(Call c) {
        sendCode(withPassword(c.s("EmailAddress"), c.s("Password")));
        return ok();
    }

    /** A verified account gets a Token; an unverified one gets none, a new code and warning 804. */
    Map<String, Object> login(Call c) { return loggedIn(withPassword(c.s("EmailAddress"), c.s("Password"))); }

    Map<String, Object> changePhone(Call c) {
        Account a = withPassword(c.s("EmailAddress"), c.s("Password"));
        List<String> errors = new ArrayList<>();
        checkPhone(c.s("MobilePhoneCountryCode"), c.s("MobilePhoneNumber"), a, errors);
        if (!errors.isEmpty()) throw new Fail(errors.toArray(String[]::new));
        a.dial = c.s("MobilePhoneCountryCode").replace("+", "").trim();
        a.phone = digits(c.s("MobilePhoneNumber"));
        a.verified = false;
        sendCode(a);
        return contact(ok(), a);
    }

    Map<String, Object> passwordResetCode(Call c) {
        List<String> errors = new ArrayList<>();
        checkEmail(c.s("EmailAddress"), false, null, errors);
        if (!errors.isEmpty()) throw new Fail(errors.toArray(String[]::new));
        Account a = s.account(c.s("EmailAddress"));
        if (a == null) throw new Fail("201.1 : No account has this email address");
        a.resetCode = s.sixDigits();
        a.resetExpiry = Instant.now().plus(Duration.ofMinutes(30));
        s.lastCodes.put(Store.key(a.email), a.resetCode);
        // The reset code is only printed, and no email is sent; the app's server emails it to the
        // account's address.
        System.out.println("password reset code emailed to " + a.email + ": " + a.resetCode);
        return ok();
    }

    Map<String, Object> passwordReset(Call c) {
        String email = c.s("EmailAddress"), code = c.s("PasswordResetSetCode"), password = c.s("NewPassword");
        if (email == null || email.isBlank()) throw new Fail("800 : EmailAddress is missing");
        Account a = s.account(email);
        if (a == null) throw new Fail("201.1 : No account has this email address");
        if (code == null || code.isBlank()) throw new Fail("803 : PasswordResetCode is missing");
        if (a.resetCode == null || !a.resetCode.equals(code.trim())) throw new Fail("205.1 : The password reset code is incorrect");
        if (Instant.now().isAfter(a.resetExpiry)) {
            a.resetCode = null;
            throw new Fail("205.2 : The password reset code has expired");
        }
        List<String> errors = new ArrayList<>();
        checkPassword(password, errors);
        if (!errors.isEmpty()) throw new Fail(errors.toArray(String[]::new));
        a.password = password;
        a.resetCode = null;
        // the app verifies the phone after a reset (an unverified account gets its code on login)
        if (a.verified) sendCode(a);
        return loggedIn(a);
    }

    Map<String, Object> account(Call c) {
        Map<String, Object> r = contact(ok(), c.user());
        r.put("ActiveVehicles", vehicles(c.user()));
        r.put("ActiveCreditCards", cards(c.user()));
        return r;
    }

    /** Action 0 adds the plate, 1 removes it. */
    Map<String, Object> vehicle(Call c) {
        Account a = c.user();
        String plate = c.s("LicensePlate"), state = c.s("StateProvince");
        List<String> errors = new ArrayList<>();
        if (plate == null || plate.isBlank()) errors.add("810 : LicensePlate is missing");
        else if (!normalized(plate).matches("[A-Z0-9]{2,8}")) errors.add("105.1 : LicensePlate is not valid");
        if (state == null || state.isBlank()) errors.add("811 : StateProvince is missing");
        else if (!STATES.contains(" " + state.trim().toUpperCase() + " ")) errors.add("106 : StateProvince is not valid");
        if (!errors.isEmpty()) throw new Fail(errors.toArray(String[]::new));
        Plate found = plate(a, normalized(plate), state);
        switch (c.i("Action", -1)) {
            case 0 -> {
                if (found != null) throw new Fail("105.2 : This vehicle is already on the account");
                if (a.vehicles.size() >= a.maxVehicles) throw new Fail("107.2 : The account has its maximum number of vehicles");
                a.vehicles.add(new Plate(plate.trim(), normalized(plate), state.trim().toUpperCase(), c.s("VehicleType")));
            }
            case 1 -> {
                if (found == null) throw new Fail("105.3 : This vehicle is not on the account");
                for (Store.Purchase p : s.purchases.values()) {
                    if (p.user == a && p.plate.equals(found.normalized()) && p.to.isAfter(p.lot.now()))
                        throw new Fail("107.1 : The vehicle has a parking session that has not ended");
                }
                a.vehicles.remove(found);
            }
            default -> throw new Fail("400 : Action must be 0 (add) or 1 (remove)");
        }
        Map<String, Object> r = ok();
        r.put("ActiveVehicles", vehicles(a));
        r.put("MaxVehicles", a.maxVehicles);
        return r;
    }

    /** Action 0 makes the card the primary (first) one, 1 deletes it. */
    Map<String, Object> creditCard(Call c) {
        Account a = c.user();
        int id = c.i("CardId", 0);
        Card card = a.cards.stream().filter(k -> k.id() == id).findFirst()
                .orElseThrow(() -> new Fail("109.1 : No card with this CardId"));
        switch (c.i("Action", -1)) {
            case 0 -> {
                a.cards.remove(card);
                a.cards.add(0, card);
            }
            case 1 -> a.cards.remove(card);
            default -> throw new Fail("400 : Action must be 0 (make primary) or 1 (delete)");
        }
        Map<String, Object> r = ok();
        r.put("ActiveCards", cards(a));
        return r;
    }

    Map<String, Object> changeEmail(Call c) {
        Account a = c.user();
        String email = c.s("EmailAddress");
        List<String> errors = new ArrayList<>();
        checkEmail(email, true, a, errors);
        if (!errors.isEmpty()) throw new Fail(errors.toArray(String[]::new));
        s.accounts.remove(Store.key(a.email));
        a.email = email.trim();
        s.accounts.put(Store.key(a.email), a);
        return ok();
    }

    private Map<String, Object> loggedIn(Account a) {
        Map<String, Object> r = contact(ok(), a);
        r.put("ActiveVehicles", vehicles(a));
        r.put("ActivePaymentMethods", cards(a));
        if (a.verified) {
            r.put("Token", s.issueToken(a));
        } else {
            sendCode(a);
            StandInServer.warn(r, "804 : The phone number is not verified; a verification code was sent");
        }
        return r;
    }

    private Account withPassword(String email, String password) {
        if (email == null || email.isBlank()) throw new Fail("800 : EmailAddress is missing");
        if (password == null || password.isEmpty()) throw new Fail("802 : Password is missing");
        Account a = s.account(email);
        if (a == null) throw new Fail("201.1 : No account has this email address");
        if (!a.password.equals(password)) throw new Fail("202 : The email address or password is incorrect");
        return a;
    }

    private void sendCode(Account a) {
        a.code = s.sixDigits();
        s.lastCodes.put(Store.key(a.email), a.code);
        // The code only goes to standard output and to lastCodes, and no SMS leaves this stub; the
        // app's server texts it to the phone number.
        System.out.println("verification code for " + a.email + " (SMS to " + a.normalizedPhone() + "): " + a.code);
    }

    /** unique: no account but self may hold the address. */
    private void checkEmail(String email, boolean unique, Account self, List<String> errors) {
        if (email == null || email.isBlank()) errors.add("800 : EmailAddress is missing");
        else if (email.trim().length() < 5 || email.trim().length() > 100) errors.add("101.2 : EmailAddress has an invalid length");
        else if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) errors.add("101.1 : EmailAddress has an invalid format");
        else if (unique && s.account(email) != null && s.account(email) != self)
            errors.add("101.3 : An account with this EmailAddress exists");
    }

    private static void checkPassword(String password, List<String> errors) {
        if (password == null || password.isEmpty()) errors.add("802 : Password is missing");
        else if (password.length() < 8 || password.length() > 64) errors.add("103.1 : Password must have 8 to 64 characters");
        else if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*"))
            errors.add("103.2 : Password needs letters and digits");
    }

    /** North American numbers only: dialing code 1, ten digits, area code not starting with 0 or 1. */
    private void checkPhone(String dial, String phone, Account self, List<String> errors) {
        if (phone == null || phone.isBlank()) {
            errors.add("801 : MobilePhoneNumber is missing");
        } else if (dial == null || !dial.replace("+", "").trim().equals("1")) {
            errors.add("104 : Invalid country code");
        } else if (digits(phone).length() != 10) {
            errors.add("102.2 : MobilePhoneNumber must have 10 digits");
        } else if (digits(phone).charAt(0) < '2') {
            errors.add("102.1 : MobilePhoneNumber is not valid");
        } else {
            for (Account other : s.accounts.values()) {
                if (other != self && other.phone.equals(digits(phone))) {
                    errors.add("102.3 : MobilePhoneNumber belongs to another account");
                    break;
                }
            }
        }
    }

    private static Map<String, Object> contact(Map<String, Object> r, Account a) {
        r.put("EmailAddress", a.email);
        r.put("MobilePhoneCountryCode", a.dial);
        r.put("MobilePhoneNumber", a.phone);
        r.put("NormalizedPhoneNumber", a.normalizedPhone());
        r.put("MaxVehicles", a.maxVehicles);
        return r;
    }

    static Plate plate(Account a, String normalized, String state) {
        for (Plate p : a.vehicles) {
            if (p.normalized().equals(normalized) && (state == null || p.state().equalsIgnoreCase(state.trim()))) return p;
        }
        return null;
    }

    /** Without a primary flag: the primary vehicle is chosen on the device. */
    static List<JsonObject> vehicles(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (Plate p : a.vehicles) {
            JsonObject v = new Gson().toJsonTree(new Vehicle(p.plate(), p.normalized(), p.state(), p.type())).getAsJsonObject();
            v.remove("primary");
            out.add(v);
        }
        return out;
    }

    static List<CreditCard> cards(Account a) {
        List<CreditCard> out = new ArrayList<>();
        for (Card k : a.cards) {
            out.add(new CreditCard(String.valueOf(k.id()), k.type(), k.last4(), k.month(), k.year(), out.isEmpty()));
        }
        return out;
    }

    static String normalized(String plate) { return plate == null ? "" : plate.toUpperCase().replaceAll("[^A-Z0-9]", ""); }

    private static String digits(String phone) { return phone.replaceAll("\\D", ""); }
}
