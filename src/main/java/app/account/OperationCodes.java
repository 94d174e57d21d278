/*
 * The vehicle and card codes overlap, so an action value means something only together with the
 * call that sends it.
 */
package app.account;

/**
 * The action codes that the account calls send: a vehicle is added with 0 and removed with 1;
 * a card is made primary with 0 and deleted with 1.
 */
public class OperationCodes {
    public static final int ADD_VEHICLE = 0;
    public static final int REMOVE_VEHICLE = 1;
    public static final int MAKE_CARD_PRIMARY = 0;
    public static final int DELETE_CARD = 1;
}
