/*
 * Turns Android layout resource ids and root-view tags into data binding objects for this app's 28
 * layouts. A static SparseIntArray maps each R.layout id to a small constant from 1 to 28, and
 * getDataBinder switches on that constant, checks the root view's tag against the string
 * "layout/<name>_0" and builds the matching binding class. getLayoutId works the other way, from a
 * tag string back to an R.layout id, and convertBrIdToString turns binding variable ids 0 to 3
 * into their names; both read nested lookup tables that Java fills the first time each nested
 * class is used. Unknown ids and tags give null or 0, while a known layout whose view has a
 * missing or mismatched tag throws. collectDependencies returns the base adapters mapper from the
 * androidx data binding library.
 */
package io.frameview.hangtag.httry1;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.databinding.PurchaseHistoryBindingImpl;
import io.frameview.hangtag.httry1.databinding.OrderHistoryMonthBindingImpl;
import io.frameview.hangtag.httry1.databinding.ParkingSessionBindingImpl;
import io.frameview.hangtag.httry1.databinding.VerifyPhoneBindingImpl;
import io.frameview.hangtag.httry1.databinding.SignupBindingImpl;
import io.frameview.hangtag.httry1.databinding.SignupBeginBindingImpl;
import io.frameview.hangtag.httry1.databinding.VehicleListBindingImpl;
import io.frameview.hangtag.httry1.databinding.CreditCardListBindingImpl;
import io.frameview.hangtag.httry1.databinding.EstaffListBindingImpl;
import io.frameview.hangtag.httry1.databinding.LotBuyBindingImpl;
import io.frameview.hangtag.httry1.databinding.StaffBindingImpl;
import io.frameview.hangtag.httry1.databinding.ParkingSessionBindingImpl2;
import io.frameview.hangtag.httry1.databinding.VehiclesBindingImpl;
import io.frameview.hangtag.httry1.databinding.LotSearchBindingImpl;
import io.frameview.hangtag.httry1.databinding.ActivityAddPaymentBinding;
import io.frameview.hangtag.httry1.databinding.ContentGetQuoteBinding;
import io.frameview.hangtag.httry1.databinding.CreditCardBindingImpl;
import io.frameview.hangtag.httry1.databinding.ChangeEmailBindingImpl;
import io.frameview.hangtag.httry1.databinding.ActivityGetQuoteExtensionBinding;
import io.frameview.hangtag.httry1.databinding.IntroBindingImpl;
import io.frameview.hangtag.httry1.databinding.LoginBindingImpl;
import io.frameview.hangtag.httry1.databinding.ChangePasswordBindingImpl;
import io.frameview.hangtag.httry1.databinding.LotSearchBindingImpl2;
import io.frameview.hangtag.httry1.databinding.MapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every method works only from its arguments and the static tables.
 * Adding a layout means changing three places together: a put in the static block below, a case in
 * getDataBinder, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These constants number the layouts 1 to 28 with no gaps and no zero, so a lookup result of 0
   * can only mean the layout id was never registered.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYADDPAYMENT = 2;

  private static final int LAYOUT_ACTIVITYADDVEHICLE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 4;

  private static final int LAYOUT_ACTIVITYCREDITCARD = 5;

  private static final int LAYOUT_ACTIVITYEMAIL = 6;

  private static final int LAYOUT_ACTIVITYGETQUOTE = 7;

  private static final int LAYOUT_ACTIVITYGETQUOTEEXTENSION = 8;

  private static final int LAYOUT_ACTIVITYINTRO = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOGINCHANGEPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYLOTSEARCH = 12;

  private static final int LAYOUT_ACTIVITYMAPS = 13;

  private static final int LAYOUT_ACTIVITYORDERHISTORY = 14;

  private static final int LAYOUT_ACTIVITYORDERHISTORYMONTH = 15;

  private static final int LAYOUT_ACTIVITYPARKINGSESSION = 16;

  private static final int LAYOUT_ACTIVITYPHONEVERIFICATION = 17;

  private static final int LAYOUT_ACTIVITYSIGNUP = 18;

  private static final int LAYOUT_ACTIVITYSIGNUPWITHSPLASH = 19;

  private static final int LAYOUT_ACTIVITYVEHICLE = 20;

  private static final int LAYOUT_ACTIVITYVIEWCREDITCARDS = 21;

  private static final int LAYOUT_ACTIVITYVIEWESTAFF = 22;

  private static final int LAYOUT_ACTIVITYVIEWLOTWITHSTREETVIEW = 23;

  private static final int LAYOUT_ACTIVITYVIEWPERMIT = 24;

  private static final int LAYOUT_ACTIVITYVIEWPURCHASE = 25;

  private static final int LAYOUT_ACTIVITYVIEWVEHICLES = 26;

  private static final int LAYOUT_ACTIVITYYOURLOTS = 27;

  private static final int LAYOUT_CONTENTGETQUOTE = 28;

  /**
   * The capacity of 28 matches the number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Keys are the app's R.layout ids and values are the constants above; each layout appears
    // once, so each key holds exactly one constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_payment, LAYOUT_ACTIVITYADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_vehicle, LAYOUT_ACTIVITYADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card, LAYOUT_ACTIVITYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email, LAYOUT_ACTIVITYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_quote, LAYOUT_ACTIVITYGETQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_quote_extension, LAYOUT_ACTIVITYGETQUOTEEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_change_password, LAYOUT_ACTIVITYLOGINCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lot_search, LAYOUT_ACTIVITYLOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_history, LAYOUT_ACTIVITYORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_history_month, LAYOUT_ACTIVITYORDERHISTORYMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_session, LAYOUT_ACTIVITYPARKINGSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_verification, LAYOUT_ACTIVITYPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_with_splash, LAYOUT_ACTIVITYSIGNUPWITHSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle, LAYOUT_ACTIVITYVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_credit_cards, LAYOUT_ACTIVITYVIEWCREDITCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_estaff, LAYOUT_ACTIVITYVIEWESTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_lot_with_streetview, LAYOUT_ACTIVITYVIEWLOTWITHSTREETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_permit, LAYOUT_ACTIVITYVIEWPERMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_purchase, LAYOUT_ACTIVITYVIEWPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_vehicles, LAYOUT_ACTIVITYVIEWVEHICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_your_lots, LAYOUT_ACTIVITYYOURLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_get_quote, LAYOUT_CONTENTGETQUOTE);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not in the
   * table, and the method throws when the layout is known but the view's tag is absent or does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is what the check on the next line
    // relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout skips straight to the final return null without reading the tag, so a
    // view with no tag is accepted in that case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry a tag; a null tag fails here, before the switch, with a
      // RuntimeException instead of the IllegalArgumentException thrown inside the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag to one exact string, return a new binding on
      // a match, otherwise throw with the received tag in the message. Example: layoutId
      // R.layout.activity_email looks up 6, and tag "layout/activity_email_0" yields a
      // ChangeEmailBindingImpl, while "layout/activity_email_1" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // The literal goes first in equals, so a tag that is not a String simply fails the match
          // and reaches the throw below.
          if ("layout/activity_account_0".equals(tag)) {
            return new io.frameview.hangtag.httry1.databinding.AccountBindingImpl(component, view);
          }
          // The message names the layout expected for this case and shows the tag that was
          // actually found, which helps tell which inflated view was passed in.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPAYMENT: {
          if ("layout/activity_add_payment_0".equals(tag)) {
            return new ActivityAddPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDVEHICLE: {
          if ("layout/activity_add_vehicle_0".equals(tag)) {
            return new io.frameview.hangtag.httry1.databinding.ActivityAddVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new io.frameview.hangtag.httry1.databinding.ChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITCARD: {
          if ("layout/activity_credit_card_0".equals(tag)) {
            return new CreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAIL: {
          if ("layout/activity_email_0".equals(tag)) {
            return new ChangeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETQUOTE: {
          if ("layout/activity_get_quote_0".equals(tag)) {
            return new io.frameview.hangtag.httry1.databinding.ActivityGetQuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETQUOTEEXTENSION: {
          if ("layout/activity_get_quote_extension_0".equals(tag)) {
            return new ActivityGetQuoteExtensionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_quote_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new IntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCHANGEPASSWORD: {
          if ("layout/activity_login_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_change_password is invalid. Received: " + tag);
        }
        // The activity_lot_search layout is bound with LotSearchBindingImpl2, while
        // activity_your_lots further down uses LotSearchBindingImpl; keep the two apart when
        // editing either case.
        case  LAYOUT_ACTIVITYLOTSEARCH: {
          if ("layout/activity_lot_search_0".equals(tag)) {
            return new LotSearchBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new MapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERHISTORY: {
          if ("layout/activity_order_history_0".equals(tag)) {
            return new PurchaseHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERHISTORYMONTH: {
          if ("layout/activity_order_history_month_0".equals(tag)) {
            return new OrderHistoryMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_history_month is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARKINGSESSION: {
          if ("layout/activity_parking_session_0".equals(tag)) {
            return new ParkingSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEVERIFICATION: {
          if ("layout/activity_phone_verification_0".equals(tag)) {
            return new VerifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new SignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPWITHSPLASH: {
          if ("layout/activity_signup_with_splash_0".equals(tag)) {
            return new SignupBeginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_with_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLE: {
          if ("layout/activity_vehicle_0".equals(tag)) {
            return new VehicleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWCREDITCARDS: {
          if ("layout/activity_view_credit_cards_0".equals(tag)) {
            return new CreditCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_credit_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWESTAFF: {
          if ("layout/activity_view_estaff_0".equals(tag)) {
            return new EstaffListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_estaff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWLOTWITHSTREETVIEW: {
          if ("layout/activity_view_lot_with_streetview_0".equals(tag)) {
            return new LotBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_lot_with_streetview is invalid. Received: " + tag);
        }
        // The tag string and the class built must change together, since the tag alone decides
        // between returning and throwing.
        case  LAYOUT_ACTIVITYVIEWPERMIT: {
          if ("layout/activity_view_permit_0".equals(tag)) {
            return new StaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_permit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPURCHASE: {
          if ("layout/activity_view_purchase_0".equals(tag)) {
            return new ParkingSessionBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWVEHICLES: {
          if ("layout/activity_view_vehicles_0".equals(tag)) {
            return new VehiclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_vehicles is invalid. Received: " + tag);
        }
        // LotSearchBindingImpl is built for the activity_your_lots layout, not for
        // activity_lot_search.
        case  LAYOUT_ACTIVITYYOURLOTS: {
          if ("layout/activity_your_lots_0".equals(tag)) {
            return new LotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_your_lots is invalid. Received: " + tag);
        }
        // content_get_quote is the only layout here whose name starts with content_ and not
        // activity_, and it is bound with ContentGetQuoteBinding.
        case  LAYOUT_CONTENTGETQUOTE: {
          if ("layout/content_get_quote_0".equals(tag)) {
            return new ContentGetQuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_get_quote is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every known constant has a case that either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root holds several views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not registered and the method
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check covers views[0] only; the tags of later views in the array are not examined
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. Example: "layout/activity_login_0"
   * gives R.layout.activity_login, while "layout/activity_login_1" or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 up front so it is never used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here makes Java run its static block, so that map is
    // only built when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; the conditional maps that to 0 before unboxing,
    // so no NullPointerException is raised for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id; ids 0 to 3 have names and any other id returns null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here makes Java initialize InnerBrLookup and fill its four entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a new mapper from the androidx base adapters
   * package, so no list or mapper is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variable ids, filled once when the class is first used, and
   * read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is named "_all", and ids 1 to 3 name the variables email, introViewModel and
      // viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "email");
      sKeys.put(2, "introViewModel");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder: every tag string compared there is a key here,
   * and it maps to the same R.layout id that the switch expects for that tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every key follows the pattern "layout/<layout name>_0", so a tag that differs only in the
      // suffix, such as "_1", is not found and yields 0.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_add_payment_0", R.layout.activity_add_payment);
      sKeys.put("layout/activity_add_vehicle_0", R.layout.activity_add_vehicle);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_credit_card_0", R.layout.activity_credit_card);
      sKeys.put("layout/activity_email_0", R.layout.activity_email);
      sKeys.put("layout/activity_get_quote_0", R.layout.activity_get_quote);
      sKeys.put("layout/activity_get_quote_extension_0", R.layout.activity_get_quote_extension);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_change_password_0", R.layout.activity_login_change_password);
      sKeys.put("layout/activity_lot_search_0", R.layout.activity_lot_search);
      sKeys.put("layout/activity_maps_0", R.layout.activity_maps);
      sKeys.put("layout/activity_order_history_0", R.layout.activity_order_history);
      sKeys.put("layout/activity_order_history_month_0", R.layout.activity_order_history_month);
      sKeys.put("layout/activity_parking_session_0", R.layout.activity_parking_session);
      sKeys.put("layout/activity_phone_verification_0", R.layout.activity_phone_verification);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_signup_with_splash_0", R.layout.activity_signup_with_splash);
      sKeys.put("layout/activity_vehicle_0", R.layout.activity_vehicle);
      sKeys.put("layout/activity_view_credit_cards_0", R.layout.activity_view_credit_cards);
      sKeys.put("layout/activity_view_estaff_0", R.layout.activity_view_estaff);
      sKeys.put("layout/activity_view_lot_with_streetview_0", R.layout.activity_view_lot_with_streetview);
      sKeys.put("layout/activity_view_permit_0", R.layout.activity_view_permit);
      sKeys.put("layout/activity_view_purchase_0", R.layout.activity_view_purchase);
      sKeys.put("layout/activity_view_vehicles_0", R.layout.activity_view_vehicles);
      sKeys.put("layout/activity_your_lots_0", R.layout.activity_your_lots);
      sKeys.put("layout/content_get_quote_0", R.layout.content_get_quote);
    }
  }
}
