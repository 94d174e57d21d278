/*
 * Lists one month's purchases using PurchaseHistoryManager, with the month taken from the intent.
 * The view model is injected, the layout and adapter bound, and the subjects subscribed before the
 * month's purchases are requested, so no reply is lost. Failures, HTTP failures and the result of
 * the email report all end in one Snackbar through showMessage, and a tapped row opens that
 * purchase by its number.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.OrderHistoryMonthBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

/**
 * The purchases of one month (extra "month", a MonthSummary); a row opens the purchase, and the
 * menu sends the month's report to the user's email.
 */
public class PurchaseHistoryMonthActivity extends GateOpenBaseActivity {

    public ActivityNavigator screenNavigationService;
    PurchaseHistoryManager viewModel;
    private OrderHistoryMonthBinding binding;
    private PurchaseHistoryMonthAdapter adapter;
    private MonthSummary month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; then the title stays as is, no purchases are requested
        // and the email action is not handled here.
        month = (MonthSummary) getIntent().getSerializableExtra("month");
        setupViewModel();
        setupBinding();
        setupRx();
        if (month != null) {
            setTitle(month.getOrdersLabel());
            // Month and year go to the view model as given, for example 3 and 2024 for March 2024.
            viewModel.getPurchaseHistoryMonth(month.getMonth(), month.getYear());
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_history_month, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a month the item falls through to the base handling instead of sending a report.
        if (item.getItemId() == R.id.action_email_report && month != null) {
            viewModel.getPurchaseHistoryReportByEmail(month.getMonth(), month.getYear());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_history_month);
        setSupportActionBar(findViewById(R.id.toolbar));
        binding.setViewModel(viewModel);
        adapter = new PurchaseHistoryMonthAdapter(this, new ArrayList<>(), viewModel);
        binding.orderHistoryMonthListView.setAdapter(adapter);
        binding.orderHistoryMonthListView.setOnItemClickListener((parent, view, position, id) ->
                screenNavigationService.gotoPurchase(this, ((PurchaseHistoryEntry) adapter.getItem(position)).purchaseNumber));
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
        compositeSubscription.add(viewModel.didTransactionsChange.subscribe(changed -> {
            // The emitted value is ignored; the purchases are read again from the view model and
            // copied into the adapter before it redraws.
            adapter.updateRows(viewModel.getPurchases());
            adapter.notifyDataSetChanged();
        }));
        compositeSubscription.add(viewModel.didFail.subscribe(this::showMessage));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(this::showMessage));
        // true shows the sent message, false the not-sent one.
        compositeSubscription.add(viewModel.wasPDFSent.subscribe(sent ->
                showMessage(getString(sent ? R.string.order_history_report_sent : R.string.order_history_report_not_sent))));
    }

    private void showMessage(String message) {
        Snackbar.make(binding.orderHistoryMonthParent, message, Snackbar.LENGTH_LONG).show();
    }
}
