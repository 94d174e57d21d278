/*
 * Takes or fetches a lot, fills the zone, vehicle and card spinners and the time pickers, then
 * asks the view model for a quote whenever the time, zone or discount code changes. Results come
 * back through the view model's subjects in setupRx. Those subjects turn the buy button on or off,
 * show the fee and messages, and after a successful buy open the parking session and finish.
 * isNewLot marks the next quote request as a fresh one; requestQuote sends it and then resets it,
 * so only one request carries it. All subscriptions share the inherited compositeSubscription,
 * which onDestroy clears.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.GetQuoteActivityBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.mapsandlots.Lot;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.subscriptions.CompositeSubscription;

/**
 * A quote for parking from now: the lot (extra "lot") or the session to extend (extra
 * "purchasePermission", whose end the time is added to), a zone, how long, a discount code; the price is the server's. Buying
 * takes the chosen vehicle and card and opens the session.
 */
public class GetQuoteActivity extends GateOpenBaseActivity {

    /**
     * A local wall-clock pattern with no zone, so parsing and printing both use the default time
     * zone. A session end ending in T17:00:00 becomes 17:00 on this device's clock.
     */
    private static final DateTimeFormatter LOT_LOCAL = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US);

    public ActivityNavigator screenNavigationService;
    ParkingQuoteManager viewModel;
    private GetQuoteActivityBinding binding;
    /**
     * True at start so the first quote is a new one. A discount code or a missing quote sets it
     * true again.
     */
    private boolean isNewLot = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
        setupBinding();
        setupRx();
        // Called once the subscriptions exist and before any lot or quote request is made.
        viewModel.setListeners();
        Bundle extras = getIntent().getExtras();
        // An extension extra wins over a lot extra. The permit path shows the form at once without
        // fetching; the lot path waits for isGetLotResponseOk. With neither extra, the form stays
        // unfilled.
        if (extras != null && extras.getSerializable("purchasePermission") != null) {
            viewModel.setCurrentPurchasePermission((ParkingPermit) extras.getSerializable("purchasePermission"));
            showLot();
        } else if (extras != null && extras.getSerializable("lot") != null) {
            // the lot as the server has it now, its zones included; the form follows
            Lot lot = (Lot) extras.getSerializable("lot");
            viewModel.setCurrentLot(lot);
            viewModel.getLot(lot.getLotId());
        }
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_quote);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Hours 0 to 23 and minutes 0 to 59 cap one purchase at 23 h 59 min, that is 1439 minutes.
        binding.getQuoteDialogHoursPicker.setMinValue(0);
        binding.getQuoteDialogHoursPicker.setMaxValue(23);
        binding.getQuoteDialogMinsPicker.setMinValue(0);
        binding.getQuoteDialogMinsPicker.setMaxValue(59);
        // Every turn of either picker sends a new quote request with the current zone and code.
        binding.getQuoteDialogHoursPicker.setOnValueChangedListener((picker, oldValue, newValue) -> requestQuote());
        binding.getQuoteDialogMinsPicker.setOnValueChangedListener((picker, oldValue, newValue) -> requestQuote());
        // Picking a zone also asks for a quote. Nothing happens when the selection is cleared.
        binding.getQuoteZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                requestQuote();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // "Have a discount code?" shows the code's field
        binding.getQuoteHaveDiscountCode.setOnClickListener(v -> binding.getQuoteDiscountCode.setVisibility(View.VISIBLE));
        binding.getQuoteDiscountCode.setOnEditorActionListener((field, action, event) -> {
            // a code asks for a new quote
            isNewLot = true;
            requestQuote();
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // action still runs after the request.
            return false;
        });
        binding.getQuoteBuyButton.setOnClickListener(v -> buyParking());
    }

    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    /**
     * The lot's name and code, its zones, the user's vehicles and cards, the default time; then
     * the first quote.
     */
    private void showLot() {
        setTitle(viewModel.getCurrentLotName());
        binding.viewLotEzcode.setText(viewModel.getCurrentLotEzCode());
        fill(binding.getQuoteZoneSpinner, viewModel.getDisplayZones());
        // The default zone is selected before the first quote so that requestQuote reads it.
        binding.getQuoteZoneSpinner.setSelection(viewModel.getDefaultZonePos());
        fill(binding.getQuoteLicensePlateSpinner, viewModel.getLicensePlates(this));
        fill(binding.getQuoteCreditCardSpinner, viewModel.getCreditCardNumbers(this));
        // NumberPicker.setValue does not call the change listener, so only the requestQuote below
        // asks for this first quote.
        binding.getQuoteDialogHoursPicker.setValue(viewModel.defaultHours);
        binding.getQuoteDialogMinsPicker.setValue(viewModel.defaultMins);
        requestQuote();
    }

    private void fill(Spinner spinner, List<String> items) {
        // The spinner shows the strings as they are, one per row, using the platform's item and
        // dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private int minutesToPark() {
        // The whole duration in minutes, e.g. 2 hours and 30 minutes give 150.
        return binding.getQuoteDialogHoursPicker.getValue() * 60 + binding.getQuoteDialogMinsPicker.getValue();
    }

    /**
     * Asks for the price of parking from now for the chosen time, zone and discount code.
     */
    private void requestQuote() {
        int minutes = minutesToPark();
        // Milliseconds are zeroed because LOT_LOCAL prints only to the second.
        DateTime from = DateTime.now().withMillisOfSecond(0);
        if (viewModel.purchasePermission != null) {
            // an extension adds the time to the session's end
            from = LOT_LOCAL.parseDateTime(viewModel.purchasePermission.getLotLocalTo());
            // The label shows the session end plus the chosen time after the month and day, e.g.
            // an end at 17:00 with 90 minutes shows 06:30 PM.
            binding.getQuoteExtensionEndTimeValue.setText(DateTimeFormat.forPattern("MMM dd', 'hh:mm' 'a").withLocale(Locale.US).print(from.plusMinutes(minutes)));
        }
        String discountCode = binding.getQuoteDiscountCode.getText().toString();
        // A spinner with nothing selected reports position -1; Math.max turns that into zone 0.
        int zonePosition = Math.max(binding.getQuoteZoneSpinner.getSelectedItemPosition(), 0);
        // Start and end go as local wall-clock strings, with the minutes also passed on their own
        // and the discount field's text as typed.
        viewModel.getParkingQuoteTo(LOT_LOCAL.print(from), LOT_LOCAL.print(from.plusMinutes(minutes)), zonePosition, discountCode, minutes, isNewLot);
        // Reset after sending, so later picker turns send false.
        isNewLot = false;
    }

    private void buyParking() {
        // The button keeps animating until the buy result or an HTTP failure completes or reverts
        // it.
        binding.getQuoteBuyButton.startAnimation();
        // The plate string shown in the spinner is sent as the vehicle, and the card goes by its
        // spinner position through getCardId.
        String vehicle = (String) binding.getQuoteLicensePlateSpinner.getSelectedItem();
        viewModel.buyParkingSession(vehicle, viewModel.getCardId(binding.getQuoteCreditCardSpinner.getSelectedItemPosition()));
    }

    private void setupRx() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(viewModel.isGetLotResponseOk.subscribe(found -> {
            // A false answer leaves the form unfilled.
            if (found) {
                showLot();
            }
        }));
        compositeSubscription.add(viewModel.isGetQuoteResponseOk.subscribe(ok -> {
            // Each quote result turns buying on or off. The fee text changes only on success, so a
            // failed quote leaves the last fee shown.
            binding.getQuoteBuyButton.setEnabled(ok);
            if (ok) {
                // getAmount is formatted as US dollars, e.g. 12.5 shows as $12.50.
                binding.getQuoteFee.setText(NumberFormat.getCurrencyInstance(Locale.US).format(viewModel.getAmount()));
            }
        }));
        compositeSubscription.add(viewModel.isBuyParkingResponseOk.subscribe(ok -> {
            if (ok) {
                binding.getQuoteBuyButton.doneLoadingAnimation(R.color.success_heading, checkIcon);
                // The session screen gets the view model's purchasePermission, and finish removes
                // this screen so back does not return to the quote.
                screenNavigationService.gotoParkingSession(this, viewModel.purchasePermission);
                finish();
            } else {
                binding.getQuoteBuyButton.revertAnimation();
            }
        }));
        compositeSubscription.add(viewModel.quoteNotFound.subscribe(notFound -> {
            // A missing quote resets the view model's quote and asks again, marked as new.
            viewModel.newQuote();
            isNewLot = true;
            requestQuote();
        }));
        compositeSubscription.add(viewModel.isNoTimeSelected.subscribe(none -> binding.getQuoteBuyButton.setEnabled(false)));
        compositeSubscription.add(viewModel.sessionOverlap.subscribe(overlap -> {
            binding.getQuoteBuyButton.setEnabled(false);
            // Buying is blocked and the overlap message, taken from the purchase error code's
            // string resource, is shown.
            showMessage(getString(app.parking.PurchaseErrorCode.INVALID_PURCHASE_SESSION_OVERLAP.resource()));
        }));
        compositeSubscription.add(viewModel.sendWarningError.subscribe(this::showMessage));
        compositeSubscription.add(viewModel.sendBuyParkingError.subscribe(this::showMessage));
        compositeSubscription.add(viewModel.sendDiscountMessage.subscribe(this::showMessage));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(message -> {
            // Reverts the button as well, because the failure may end a buy that started the
            // animation.
            binding.getQuoteBuyButton.revertAnimation();
            showMessage(message);
        }));
    }

    private void showMessage(String message) {
        Snackbar.make(binding.getQuoteParent, message, Snackbar.LENGTH_LONG).show();
    }
}
