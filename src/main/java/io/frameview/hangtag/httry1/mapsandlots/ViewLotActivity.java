/*
 * onCreate wires the view model, binding and subscriptions before reading the extras, so the
 * answer to getLotDetail always has a subscriber. The lot id comes from the Lot extra when there
 * is one, otherwise from the lotId string; with neither, nothing is fetched and the page stays
 * empty. When the view model reports the detail, showLot fills the text views from
 * viewModel.getLot(). The buy button forwards that same lot to the quote screen.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.LotBuyBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

/**
 * A lot's page: its name, address, hours, rate and restrictions as the server has them; the buy
 * button goes to the quote. Opened with the extra "lot" (a Lot) or "lotId" (with an e-staff pass
 * and privilege when the lot is a staff one).
 */
public class ViewLotActivity extends GateOpenBaseActivity {

    public ActivityNavigator screenNavigationService;
    ViewLotViewModel viewModel;
    private LotBuyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
        setupBinding();
        setupRx();

        Bundle extras = getIntent().getExtras();
        String lotId = null;
        if (extras != null) {
            Lot lot = (Lot) extras.getSerializable("lot");
            // When both extras are present, the Lot's own id is used and the lotId string is
            // ignored.
            lotId = lot != null ? lot.getLotId() : extras.getString("lotId");
            // Both values are set on every open that has extras, and become null when absent, so a
            // lot opened without them carries no pass and no privilege.
            viewModel.setEpass((EPass) extras.getSerializable("epass"));
            viewModel.setPrivilege((StaffPrivilege) extras.getSerializable("privilege"));
        }
        if (lotId != null) {
            viewModel.getLotDetail(lotId);
        }
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription != null) {
            // Clearing before super stops later view model events from reaching destroyed views.
            compositeSubscription.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_lot_with_streetview);
        setSupportActionBar(findViewById(R.id.toolbar));
        binding.setViewModel(viewModel);
        binding.viewLotBuyButton.setOnClickListener(v -> {
            // Presses while getLot is null do nothing. Once a lot is set, it goes to the quote
            // screen with the long quote state.
            if (viewModel.getLot() != null) {
                screenNavigationService.gotoGetQuoteWithLot(this, viewModel.getLot(), ActivityNavigator.GET_QUOTE_WITH_LOT_STATE_LONG);
            }
        });
    }

    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    private void setupRx() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        // The emitted value is not read; every emission redraws the page from viewModel.getLot().
        compositeSubscription.add(viewModel.isViewLotResponseOk.subscribe(ok -> showLot(viewModel.getLot())));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(message ->
                Snackbar.make(binding.viewLotParentLayout, message, Snackbar.LENGTH_LONG).show()));
    }

    /**
     * The week's hours start from today, one day a line.
     */
    private void showLot(Lot lot) {
        setTitle(lot.getDisplayName());
        ((TextView) findViewById(R.id.view_lot_name)).setText(lot.getDisplayName());
        ((TextView) findViewById(R.id.view_lot_address)).setText(lot.getDisplayAddressWithStreetAndCity());
        StringBuilder hours = new StringBuilder();
        // Locale.US keeps the abbreviation in English whatever the device language, e.g. "Wed" on
        // a Wednesday. That abbreviation is the key getDaysOrder receives.
        String today = new SimpleDateFormat("EEE", Locale.US).format(new Date());
        for (String day : viewModel.getDaysOrder(today)) {
            // A newline goes before every line but the first, because the builder is empty only
            // then. Each line is the day, two spaces, then that day's hours from the lot.
            hours.append(hours.length() > 0 ? "\n" : "").append(day).append("  ").append(lot.getLotHours(day));
        }
        ((TextView) findViewById(R.id.view_lot_hours)).setText(hours);
        ((TextView) findViewById(R.id.view_lot_rate)).setText(lot.getRateScanForDisplay());
        StringBuilder restrictions = new StringBuilder();
        // One restriction name per line; a lot with no restrictions shows an empty field.
        for (LotRestriction restriction : lot.getRestrictions()) {
            restrictions.append(restrictions.length() > 0 ? "\n" : "").append(restriction.name);
        }
        ((TextView) findViewById(R.id.view_lot_restrictions)).setText(restrictions);
    }
}
