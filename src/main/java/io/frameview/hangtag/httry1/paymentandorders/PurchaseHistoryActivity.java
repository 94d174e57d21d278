/*
 * Shows the monthly purchase summary as a list backed by OrderHistorySummary. onCreate injects the
 * view model, binds the layout and adapter to it, subscribes to its subjects and only then asks
 * for the summary, so the reply cannot arrive before anyone listens. Row changes refill the
 * adapter, HTTP failures show a Snackbar, and a tapped row hands its MonthSummary to the
 * navigator.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.PurchaseHistoryBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

/**
 * The purchase history by month: one row a month with its orders and total; a row opens the
 * month's purchases.
 */
public class PurchaseHistoryActivity extends GateOpenBaseActivity {

    public ActivityNavigator screenNavigationService;
    OrderHistorySummary viewModel;
    private PurchaseHistoryBinding binding;
    private PurchaseHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: setupBinding hands viewModel to the layout and the adapter,
        // and setupRx subscribes to its subjects.
        setupViewModel();
        setupBinding();
        setupRx();
        viewModel.getOrderHistorySummary();
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription != null) {
            // Clearing drops the subscriptions, so replies after destroy no longer touch the
            // released binding.
            compositeSubscription.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_history);
        setSupportActionBar(findViewById(R.id.toolbar));
        binding.setViewModel(viewModel);
        adapter = new PurchaseHistoryAdapter(this, new ArrayList<>(), viewModel);
        binding.orderHistoryListView.setAdapter(adapter);
        // While the adapter has no rows, the list shows the empty element instead.
        binding.orderHistoryListView.setEmptyView(binding.purchaseHistoryEmptyElement);
        binding.orderHistoryListView.setOnItemClickListener((parent, view, position, id) ->
                screenNavigationService.gotoPurchaseHistoryMonth(this, (MonthSummary) adapter.getItem(position)));
    }

    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    private void setupRx() {
        // Created only if none exists yet; both subscriptions go into it so onDestroy ends them
        // together.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(viewModel.didRowsChange.subscribe(changed -> {
            // The emitted value is ignored; the rows are read again from the view model and copied
            // into the adapter before it redraws.
            adapter.updateRows(viewModel.getRows());
            adapter.notifyDataSetChanged();
        }));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(message ->
                Snackbar.make(binding.orderHistoryParent, message, Snackbar.LENGTH_LONG).show()));
    }
}
