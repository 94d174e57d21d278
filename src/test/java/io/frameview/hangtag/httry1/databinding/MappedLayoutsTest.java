/*
 * Inflates every layout in the LAYOUTS table through DataBindingUtil and checks that the binding
 * class returned is the one paired with it. A wrong pairing in the data binding mapper, or a
 * layout that no longer inflates, fails here. The single test walks the rows in order and stops at
 * the first mismatch. Adding a mapped layout means adding its row here.
 */
package io.frameview.hangtag.httry1.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.AppTestRunner;
import io.frameview.hangtag.httry1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Each layout that DataBinderMapperImpl maps inflates through DataBindingUtil to its binding. */
@RunWith(AppTestRunner.class)
public class MappedLayoutsTest {

    /**
     * Each row is {layout resource id, expected binding class}. Binding names do not follow layout
     * names, e.g. activity_lot_search gives LotSearchBindingImpl2 while activity_your_lots gives
     * LotSearchBindingImpl, so every pairing is spelled out rather than derived.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_account, AccountBindingImpl.class},
        {R.layout.activity_add_payment, ActivityAddPaymentBinding.class},
        {R.layout.activity_add_vehicle, ActivityAddVehicleBinding.class},
        {R.layout.activity_change_phone, ChangePhoneBindingImpl.class},
        {R.layout.activity_credit_card, CreditCardBindingImpl.class},
        {R.layout.activity_email, ChangeEmailBindingImpl.class},
        {R.layout.activity_get_quote, ActivityGetQuoteBinding.class},
        {R.layout.activity_get_quote_extension, ActivityGetQuoteExtensionBinding.class},
        {R.layout.activity_intro, IntroBindingImpl.class},
        {R.layout.activity_login, LoginBindingImpl.class},
        {R.layout.activity_login_change_password, ChangePasswordBindingImpl.class},
        {R.layout.activity_lot_search, LotSearchBindingImpl2.class},
        {R.layout.activity_maps, MapBindingImpl.class},
        {R.layout.activity_order_history, PurchaseHistoryBindingImpl.class},
        {R.layout.activity_order_history_month, OrderHistoryMonthBindingImpl.class},
        {R.layout.activity_parking_session, ParkingSessionBindingImpl.class},
        {R.layout.activity_phone_verification, VerifyPhoneBindingImpl.class},
        {R.layout.activity_signup, SignupBindingImpl.class},
        {R.layout.activity_signup_with_splash, SignupBeginBindingImpl.class},
        {R.layout.activity_vehicle, VehicleListBindingImpl.class},
        {R.layout.activity_view_credit_cards, CreditCardListBindingImpl.class},
        {R.layout.activity_view_estaff, EstaffListBindingImpl.class},
        {R.layout.activity_view_lot_with_streetview, LotBuyBindingImpl.class},
        {R.layout.activity_view_permit, StaffBindingImpl.class},
        {R.layout.activity_view_purchase, ParkingSessionBindingImpl2.class},
        {R.layout.activity_view_vehicles, VehiclesBindingImpl.class},
        {R.layout.activity_your_lots, LotSearchBindingImpl.class},
        {R.layout.content_get_quote, ContentGetQuoteBinding.class},
    };

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        // Rows are read as Object, so the id is cast back to Integer and the class is compared as
        // an Object.
        for (Object[] layout : LAYOUTS) {
            // a screen of its own each: several layouts hold the map fragment under one id
            LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
            // A null parent with attachToRoot false inflates the layout on its own and returns the
            // binding bound to its root view.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            // The runtime class is compared exactly, so a different binding for the same layout
            // fails even if it shares a supertype.
            assertEquals(layout[1], binding.getClass());
        }
    }
}
