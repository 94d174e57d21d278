/*
 * Adds two lists to AccountInfoResponse, read through getters, and declares no isResponseOk of its
 * own.
 */
package app.account;

import io.frameview.hangtag.httry1.signupandaccount.CreditCard;
import io.frameview.hangtag.httry1.signupandaccount.Vehicle;

import java.util.List;

/**
 * The user's account as the server keeps it: the account info with its vehicles and cards.
 */
public class HangTagAccountResponse extends AccountInfoResponse {

    /**
     * Both lists are null in a fresh instance, such as the one built for a failed getUserAccount.
     */
    public final List<Vehicle> ActiveVehicles = null;
    public final List<CreditCard> ActiveCreditCards = null;

    public List<Vehicle> getActiveVehicles() {
        return ActiveVehicles;
    }

    public List<CreditCard> getActiveCreditCards() {
        return ActiveCreditCards;
    }
}
