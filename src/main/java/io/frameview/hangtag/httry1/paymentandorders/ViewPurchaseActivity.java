/*
 * Shows the receipt for one past purchase. The purchase number comes from the launching intent,
 * and the view model fetches the purchase. The screen then fills in fees, taxes, total, times,
 * card, plate and zone, and marks the lot on a map. onCreate injects the view model, inflates the
 * binding and subscribes to the view model's subjects before requesting the purchase, so the
 * answer reaches updateScreen. onDestroy drops the subscriptions and the view model; onResume
 * rebuilds everything and fetches again when either the view model or the binding is missing, and
 * leaves through goBack when there is no purchase number.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.ParkingSessionBinding2;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import javax.inject.Inject;

import app.navigation.ActivityNavigator;

import rx.subscriptions.CompositeSubscription;

public class ViewPurchaseActivity extends GateOpenBaseActivity implements OnMapReadyCallback {

    private ParkingSessionBinding2 binding;

    @Inject
    public ActivityNavigator screenNavigationService;

    /**
     * Set only from the intent extras; null means there is nothing to show.
     */
    String purchaseNumber;

    /**
     * Filled through the component injection in setupViewModel; null after onDestroy.
     */
    PurchaseViewModel viewModel;

    /**
     * Null until onMapReady; showLocation skips drawing while it is null.
     */
    private GoogleMap mMap;

    private Boolean hasRequiredData() {
        Boolean dataIsPresent = false;
        if (purchaseNumber != null) {
            dataIsPresent = true;
        }
        return dataIsPresent;
    }

    /**
     * Reads the "purchaseNumber" extra; with no extras bundle at all, the number is reset to null.
     */
    private void retrievePurchaseNumberFromIntentAndBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            purchaseNumber = bundle.getString("purchaseNumber");
        } else {
            purchaseNumber = null;
        }
    }

    private void setupRx() {
        // Clearing first means repeated calls, as from onResume, replace the subscriptions instead
        // of adding a second handler for each subject.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        // Only true values pass the filter, so whenGetPurchaseResponseOk only ever receives true.
        compositeSubscription.add(viewModel.isGetPurchaseResponseOk
                .filter(value -> value)
                .subscribe(this::whenGetPurchaseResponseOk));

        // A failure message shows a snackbar and then leaves the screen.
        compositeSubscription.add(viewModel.didFail
                .subscribe(this::whenFail));

        // The second consumer handles an error that ends the subject by showing the no-connection
        // message; without it, RxJava would throw on an error signal.
        compositeSubscription.add(viewModel.didHttpFail
                .subscribe(this::whenHttpFails
                        , this::whenHttpFailsError));

        compositeSubscription.add(viewModel.whenMapSessionsChange
                .subscribe(this::whenMapSessionsChange));
    }

    /*
     * Toolbar
     * ----------------------------------------------------------------------------------------
     */
    private void setupToolbar() {
        // Needs the toolbar view from the layout, so setupBinding must have set the content view
        // first, as onCreate does.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String titleToolbar = this.getResources().getString(R.string.action_bar_title_view_purchase);
        getSupportActionBar().setTitle(titleToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /*
     * UI/UX
     * ---------------------------------------------------------------------------------------------
     */
    private void showDialog(String messageString) {
        // The snackbar is anchored to the viewPurchaseParent view, and its text is recolored and
        // centered.
        Snackbar snackbar = Snackbar.make(binding.viewPurchaseParent, messageString, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.colorWarningYellow));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void showInformativeAlertDialog(int messageRes) {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    private void updateScreen() {
        // Does nothing until the view model holds a purchase.
        PurchaseHistoryEntry purchaseEntry = viewModel.purchase;
        if (purchaseEntry != null) {
            String hangTagName = purchaseEntry.getNameForReceipt();
            binding.parkingSessionHangTagNameValue.setText(hangTagName);

            String addressCity = purchaseEntry.lotFullName + ", " + purchaseEntry.getCityNameForReceipt();
            binding.parkingSessionAddressValue.setText(addressCity);

            binding.parkingSessionOrderNumValue.setText(purchaseNumber);

            // The fee row appears only for a positive fee, formatted to two decimals: 1.5 shows
            // "$1.50". A zero fee leaves the container's visibility as it was.
            double fee = purchaseEntry.getConvenienceFee();
            if (fee > 0) {
                String feeString = String.format("$%.2f", fee);
                binding.parkingSessionFeeValue.setText(feeString);
                binding.parkingSessionFeesContainer.setOnClickListener(v -> showInformativeAlertDialog(R.string.view_purchase_fee_info));
                binding.parkingSessionFeesContainer.setVisibility(LinearLayout.VISIBLE);
            }

            // Taxes and total always show, even at zero as "$0.00", and their formatting follows
            // the same two-decimal rule.
            String tax = String.format("$%.2f", purchaseEntry.getTaxes());
            binding.parkingSessionTaxesValue.setText(tax);
            binding.parkingSessionTaxesContainer.setOnClickListener(v -> showInformativeAlertDialog(R.string.view_purchase_taxes_info));

            String cost = String.format("$%.2f", purchaseEntry.getTotalAmount());
            binding.parkingSessionAmountValue.setText(cost);

            String authString = purchaseEntry.authorizationNumber;
            // A missing authorization number shows "Processing".
            if (authString != null) {
                binding.parkingSessionAuthorizationValue.setText(authString);
            } else {
                binding.parkingSessionAuthorizationValue.setText("Processing");
            }

            String startTimeString = purchaseEntry.getStartTimeString();
            binding.parkingSessionStartTimeValue.setText(startTimeString);

            String endTimeForReceipt = purchaseEntry.getEndTimeString();
            binding.parkingSessionEndTimeValue.setText(endTimeForReceipt);

            String lastfour = purchaseEntry.getMaskedCreditCardForDisplay();
            binding.parkingSessionMaskedNumber.setText(lastfour);

            String licensePlate = purchaseEntry.getLicensePlateForDisplay();
            binding.parkingSessionVehicleValue.setText(licensePlate);

            String zone = purchaseEntry.zoneDescription;
            // The zone row is hidden when the description is null or empty.
            if (zone != null && !zone.equals("")) {
                binding.parkingSessionZoneValue.setText(purchaseEntry.zoneDescription);
            } else {
                binding.parkingSessionZoneContainer.setVisibility(LinearLayout.GONE);
            }
            // Draws the purchase location only if the map is already ready; otherwise this call
            // draws nothing.
            showLocation();
        }
    }

    /*
     * Rx
     * ---------------------------------------------------------------------------------------------
     */
    private void whenGetPurchaseResponseOk(Boolean changed) {
        if (changed) {
            updateScreen();
        }
    }

    private void whenFail(String message) {
        showDialog(message);
        this.onBackPressed();
    }

    private void whenHttpFails(String message) {
        showDialog(message);
    }

    private void whenHttpFailsError(Throwable err) {
        // The Throwable is not shown; every error maps to the no-connection text.
        String message = application.getResources().getString(NetworkError.NO_CONNECTION.resource());
        showDialog(message);
    }

    private void whenMapSessionsChange(Boolean aBoolean) {

    }

    /*
     * Lifecycle methods
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The purchase number must be read before anything requests it.
        retrievePurchaseNumberFromIntentAndBundle();

        // Injection comes before binding, which passes the view model to the layout, and before
        // subscribing, which reads the view model's subjects.
        setupViewModel();
        setupBinding();
        setupRx();

        // Obtain the MapFragment and get notified when the map is ready to be used.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady on this activity.
        mapFragment.getMapAsync(this);

        setupToolbar();

        // Requested last, so the subscriptions from setupRx already exist when the result is
        // emitted.
        viewModel.getPurchase(purchaseNumber);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recurring_payments, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        // Subscriptions are cleared before the view model is released, so no handler runs after it
        // is gone.
        unsubscribeRx();

        if (viewModel != null) {
            viewModel = null;
        }

        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Gestures are turned off, and a marker at latitude 0, longitude 0 is shown at zoom 13
        // until showLocation adds the purchase marker at zoom 17.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        LatLng start = new LatLng(0,0);
        mMap.addMarker(new MarkerOptions().position(start).title("x"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 13));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home/up arrow goes through goBack instead of the default navigation.
            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After onCreate both the view model and the binding exist, so no second fetch happens
        // here. If either is missing, the full setup and the fetch run again.
        if (hasRequiredData()) {
            if (viewModel == null || binding == null) {
                setupViewModel();
                setupBinding();
                setupRx();
                viewModel.getPurchase(purchaseNumber);
            }
        } else {
            goBack();
        }

    }

    /*
     * Setup
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    public void setupBinding() {
        // The layout is inflated only once; later calls just rebind the view model and the help
        // click.
        if (binding == null) {
            binding = (ParkingSessionBinding2) DataBindingUtil.setContentView(this, R.layout.activity_view_purchase);
        }
        binding.setViewModel(viewModel);
        binding.parkingSessionHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                screenNavigationService.gotoHelp();
            }
        });
    }

    @Override
    public void setupViewModel() {

        // Builds a view model component with a module created for this activity and injects this
        // activity's fields through it.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    public void showLocation() {
        // When the map exists, viewModel.purchase must be non-null; updateScreen calls this only
        // after checking that.
        if (mMap == null) {
            return;
        }
        LatLng start = new LatLng(viewModel.purchase.latitude, viewModel.purchase.longitude);
        mMap.addMarker(new MarkerOptions().position(start).title("x"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 17));
    }

    public void unsubscribeRx() {
        // clear keeps the CompositeSubscription usable, so setupRx can add to it again.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
