package io.frameview.hangtag.httry1.signupandaccount;

import com.google.gson.annotations.SerializedName;

/*

    {
      "CardId": 12345,
      "CardType": "Visa",
      "MaskedCardNumber": 1234,
      "ExpiryMonth": 10,
      "ExpiryYear": 16,
      "Primary":  true (user’s primary card)
    }

    Data elements related to a credit card entity.
*/
public class CreditCard {

    /**
     * Display fallback that getCardType returns when no card type is set.
     */
    public final static String unknownCardType="Unknown";

    @SuppressWarnings("unused")
    @SerializedName("CardId")
    private String cardId;

    @SuppressWarnings("unused")
    @SerializedName("CardType")
    private String cardType;

    @SuppressWarnings("unused")
    @SerializedName("MaskedCardNumber")
    private String maskedNumber;

    @SuppressWarnings("unused")
    @SerializedName("ExpiryMonth")
    private String expiryMonth;

    @SuppressWarnings("unused")
    @SerializedName("ExpiryYear")
    private String expiryYear;

    @SuppressWarnings("unused")
    @SerializedName("Primary")
    private Boolean primary;

    /**
     * Every field is stored as given, so any of them may be null; the getters below supply the
     * defaults.
     */
    public CreditCard(String cardId, String cardType, String maskedNumber, String expiryMonth, String expiryYear, Boolean primary) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.maskedNumber = maskedNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.primary = primary;
    }

    /**
     * The match ignores case, and "MasterCard" and "Master Card" both give "MC". Any other type,
     * or a null type, gives an empty string, so the composed label then starts with a space.
     */
    private String getAbbreviatedName() {
        if (cardType != null) {
            if (cardType.equalsIgnoreCase("VISA"))
                return "VISA";
            else if (cardType.equalsIgnoreCase("MASTERCARD") || cardType.equalsIgnoreCase("MASTER CARD"))
                return "MC";
            else if (cardType.equalsIgnoreCase("AMERICAN EXPRESS"))
                return "AE";
            else if (cardType.equalsIgnoreCase("DISCOVER"))
                return "DIS";
        }

        return "";
    }


    /**
     * Null becomes "00" so the MM/YY text always has two parts, e.g. null month and "16" give
     * "00/16".
     */
    private String getExpiryMonth() {
        if (expiryMonth == null)
            return "00";
        else
            return expiryMonth;
    }


    private String getExpiryYear() {
        if (expiryYear == null)
            return "00";
        else
            return expiryYear;
    }

    /**
     * The id is held as a String but compared as an int. A null id gives 0, and a non-numeric id
     * throws NumberFormatException.
     */
    public int getCardId() {
        if (cardId != null) {
            return Integer.valueOf(cardId);
        }
        return 0;
    }

    public String getCardMonthYearForDisplay() {
        return getExpiryMonth() + "/" + getExpiryYear();
    }

    /*
        ABBR MM/YY 0000

            AE 12/23 5558

            AE is the abbreviation for American Express.
            DIS is the abbreviation for Discover.
            VISA is the abbreviation for VISA
            MC is the abbreviation for MasterCard

            Without a masked number the result is 0000.
    */
    public String getCardNumberWithAbbreviatedTypeAndExpiry() {
        // The masked number must have at least four characters, or substring throws. For example,
        // "1234567890125558" with type "american express" and expiry 12/23 gives "AE 12/23 5558".
        String cardNumberDisplayString;
        if (maskedNumber != null) {
            int length = maskedNumber.length();
            String last4 = maskedNumber.substring( length - 4);
            cardNumberDisplayString = getAbbreviatedName() + " "
                    + getExpiryMonth() + "/" + getExpiryYear() + " "
                    + last4;
        } else
            cardNumberDisplayString = "0000";

        return cardNumberDisplayString;
    }

    /**
     * This takes the last five characters of getMaskedNumber, a space plus four digits, so the
     * expiry and the digits come out separated, e.g. "Visa 10/16 1234". With a null number it is
     * "0000", which is shorter than five characters, so it is appended after a space instead.
     */
    public String getCardNumberWithFullTypeAndExpiry() {

        String maskedCardNumber = getMaskedNumber();

        return getCardType() + " " + getExpiryMonth() + "/" + getExpiryYear()
                + (maskedNumber != null ? maskedCardNumber.substring(maskedCardNumber.length() - 5) : " " + maskedCardNumber);
    }

    /**
     * This capitalises only the first letter, e.g. "VISA" gives "Visa" and "american express"
     * gives "American express". An empty type makes substring(0, 1) throw.
     */
    public String getCardType() {
        if (cardType != null)
            return cardType.substring(0, 1).toUpperCase() +
                    cardType.substring(1).toLowerCase();
        else
            return unknownCardType;
    }


    /**
     * The result is four bullets, a space and the last four digits. A null number gives "0000",
     * and a number shorter than four characters throws.
     */
    public String getMaskedNumber() {
        String cardNumberDisplayString;
        if (maskedNumber != null) {
            int length = maskedNumber.length();
            // four bullets stand for the hidden digits
            String ellipsis = "\u2022 \u2022 \u2022 \u2022";
            cardNumberDisplayString = ellipsis + " "
                    + maskedNumber.substring(length - 4);
        } else
            cardNumberDisplayString = "0000";
        return cardNumberDisplayString;
    }

    /**
     * A null flag counts as not primary, so callers never unbox a null.
     */
    public Boolean isPrimary() {
        Boolean isPrimary = false;
        if (primary != null) {
            isPrimary = primary;
        }
        return isPrimary;
    }

}
