/*
 * Wraps the card list returned after a card action; success is judged by the body code alone.
 */
package app.account;

import io.frameview.hangtag.httry1.networkservices.ApiResponse;
import io.frameview.hangtag.httry1.signupandaccount.CreditCard;

import java.util.List;

/**
 * Reply to a card action: the cards that stay active.
 */
public class CreditCardResponse extends ApiResponse {

    /**
     * This is null in a fresh instance, such as AccountService's reply for a failed call.
     */
    public final List<CreditCard> ActiveCards = null;

    public List<CreditCard> getActiveCards() {
        return ActiveCards;
    }

    @Override
    public Boolean isResponseOk() {
        return isBodyResponseCodeOk() ? Boolean.TRUE : Boolean.FALSE;
    }
}
