/*
 * Signs a user in with email and password, then moves them through the remaining setup screens.
 * The login button and the password field's done action call attemptLogin, which passes the
 * credentials to the injected LoginViewModel. Results come back on two Rx streams, subscribed in
 * setupRx, and are handled by whenLoginResponse or by the failure handlers. loginButtonState
 * follows the button animation (0 idle, 1 loading, 2 done) so onPause can reset it. The vehicle
 * and card screens are started for a result, and onActivityResult calls gotoNextStep to choose the
 * next screen from the view model's login state.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.daldario.cloud.integration.messenger.MessengerAccount;
import com.daldario.cloud.ui.structure.controller.ChatController;
import com.daldario.cloud.ui.structure.controller.ChatLoadResponse;
import com.daldario.cloud.ui.structure.controller.ChatLoadedListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import chat.ChatConfig;
import app.navigation.ActivityNavigator;
import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.LoginBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.io.IOException;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

public class LoginActivity extends BaseActivity implements ChatLoadedListener {

    /**
     * Request codes that onActivityResult uses to tell which finished screen is reporting back.
     */
    public static int VERIFY_PHONE_RETURN_CODE = 1;
    public static int ADD_VEHICLE_RETURN_CODE = 2;
    public static int ADD_CREDIT_CARD_RETURN_CODE = 3;

    /**
     * Nothing in this class assigns viewModel or screenNavigationService, so they are expected to
     * be filled by the inject call in setupViewModel; this is why they are not private.
     */
    LoginViewModel viewModel;
    private LoginBinding binding;
    public ActivityNavigator screenNavigationService;

    /**
     * This is the intent that started this activity, kept so gotoPhoneVerification can return it
     * to the caller with an added "result" extra.
     */
    Intent returnIntent;

    /**
     * Holds 0 when the button is idle, 1 while a login request is in flight (set in attemptLogin)
     * and 2 after the success check mark is shown.
     */
    int loginButtonState = 0;

    /**
     * Finishes with result code 1, which tells the caller to continue with phone verification;
     * whenLoginResponse runs it 500 ms after a login without a token.
     */
    private Runnable gotoPhoneVerification = new Runnable(){
        @Override
        public void run() {
            returnIntent.putExtra("result",1);
            setResult(1,returnIntent);
            finish();
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler phoneVerificationHandler = new Handler();

    /**
     * The Bundle key "flowState" with value 0 is what the payment screen reads; the result comes
     * back to onActivityResult under ADD_CREDIT_CARD_RETURN_CODE.
     */
    private void addCreditCard(){
        Intent i = new Intent(this, AddPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState",0);
        i.putExtras(bundle);
        startActivityForResult(i,ADD_CREDIT_CARD_RETURN_CODE);
    }
    /**
     * Like addCreditCard, this passes flowState 0 and returns through onActivityResult under
     * ADD_VEHICLE_RETURN_CODE.
     */
    private void addNewVehicle(){
        Intent i = new Intent(this, AddVehicleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState",0);
        i.putExtras(bundle);
        startActivityForResult(i,ADD_VEHICLE_RETURN_CODE);
    }
    private void attemptLogin() throws IOException {
        // Clears any earlier error, hides the keyboard and starts the loading animation before the
        // request, so the user cannot keep typing during a pending login. The outcome arrives
        // asynchronously through the streams set up in setupRx.
        binding.loginErrorMsg.setVisibility(View.INVISIBLE);
        hideSoftKeyBoard();
        loginButtonState = 1;
        binding.loginButton.startAnimation();

        String email = binding.email.getText().toString();
        String password = binding.password.getText().toString();
        viewModel.login(email,password);
    }

    /**
     * Return to the caller, asking it to show the change password screen
     */
    private void changePassword() {
        // This reuses the launching intent as the result data and returns result code 2, which
        // differs from the code 1 used for phone verification.
        Intent i = getIntent();
        i.putExtra("result",1);
        setResult(2,i);
        finish();
    }

    private void confirmUserWithMixpanel() {
        // Returns without doing anything unless both a normalized phone number and an email are
        // known. In that case the phone number becomes the identity for both event tracking and
        // the people profile.
        if (viewModel == null ) return;
        String phoneNumber = viewModel.userInstance.getPhoneNormalized();
        String email = viewModel.userInstance.getEmail();
        if (phoneNumber == null || email == null) return;

        viewModel.userInstance.writeAliasToPhone(phoneNumber);
        mMixpanel.identify(phoneNumber);
        mMixpanel.getPeople().identify(phoneNumber);
    }

    private Boolean hasRequiredData() {
        return true;
    }
    private void gotoNextStep(){
        // The next screen depends on the view model's current state. For example, NO_VEHICLE opens
        // the vehicle screen. After it returns, onActivityResult calls this again, and if the
        // state is now WITH_VEHICLE the card screen opens. Any state not listed here opens
        // nothing.
        LoginViewModel.LoginState state = viewModel.getLoggedinState();
        if (state  == LoginViewModel.LoginState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD_WITH_TOKEN) {
            Intent i = new Intent(this, MapsActivity.class);
            // The map screen is started as a new task but this activity is not finished.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        else if (state == LoginViewModel.LoginState.LOGGED_IN_WITH_VEHICLE_WITH_TOKEN) {
            addCreditCard();
        }
        else if (state == LoginViewModel.LoginState.LOGGED_IN_NO_VEHICLE_WITH_TOKEN) {
            addNewVehicle();
        }
    }
    /**
     * Retrieve the error state passed in the intent extras
     * @return error state, -1 if none
     */
    private int retrieveDataFromBundle() {
        // Bundle.getInt gives 0 for a missing key, so a launch with extras but no "errorState"
        // returns 0, not -1. Only the value 1 makes onCreate show the error message.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getInt("errorState");
        }
        else {
            return -1;
        }
    }

    private void setupRx() {
        // Existing subscriptions are cleared first, because onResume can call this again and
        // duplicate subscriptions would run each handler twice.
        if (compositeSubscription == null) { compositeSubscription = new CompositeSubscription();}
        if (compositeSubscription.hasSubscriptions()) { compositeSubscription.clear();}

        compositeSubscription.add(viewModel.isLoginResponseOk.subscribe(tokenIsOk -> whenLoginResponse(tokenIsOk)));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(errorString -> whenHttpFails(errorString),error -> whenHttpFailsError(error)));
    }
    private void showDialog(String message) {
        // The message is anchored to the scroll view. The Material snackbar's own text view is
        // looked up so its text can be made white and centred.
        Snackbar s = Snackbar.make(binding.loginScrollView, message, Snackbar.LENGTH_LONG);
        View view = s.getView();
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(ContextCompat.getColor(application,R.color.white));
        txtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        s.show();
    }
    private void whenHttpFails(String errorString) {
        // Reverting the button and resetting loginButtonState to 0 lets the user try again after a
        // server-reported failure.
        binding.loginButton.revertAnimation();
        loginButtonState = 0;
        showDialog(errorString);
    }
    private void whenHttpFailsError(Throwable errorString) {
        // Any error raised by the failure stream itself is shown as the generic no-connection
        // message instead of its own text.
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }
    private void whenLoginResponse( LoginViewModel.LoginState result) {

        // Credentials were accepted but there is no token yet. The check mark is shown, and after
        // 500 ms the activity returns result 1 to its caller for phone verification.
        if (result == LoginViewModel.LoginState.LOGGED_IN_WITHOUT_TOKEN) {
            confirmUserWithMixpanel();
            binding.loginButton.doneLoadingAnimation(R.color.aaBtnGreen,checkIcon);
            loginButtonState = 2;

            phoneVerificationHandler.postDelayed(gotoPhoneVerification,500);
        }
        else if (result == LoginViewModel.LoginState.NOT_LOGGED_IN_INVALID_DEVICE) {
            // The device is not recognised, so the user is sent to the change-phone screen. The
            // button is left as it is; onPause reverts it when this screen is covered.
            screenNavigationService.gotoChangePhone(this,0);
        }
        else if (result == LoginViewModel.LoginState.NOT_LOGGED_IN_ERROR){
            binding.loginButton.revertAnimation();
            loginButtonState = 0;
        }
    }

    public void launchChat() {

        // The account is built from the ChatConfig singleton's deployment id and domain. The
        // container and spinner are shown before the controller loads, because loading finishes
        // asynchronously in the listener below.
        MessengerAccount account = new MessengerAccount(
                ChatConfig.getInstance().getChatSystemDeploymentId(),
                ChatConfig.getInstance().getChatSystemDomain()
        );

        account.setLogging(Boolean.TRUE);
        FrameLayout chatContainer = (FrameLayout)findViewById(R.id.chatLayout);

        chatContainer.setVisibility(View.VISIBLE);
        ProgressBar loadingProgress = (ProgressBar)findViewById(R.id.progressBar);
        loadingProgress.setVisibility(View.VISIBLE);

        new ChatController.Builder(this.getApplicationContext()).build(account, new ChatLoadedListener() {
            @Override
            public void onComplete(ChatLoadResponse response) {
                loadingProgress.setVisibility(View.GONE);

                // On error the panel is hidden and the chat button is shown again, because
                // onChatButtonClick hid it.
                if (response.getError() != null) {
                    // Error occurred
                    chatContainer.setVisibility(View.GONE);
                    findViewById(R.id.chatButton).setVisibility(View.VISIBLE);
                } else {
                    // Fragment was generated
                    getSupportFragmentManager().beginTransaction().replace(R.id.chat_fragment, response.getFragment(), "chat").commit();
                    ImageButton closeChatButton = (ImageButton)findViewById(R.id.closeButton);
                    closeChatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chatContainer.setVisibility(View.GONE);
                            findViewById(R.id.chatButton).setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().remove(response.getFragment()).commit();
                        }
                    });
                }
            }
        });
    }

    /**
     * This interface callback has no body. Chat loading is reported to the anonymous listener in
     * launchChat instead.
     */
    @Override
    public void onComplete(ChatLoadResponse response) {

    }

    public LoginActivity() { }

    // Confirm the finished step, then continue with the next one
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each finished step shows a confirmation and then asks for the next step. A cancelled
        // vehicle or card step leaves the user here; resultCode is ignored for phone verification.
        if (requestCode == VERIFY_PHONE_RETURN_CODE) {
            // This branch runs whatever resultCode is returned. The vehicle and card branches
            // below need a result other than RESULT_CANCELED.
            showDialog(getResources().getString(R.string.phone_number_verified));
            gotoNextStep();
        }
        else if (requestCode == ADD_VEHICLE_RETURN_CODE && resultCode != RESULT_CANCELED) {
            showDialog(getResources().getString(R.string.vehicle_added));
            gotoNextStep();
        }
        else if (requestCode == ADD_CREDIT_CARD_RETURN_CODE && resultCode != RESULT_CANCELED) {
            showDialog(getResources().getString(R.string.credit_card_added));
            gotoNextStep();
        }
    }

    public void onChatButtonClick(View v) {
        launchChat();
        findViewById(R.id.chatButton).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // returnIntent must be captured before any result is set, because gotoPhoneVerification
        // writes into it.
        returnIntent = getIntent();
        // Order matters here. Injection supplies viewModel, which setupBinding attaches to the
        // layout and setupRx subscribes to. setupUi looks up views that only exist after
        // setContentView in setupBinding.
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();
        if (retrieveDataFromBundle() == 1) {
            binding.loginErrorMsg.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        // Subscriptions are cleared before teardown so that a late login or failure event cannot
        // reach the binding of a destroyed activity.
        unsubscribeRx();
        if (viewModel != null) { viewModel = null;}
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();

        // Both the loading state and the done state reset to an idle button. Coming back from
        // another screen therefore shows a clickable login button and not a spinner or check mark.
        if (loginButtonState == 1){
            binding.loginButton.revertAnimation();
            loginButtonState = 0;
        }else if (loginButtonState == 2){
            binding.loginButton.revertAnimation();
            loginButtonState=0;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (hasRequiredData()) {
            // onCreate normally sets both, so this rebuild runs only when one of them is missing.
            if (viewModel == null || binding == null) {
                setupViewModel();
                setupBinding();
                setupRx();
            }
        }
        else {
            goBack();
        }
    }
    @Override
    public void setupBinding() {
        // The layout is inflated only once, because a second setContentView would replace the
        // screen and drop its state. The view model and listeners are attached again on every
        // call.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        }
        binding.setViewModel(viewModel);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    attemptLogin();
                }catch (IOException e){
                }
            }
        });

        binding.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key on a hardware keyboard. Returning true consumes
                // the action so the editor does not handle it again.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    try {
                        attemptLogin();
                    }catch (IOException e){
                    }
                    return true;
                }
                return false;
            }
        });
        binding.loginChangePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });

        binding.email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                // Hiding the keyboard when focus leaves either field keeps it from covering the
                // button.
                if (!gainFocus) {
                    // User has left this field
                    hideKeyboard(view);
                }
            }
        });

        binding.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                if (!gainFocus) {
                    // User has left this field
                    hideKeyboard(view);
                }
            }
        });
    }

    public void setupUi() {
        FloatingActionButton chatButton = (FloatingActionButton)findViewById(R.id.chatButton);

        Configuration config = getResources().getConfiguration();
        // Only the first preferred locale is checked. The chat button is hidden for French as used
        // in Canada, or when chat is turned off in ChatConfig.
        Locale locale = config.getLocales().get(0);

        if (("fr".equals(locale.getLanguage()) && "CA".equals(locale.getCountry())) || !ChatConfig.getInstance().isChatSystemEnabled()) {
            // Hide chat button for Canadian French or when chat is disabled
            chatButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViewModel() {
        // A view-model component scoped to this activity is built on the app component, and its
        // inject call fills the injected fields of this activity.
        viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }
    public void unsubscribeRx() {
        if (compositeSubscription != null) { compositeSubscription.clear();}
    }

}
