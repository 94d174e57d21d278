/*
 * Screen where the user enters the SMS code that verifies a phone number. onCreate reads the
 * source screen and an optional new phone number from the intent extras, wires up the view model,
 * binding, Rx subscriptions and UI in that order, and then asks the view model to send a code. The
 * view model reports back through three streams: the verification result, HTTP failures and a
 * received code. A successful result plays the button's done animation and, after 500 ms, finishes
 * with result ADDED_VEHICLE. verifyPhoneButtonState follows the button animation so onPause can
 * undo it.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.VerifyPhoneBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class PhoneVerificationActivity  extends BaseActivity {

    VerifyPhoneViewModel viewModel;
    VerifyPhoneBinding binding;

    Intent returnIntent;

    /**
     * Values for the sourceScreen extra; FROM_ACCOUNT is also used as the result code when the
     * user picks "change phone".
     */
    public final static int IN_ACCOUNT = 1;
    public final static int FROM_LOGIN = 2;
    public final static int FROM_ACCOUNT = 3;

    public static int VERIFY_PHONE_RETURN_CODE = 1;
    public static int ADD_VEHICLE = 2;

    /**
     * Equal to IN_ACCOUNT, which is 1; this is the result code and "result" extra sent back on
     * success.
     */
    public final static int ADDED_VEHICLE = IN_ACCOUNT;

    String newPhone;

    @Inject
    public ActivityNavigator screenNavigationService;

    /**
     * 0 means idle, 1 means the loading animation is running and 2 means the done animation has
     * been shown.
     */
    int verifyPhoneButtonState = 0;
    private int sourceScreen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        returnIntent = getIntent();

        newPhone = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sourceScreen = extras.getInt("sourceScreen");
            // getString returns null if "new_phone" is absent, so newPhone can be null from here
            // on, and the later checks allow for that.
            newPhone = extras.getString("new_phone");
        }

        // The order matters: the binding needs the view model, the Rx subscriptions read the view
        // model's subjects, and setupUi reads both the binding and the view model.
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();

        try {
            // Requests a code as soon as the screen opens; an IOException leaves the screen.
            getPhoneVerificationCode();
        } catch (IOException e) {
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        unsubscribeRx();

        viewModel.unsubscribeRx();
        // Dropping the reference lets onResume see a null view model and rebuild it if the
        // activity comes back.
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }

    public void unsubscribeRx() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the loading state (1) and the done state (2) are rolled back, so the button is not
        // left animating while paused.
        if (verifyPhoneButtonState == 1) {
            binding.verifyPhoneButton.revertAnimation();
        } else if (verifyPhoneButtonState == 2) {
            binding.verifyPhoneButton.revertAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasRequiredData()) {
            // Only rebuilds the pieces when onDestroy or something else has cleared them; a normal
            // resume keeps the existing subscriptions.
            if ((viewModel == null) || (binding == null)) {
                setupViewModel();
                setupBinding();
                setupRx();
            }
        } else {
            goBack();
        }
    }

    @Override
    public void setupViewModel() {
        // A new child component is built each time, from the app component plus a ViewModelModule
        // bound to this activity, and it then injects this activity's @Inject members.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    @Override
    public void setupBinding() {
        // The content view is set only once; on a later call the same binding just gets the
        // current view model.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_verification);
        }
        binding.setViewModel(viewModel);


        binding.verifyPhonePhoneVerification.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL covers the Enter key from a hardware keyboard, so both it and the
                // soft-keyboard Done key submit the code. An IOException is ignored here, and the
                // event still counts as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE|| actionId == EditorInfo.IME_NULL) {
                    try {
                        verifyPhone();
                    } catch (IOException e) {
                    }
                    handled = true;
                }
                return handled;
            }
        });
        binding.verifyPhonePhoneVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        binding.verifyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    verifyPhone();
                } catch (IOException e) {
                    goBack();
                }
            }
        });
        // Shows the longer resendMessage snackbar first; resendVerifyPhone then shows its own
        // short snackbar after starting the resend.
        binding.verifyPhoneResendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String msg = getResources().getString(R.string.resendMessage);
                    Snackbar snackbar = Snackbar.make(binding.verifyPhoneParent, msg, Snackbar.LENGTH_LONG);

                    TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    snackbar.show();

                    resendVerifyPhone();
                } catch (IOException e) {
                }
            }
        });

        // The change-phone link is only active when no new phone was passed in. It finishes with
        // result FROM_ACCOUNT and the original intent.
        if ((newPhone == null) || (newPhone.isEmpty())) {
            binding.verifyPhoneChangePhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    setResult(FROM_ACCOUNT, intent);
                    finish();
                }
            });
        }
    }

    private void setupRx() {
        // The subscriptions are cleared before adding new ones, so a second call from onResume
        // does not subscribe twice and fire each callback twice.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        compositeSubscription.add(viewModel.isVerificationResponseOk
                .subscribe(result -> whenVerificationOk(result)));

        // Only this stream has an error handler; an error on it shows the no-connection message.
        compositeSubscription.add(viewModel.didHttpFail
                .subscribe(error -> whenHttpFails(error),
                        throwable -> whenHttpFailsError(throwable)));
        compositeSubscription.add(viewModel.whatIsCode
                .subscribe(code -> whenCodeReceived(code)));
    }

    private void setupUi() {

        String title = binding.verifyPhoneTitle.getText().toString();
        String phone;
        // The title shows the new phone when one was passed in, otherwise the account phone from
        // the view model. The change-phone text below always uses the view model's phone.
        if ((newPhone != null) && (!newPhone.equals("")))  {
            phone = newPhone;
            title = title + "\n" + newPhone;
        } else {
            phone = viewModel.getPhone();
            title = title + "\n" + phone;
        }

        binding.verifyPhoneTitle.setText(title);

        String changePhone = getResources().getString(R.string.verifyChangePhone) + " " + viewModel.getPhone();

        binding.verifyPhoneChangePhoneText.setText(changePhone);

        // When coming from login, the step indicator is hidden and the explanation text is
        // replaced.
        if (sourceScreen == FROM_LOGIN) {
            changeScreenFromLoginSource();
        }
    }

    private void changeScreenFromLoginSource() {
        binding.verifyPhoneSteps.setVisibility(View.GONE);

        String msg = getResources().getString(R.string.verifyVerify);
        binding.verifyPhoneExplanation.setText(msg);

    }

    private void getPhoneVerificationCode() throws IOException {
        viewModel.getPhoneVerificationCode();
    }

    private void resendVerifyPhone() throws IOException {
        viewModel.resendVerificationCode();

        String msg = getResources().getString(R.string.resendShort);
        Snackbar snackbar = Snackbar.make(binding.verifyPhoneParent, msg, Snackbar.LENGTH_LONG);

        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

     private void verifyPhone() throws IOException {
        hideSoftKeyBoard();

        binding.verifyPhoneButton.startAnimation();
        verifyPhoneButtonState = 1;

        String token;
        // A null editor text becomes an empty token, so the view model always gets a non-null
        // string.
        if (binding.verifyPhonePhoneVerification.getText() != null) {
            token = binding.verifyPhonePhoneVerification.getText().toString();
        } else {
            token = "";
        }
        viewModel.verifyPhone(token);
    }

    private void showDialog(String dialogMsg) {
        Snackbar snackbar = Snackbar.make(binding.verifyPhoneParent, dialogMsg, Snackbar.LENGTH_LONG);

        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(application, R.color.white));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void whenHttpFails(String error) {
        binding.verifyPhoneButton.revertAnimation();
        verifyPhoneButtonState = 0;
        showDialog(error);
    }

    private void whenHttpFailsError(Throwable throwable) {
        binding.verifyPhoneButton.revertAnimation();
        verifyPhoneButtonState = 0;
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }

    /**
     * Shows the received code in a snackbar with the verifyTestCode prefix, for example "<prefix>
     * 1234".
     */
    private void whenCodeReceived(String code) {
        String msg = getResources().getString(R.string.verifyTestCode) + " " + code;
        Snackbar snackbar = Snackbar.make(binding.verifyPhoneParent, msg, Snackbar.LENGTH_LONG);

        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(application, R.color.white));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

    private void trackVerificationWithMixPanel() {
        mMixpanel.track("Phone verified");
    }

    private void trackVerificationFailWithMixpanel() {
        // A failure is only tracked when the view model has an error object ready.
        if (viewModel != null) {
            JSONObject errorProperties = viewModel.getMixpanelErrorObject();
            if (errorProperties != null){
                mMixpanel.track("Phone verified fail", errorProperties);
            }
        }
    }

    private void whenVerificationOk(VerifyPhoneViewModel.VerifyPhoneResult result) {
        //Do the completed state on your button
        if (result == VerifyPhoneViewModel.VerifyPhoneResult.PHONE_VERIFIED_FAIL) {
            trackVerificationFailWithMixpanel();

            binding.verifyPhoneButton.revertAnimation();
            verifyPhoneButtonState = 0;

            return;
        } else {
            // checkIcon comes from the base activity. State 2 tells onPause to revert this
            // finished animation.
            binding.verifyPhoneButton.doneLoadingAnimation(R.color.verifyPhoneStartButtonText, checkIcon);
            verifyPhoneButtonState = 2;

            trackVerificationWithMixPanel();

            // Both delayed runnables finish with the same result code; the 500 ms delay lets the
            // done animation show before the screen closes.
            if (sourceScreen == FROM_ACCOUNT) {
                h.postDelayed(gotoAccount, 500);
            } else {
                h.postDelayed(gotoAddVehicle, 500);
            }
        }
    }

    /**
     * Created with the thread that builds the activity, so the delayed runnables run on that
     * thread's looper.
     */
    private Handler h = new Handler();

    private Runnable gotoAccount = new Runnable() {
        @Override
        public void run() {
            // getIntent() here and returnIntent in gotoAddVehicle both come from getIntent(), so
            // each puts the "result" extra into the intent that started this screen.
            Intent intent = getIntent();
            intent.putExtra("result", ADDED_VEHICLE);
            setResult(ADDED_VEHICLE, intent);
            finish();
        }
    };

    private Runnable gotoAddVehicle = new Runnable() {
        @Override
        public void run() {
            returnIntent.putExtra("result", ADDED_VEHICLE);
            setResult(ADDED_VEHICLE, returnIntent);
            finish();
        }
    };

    private Runnable gotoAddPayment = new Runnable() {
        @Override
        public void run() {
            screenNavigationService.gotoAddPayment(PhoneVerificationActivity.this, 0);
        }
    };

    /**
     * Always returns true, so onResume never takes the goBack branch.
     */
    private Boolean hasRequiredData() {
        boolean ok = true;
        return ok;
    }
}
