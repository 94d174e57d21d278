/*
 * Shows the user's credit cards in a list, opens a card's detail screen on tap, and starts
 * AddPaymentActivity from the toolbar. onCreate injects the view model, binds the layout, sets up
 * the toolbar, then subscribes to the view model's subjects before calling setCreditCardListener.
 * Those subjects drive the adapter refreshes and error snackbars, and all subscriptions share the
 * inherited compositeSubscription, cleared in onDestroy. On each resume the activity checks that
 * the user is valid and rebuilds the list adapter from viewModel.getCards(), or leaves the screen.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.CreditCardListBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class ViewCreditCardsActivity extends GateOpenBaseActivity {

    private CreditCardListBinding binding;
    /**
     * Package-private and assigned by viewModelComponent.inject(this). Nothing else in this class
     * gives it a non-null value.
     */
    ViewCreditCardsViewModel viewModel;
    public ActivityNavigator screenNavigationService;

    private CreditCardListAdapter mAdapter;

    final Context context = this;

    int selectedRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViewModel must run first, because setupBinding and setupRx both dereference
        // viewModel.
        setupViewModel();
        setupBinding();
        setupToolbar();
        setupRx();
    }

    @Override
    public void setupViewModel() {
        // Builds a subcomponent from the application's component with a module bound to this
        // activity. It is kept in the inherited viewModelComponent field, then used to inject this
        // activity.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent()
                .plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    @Override
    public void setupBinding() {
        // Repeated calls from onResume reuse the existing content view instead of inflating it
        // again. The view model is set again each time because it may have been injected anew.
        if(binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_view_credit_cards);
        }
        binding.setViewModel(viewModel);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.viewCreditCards));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setupRx() {
        // The same container is reused. clear() unsubscribes and removes the earlier subscriptions
        // but keeps the container usable, so running setupRx again does not subscribe twice.
        if(compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        if(compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        compositeSubscription.add (
                viewModel.wasCardDeleted
                        .filter((isDeleted) -> {
                            // Unboxes the Boolean. Only true passes, so whenCardDeleted is never
                            // called with false.
                            return (boolean) (true == isDeleted);
                        })
                        .subscribe((Boolean b) -> { whenCardDeleted(b);})
        );

        compositeSubscription.add (
                viewModel.wasCardMadePrimary
                        .filter((isPrimary) -> {
                            return (boolean) (true == isPrimary);
                        })
                        .subscribe((Boolean b) -> { whenCardMadePrimary(b); } )
        );

        compositeSubscription.add (
                viewModel.didCreditCardsChange
                        .filter((isUpdated) -> {
                            return (boolean) (true == isUpdated);
                        })
                        .subscribe((Boolean b) -> { whenCreditCardsUpdated(b); } )
        );

        // If the subject ends with an error instead of a message, the user sees the generic
        // no-connection text.
        compositeSubscription.add (
                viewModel.didHttpFail
                        .subscribe((String s) -> { whenHttpFails(s); },
                                   (Throwable t) -> { whenHttpFailsError(t); })
        );

        /* Begin listening for credit card changes */
        viewModel.setCreditCardListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.toolbar_btn_add: {
                addNewCreditCard();
                return true;
            }
            case android.R.id.home: {
                goBack();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void addNewCreditCard() {
        // flowState 1 goes to AddPaymentActivity. Request code 1 is what onActivityResult checks
        // for.
        Intent intent = new Intent(this, AddPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    /**
     * True only when the view model reports a valid user. It reads viewModel directly.
     */
    private Boolean hasRequiredData() {
        Boolean rc = false;

        if (viewModel.isUserValid()) {
            rc = true;
        }
        return rc;
    }

    /**
     * Uses clear() rather than unsubscribe(), so setupRx can reuse the same container later.
     */
    public void unsubscribeRx() {
        if(compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    private void unsubscribeViewModel() {
        if(viewModel != null) { viewModel.unsubscribeRx(); }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For an invalid user, the view model's own subscriptions are stopped and the screen
        // closes, without updating the list.
        if(hasRequiredData()) {
            if ((viewModel == null) || (binding == null)) {
                setupViewModel();
                setupBinding();
                setupRx();
            }
            // Runs on every resume and builds a fresh adapter, so coming back from the add or
            // detail screens shows the current cards.
            updateUi();
        } else {
            unsubscribeViewModel();
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        unsubscribeRx();
        if(viewModel != null) { viewModel = null; }
        super.onDestroy(); }

    private void showDialog(String error) {
        // The snackbar is anchored to the screen's root view, with white, centred text.
        Snackbar snackbar = Snackbar.make(binding.viewCreditCardsParent, error, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void updateUi() {
        final ArrayList<CreditCard> cards = viewModel.getCards();
        mAdapter = new CreditCardListAdapter(this, cards, viewModel);

        ListView libraryList = (ListView) binding.creditCardListView;
        libraryList.setAdapter(mAdapter);
        // The empty view replaces the list whenever the adapter has no cards.
        libraryList.setEmptyView(findViewById(R.id.credit_card_select_empty_list_view));

        // The click listener is attached only when the list had cards at this point. A list that
        // starts empty gets no listener until updateUi runs again on a later resume.
        if(cards.size() > 0) {
            libraryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedRow = i;
                    // Guards against a tap on a row the current list no longer has after the data
                    // changed.
                    final ArrayList<CreditCard> currentCards = viewModel.getCards();
                    if ((currentCards != null) && (currentCards.size() > i)) {
                        CreditCard card = currentCards.get(i);
                        int cardId = card.getCardId();
                        // When the adapter holds exactly one card, its detail opens with
                        // NO_DELETE_BUTTON; with two or more, SHOW_DELETE_BUTTON.
                        if (getCreditCardAdapter(ViewCreditCardsActivity.this).getCount() == 1) {
                            screenNavigationService
                                    .gotoViewCreditCard(ViewCreditCardsActivity.this,
                                            cardId,
                                            ActivityNavigator.NO_DELETE_BUTTON);

                        } else {
                            screenNavigationService
                                    .gotoViewCreditCard(ViewCreditCardsActivity.this,
                                            cardId,
                                            ActivityNavigator.SHOW_DELETE_BUTTON);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessor that lets the anonymous click listener read the current adapter.
     */
    static CreditCardListAdapter getCreditCardAdapter(ViewCreditCardsActivity activity) {
        return activity.mAdapter;
    }

    /* Events */
    private void whenCardDeleted(Boolean didDelete) {
        // Because of the filter in setupRx only true arrives here. The list is told its data is no
        // longer valid.
        if(didDelete == true) {
            mAdapter.notifyDataSetInvalidated();
        }
    }

    private void whenCardMadePrimary(Boolean didChange) {
        // Reloads the cards from the view model into the existing adapter rather than building a
        // new one.
        final ArrayList<CreditCard> cards = viewModel.getCards();
        mAdapter.updateCards(cards);
        mAdapter.notifyDataSetChanged();
    }

    private void whenCreditCardsUpdated(Boolean cardsUpdated) {
        final ArrayList<CreditCard> cards = viewModel.getCards();
        mAdapter.updateCards(cards);
        mAdapter.notifyDataSetChanged();
    }

    private void whenHttpFails(String error) { showDialog(error); }
    /**
     * Any error on didHttpFail shows the no-connection message instead of the error's details.
     */
    private void whenHttpFailsError(Throwable t) { showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource())); }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode must equal 1, which is Activity.RESULT_FIRST_USER, not RESULT_OK (-1). A
        // child that returns RESULT_OK therefore shows nothing.
        int RESULT_SIGNUP_OK = 1;

        if(( resultCode == RESULT_SIGNUP_OK)
            && (requestCode == 1)) {
            // "result" defaults to 5 when the extra is missing; 1 means success
            int pid = data.getIntExtra("result", 5);
            if (pid == 1) {
                String msg = getResources().getString(R.string.cc_posting_success);
                // Unlike showDialog, this snackbar keeps the default text colour and only centres
                // the text.
                Snackbar snackbar = Snackbar.make(binding.viewCreditCardsParent, msg, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                snackbar.show();
            }
        }
    }
}
