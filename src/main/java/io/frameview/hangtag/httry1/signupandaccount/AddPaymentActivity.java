/*
 * Requests a signed hash from SignupAccountViewModel on create, then loads the hosted card page
 * built from it into a WebView. The page reaches WebAppInterface under the name Android, which
 * calls showProgress; that reloads the account, and the screen finishes once the user has a card,
 * or stays with the spinner hidden. HTTP failures hide the spinner and show the message inline and
 * in a Snackbar.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;
import app.parking.HashResponse;

import chat.ChatConfig;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.databinding.AddPaymentBinding;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

/**
 * Adds a card on the payment provider's hosted page, signed with the hash the server gives. The
 * page calls back through WebAppInterface ("Android") once the card is taken; the account is then
 * read again and the screen returns to its flow (extra "flowState": 0 sign up, 1 account,
 * 2 quote). The page's address is the system property hangtag.payment.url.
 */
public class AddPaymentActivity extends BaseActivity {

    public ActivityNavigator screenNavigationService;
    SignupAccountViewModel viewModel;
    private AddPaymentBinding binding;
    private int flowState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt gives 0 when extras exist but lack the key, so that case acts as sign
            // up; -1 remains only when there are no extras.
            flowState = extras.getInt("flowState");
        }
        setupViewModel();
        setupBinding();
        setupRx();
        // Called after setupRx so the hash reply reaches showHostedPage.
        viewModel.fetchHash();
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_payment);
        setSupportActionBar(findViewById(R.id.toolbar));
        binding.setViewModel(viewModel);
        binding.addPaymentWebview.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be on for the page to call the interface.
        binding.addPaymentWebview.addJavascriptInterface(new WebAppInterface(this), "Android");
        // Skipping is offered only in the sign-up flow (0).
        binding.addPaymentSkip.setVisibility(flowState == 0 ? View.VISIBLE : View.GONE);
        binding.addPaymentSkipLink.setOnClickListener(v -> finishWithResult());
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
        compositeSubscription.add(viewModel.getHashResponseObservable().subscribe(this::showHostedPage));
        compositeSubscription.add(viewModel.getAccountResponse.subscribe(state -> {
            // The account reply's value is not used: with a card on file the screen finishes;
            // without one the spinner hides and the page stays for another try.
            if (viewModel.userInstance.hasCreditCards()) {
                finishWithResult();
            } else {
                binding.addPaymentSubmitting.setVisibility(View.GONE);
            }
        }));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(message -> {
            binding.addPaymentSubmitting.setVisibility(View.GONE);
            binding.addPaymentErrorMsg.setText(message);
            Snackbar.make(binding.parentLayout, message, Snackbar.LENGTH_LONG).show();
        }));
    }

    /**
     * The hosted page in the user's language, signed for this user.
     */
    private void showHostedPage(HashResponse hash) {
        ChatConfig config = ChatConfig.getInstance();
        // Only French picks the French page id; every other language gets the English one.
        String pageId = "fr".equals(Locale.getDefault().getLanguage()) ? config.getExactPageIdFr() : config.getExactPageIdEn();
        // The default address is used when the property is unset; Uri.Builder encodes each
        // appended value.
        Uri page = Uri.parse(System.getProperty("hangtag.payment.url", "https://checkout.parking.example/pay")).buildUpon()
                .appendQueryParameter("page", pageId)
                .appendQueryParameter("login", hash.getXlogin())
                .appendQueryParameter("sequence", hash.getSequence())
                .appendQueryParameter("timestamp", hash.getTimestamp())
                .appendQueryParameter("hash", hash.getHash())
                .build();
        binding.addPaymentWebview.loadUrl(page.toString());
    }

    /**
     * Called by the hosted page (WebAppInterface) once it has taken the card: the account is read
     * again, and the new card with it.
     */
    public void showProgress() {
        // WebView calls interface methods off the main thread, so the view change and the request
        // are moved onto it.
        runOnUiThread(() -> {
            binding.addPaymentSubmitting.setVisibility(View.VISIBLE);
            viewModel.loadAccountForUser();
        });
    }

    private void finishWithResult() {
        Intent intent = getIntent();
        // Skipping and a saved card both finish here, with the same result code and extra.
        intent.putExtra("result", 1);
        setResult(ActivityNavigator.ADDED_CREDIT_CARD, intent);
        finish();
    }
}
