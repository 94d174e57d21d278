/*
 * Collects email, password, phone and a country string chosen from a spinner, hands them to
 * SignupViewModel and reacts to what it reports back. onCreate injects the view model, inflates
 * and wires the data binding, subscribes through compositeSubscription to the view model's two
 * PublishSubjects (signup outcome and HTTP failure text), then fills the spinner and decides
 * whether the chat button shows. A submit from the button or the keyboard goes ahead only when the
 * terms checkbox is ticked. Success records analytics and, after a short pause for the check
 * animation, finishes with result 1; failure reverts the button. An optional chat panel can be
 * loaded and closed in place.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldario.cloud.integration.messenger.MessengerAccount;
import com.daldario.cloud.ui.structure.controller.ChatController;
import com.daldario.cloud.ui.structure.controller.ChatLoadResponse;
import com.daldario.cloud.ui.structure.controller.ChatLoadedListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import com.facebook.appevents.AppEventsLogger;
import chat.ChatConfig;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import org.joda.time.format.DateTimeFormat;
import app.navigation.ActivityNavigator;
import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.SignupBeginBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class SignupActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, ChatLoadedListener {

    /* Binding and Data */
    private SignupBeginBinding binding;
    /**
     * Set during setupViewModel's injection and nulled in onDestroy; onResume rebuilds the view
     * model, binding and subscriptions when this or binding is null.
     */
    SignupViewModel viewModel;
    public ActivityNavigator screenNavigationService;

    /* Screen Data */
    private String countryCode;

    /**
     * Waits 500 ms so the button's completed check can be seen, then on the UI thread adds extra
     * result 1 to the launching intent, sets result code 1 and finishes. whenSignupOk hands it to
     * an executor as a plain Runnable, so run executes on the executor's thread rather than as a
     * started thread; an interrupt just ends the wait early.
     */
    Thread gotoPhoneVerificationThread = new Thread() {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.putExtra("result", 1);
                    setResult(1, intent);
                    finish();
                }
            });
        }
    };

    private Runnable gotoPhoneVerification = new WeakParentRunnable(this){

        @Override
        public void runWithParent(SignupActivity parent) {
            Intent intent = getIntent();
            intent.putExtra("result", 1);
            setResult(1, intent);
            finish();
        }
    } ;

    /**
     * Holds the activity only through a WeakReference, so a queued runnable does not keep a
     * destroyed activity reachable. run forwards to runWithParent only while the reference still
     * resolves; subclasses put their work in runWithParent, which does nothing by default.
     */
    public static class WeakParentRunnable implements Runnable {
        private final WeakReference<SignupActivity> parentReference;

        public WeakParentRunnable(SignupActivity parent) {
            parentReference = new WeakReference<SignupActivity>(parent);
        }

        @Override
        public void run() {
            if (parentReference != null) {
                SignupActivity parent = parentReference.get();
                if (parent != null) {
                    runWithParent(parent);
                }
            }
        }

        public void runWithParent(SignupActivity parent) {
        }
    }

    /*************** Activity Overrides ***************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setupBinding binds viewModel, setupRx subscribes to its subjects, and
        // setupUi reads both the view model's country list and the binding's spinner, so injection
        // must come first.
        super.onCreate(savedInstanceState);
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();
    }

    @Override
    public void onDestroy() {
        // Clearing the subscriptions drops this activity's handlers from the view model's subjects
        // before the view model reference is released.
        unsubscribeRx();
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the raw spinner text, e.g. "CA   +1"; SignupViewModel.signUp later splits it into
        // the two-letter country and the last character as the dialing code.
        countryCode = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Keeps whatever countryCode was last selected.
        return;
    }

    @Override
    protected void onPause() {
        super.onPause();
        gotoPhoneVerification = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasRequiredData()) {
            // Rebuilds only when the view model or binding is missing, so a normal resume keeps
            // the existing subscriptions; setupUi is not rerun here.
            if ((viewModel == null) || (binding == null)) {
                setupViewModel();
                setupBinding();
                setupRx();
            }
        } else {
            goBack();
        }
    }

    /*************** Binding Methods ***************/
    @Override
    public void setupBinding() {
        // Inflate the View
        if (binding == null) {
            // Inflated once; later calls reuse the binding and only rebind the view model and
            // reattach the listeners.
            binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_signup_with_splash);
        }

        // Set the Data To Be Bound To The View
        binding.setViewModel(viewModel);

        // Click button
        binding.signInSignupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sign-up runs only with the terms checkbox ticked; otherwise a snackbar asks
                    // the user to agree and no request is sent.
                    if (binding.signupCheckboxTos.isChecked()) {
                        attemptSignUp();
                    } else {
                        showTosWarning();
                    }
                } catch (IOException e) {
                    return;
                }
            }
        });

        binding.phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView t, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on a hardware keyboard. Both actions go through
                // the same terms check as the button, and returning true consumes the event.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_NULL)) {
                    try {
                        if (binding.signupCheckboxTos.isChecked()) {
                            attemptSignUp();
                        } else {
                            showTosWarning();
                        }
                    } catch (IOException e) {
                    }
                    return true;
                }
                return false;
            }
        });

        binding.loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports result code 2 (and extra result 2) on the launching intent, distinct
                // from the 1 used after a successful signup, so the caller can tell that the user
                // chose to log in instead.
                Intent intent = getIntent();
                intent.putExtra("result", 2);
                setResult(2, intent);
                finish();
            }
        });

        /* Open TOS webpage */
        binding.signupTosLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTos();
            }
        });

        // Formats digits as they are typed according to the device locale; signUp receives this
        // formatted text unchanged as the unnormalized phone.
        binding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        binding.email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (! hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        binding.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (! hasFocus) {
                    hideKeyboard(v);
                    // Leaving the field sets a single space rather than null. Focusing it replaces
                    // any server password message with the requirements hint, so a server error
                    // disappears once the field is touched.
                    viewModel.passwordError.set(" ");
                } else {
                    Resources r = getResources();
                    String info = r.getString(R.string.account_password_requirements_shorter);
                    viewModel.passwordError.set(info);
                }
            }
        });

        binding.phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (! hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
    }

    /*************** UI Methods ***************/
    public void setupUi() {
        // Requires setupViewModel and setupBinding to have run; each entry keeps the "XX   +N"
        // shape that signUp parses.
        List<String> countryCodes = viewModel.getCountryCodes();
        String[] countryCodeArray = countryCodes.toArray(new String[countryCodes.size()]);
        // Spinner item layout
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_small_text_item, countryCodeArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_small_text_item);
        binding.signupCountryCodeSpinner.setAdapter(adapter);
        binding.signupCountryCodeSpinner.setOnItemSelectedListener(this);

        // Hide the chat button for French Canadian locales or when chat is disabled
        FloatingActionButton chatButton = (FloatingActionButton) findViewById(R.id.chat_invitation_view);
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        // Only the first preferred locale is checked; Configuration.getLocales needs API level 24.
        if (("fr".equals(locale.getLanguage()) && "CA".equals(locale.getCountry()))
                || ! ChatConfig.getInstance().isChatSystemEnabled()) {
            chatButton.setVisibility(View.GONE);
        }
    }

    /*************** Model Methods ***************/
    @Override
    public void setupViewModel() {
        (viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this)))
                .inject(this);  // Invoke injection
    }

    /*************** Rx Methods ***************/
    private void setupRx() {
        // compositeSubscription is created lazily and emptied before new subscriptions are added,
        // so a repeat call from onResume does not leave two handlers on each subject, which would
        // otherwise run whenSignupOk twice per result.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
        // PublishSubjects deliver only the items emitted after subscription, so a result sent
        // while nothing is subscribed is not seen here.
        compositeSubscription.add(viewModel.isSignupResponseOk.subscribe(isOk -> whenSignupOk(isOk)));
        // The error handler fires only if didHttpFail itself terminates with an error, and then
        // shows the no-connection message.
        compositeSubscription.add(viewModel.didHttpFail.subscribe(s -> whenHttpFails(s), e -> whenHttpFailsError(e)));
    }

    public void unsubscribeRx() {
        if (compositeSubscription != null) {
            // clear, rather than unsubscribe, leaves the composite reusable by setupRx.
            compositeSubscription.clear();
        }
    }

    /****** Post REST Call Methods ******/
    private void whenSignupOk(Boolean isOk) {
        if (isOk) {
            // Without a view model or user session the create-account event is skipped entirely,
            // while the Google and Facebook events are still sent.
            if ((viewModel != null) && (viewModel.userInstance != null)) {
                trackCreateAccountWithMixpanel(viewModel.userInstance.getPhoneNormalized(),
                        viewModel.userInstance.getEmail());
            }
            trackCreateAccountWithGoogle();
            trackCreateAccountWithFacebook();

            // Switches the button to its finished state, showing checkIcon on green, before the
            // delayed finish in gotoPhoneVerificationThread.
            binding.signInSignupButton.doneLoadingAnimation(R.color.green_200, checkIcon);
            //Delay Thread here for onComplete to Green Check
            Executors.newSingleThreadExecutor().submit(gotoPhoneVerificationThread);    //Automatically to PhoneVerification
        } else {
            trackCreateAccountFailWithMixpanel();
            // Returns the button to a clickable state so the user can correct the fields that the
            // view model's error observables now show.
            binding.signInSignupButton.revertAnimation();
            return;
        }
    }

    /**
     * Left empty: launchChat passes ChatController its own listener.
     */
    @Override
    public void onComplete(ChatLoadResponse chatLoadResponse) {

    }

    /**************************************************************************************** REST Related Methods
     ****************************************************************************************/
    /****** Pre REST Call Methods ******/
    private void attemptSignUp() throws IOException {
        // The keyboard is hidden and the progress animation started before validation, because the
        // view model reports local validation failures through isSignupResponseOk as well, and its
        // false value reverts the animation.
        hideSoftKeyBoard();
        binding.signInSignupButton.startAnimation();

        String email = binding.email.getText().toString();
        String password = binding.password.getText().toString();
        String phone = binding.phone.getText().toString();
        // countryCode is whatever the spinner last delivered through onItemSelected.
        viewModel.signUp(email, password, phone, countryCode);
    }

    /**************************************************************************************** UI Related(non-REST) Methods
     ****************************************************************************************/
    /****** Pre REST Call Methods ******/
    private void gotoTos() {
        // Opened for a result with request code 1.
        Intent intent = new Intent(this, TosActivity.class);
        Bundle extras = new Bundle();
        startActivityForResult(intent, 1);
    }

    /****** Post REST Call Methods ******/
    private void showDialog(String message) {
        // Anchored on the scroll view. The snackbar's text view is found by the Material library's
        // id so it can be recoloured and centred; showTosWarning applies the same styling.
        Snackbar snackbar = Snackbar.make(binding.signupScrollView, message, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        TextView textView = (TextView) snackView .findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(application, R.color.light_green_200));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void showTosWarning() {
        Resources r = application.getApplicationContext().getResources();
        String info = r.getString(R.string.must_agree_to_tos);
        Snackbar snackbar = Snackbar.make(binding.signupScrollView, info, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        TextView textView = (TextView) snackView .findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(application, R.color.light_green_200));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void trackCreateAccountFailWithMixpanel() {
        if (viewModel != null) {
            // The failure event is sent only when getMixpanelErrorObject yields properties. signUp
            // and parseSignupResponse store the failing codes in mixpanelErrorsHashSet before they
            // report false.
            JSONObject properties = viewModel.getMixpanelErrorObject();
            if (properties != null) {
                mMixpanel.track("Create account fail", properties);
            }
        }
    }

    private void trackCreateAccountWithFacebook() {
        // Logs the standard registration-complete event name under a logger for this activity.
        AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration");
    }

    private void trackCreateAccountWithGoogle() {
        // Reports a repeatable conversion with a value of "0.00" on each successful signup.
        AdWordsConversionReporter.reportWithConversionId(
                getApplicationContext(),
                "YOUR_CONVERSION_ID",//CONVERSION_ID
                "YOUR_CONVERSION_LABEL",//CONVERSION_LABEL
                "0.00",     //VALUE
                true        //IS_REPEATABLE
        );
    }

    private void trackCreateAccountWithMixpanel(String userId, String emailAddress) {
        // If any piece is missing, only the plain event is sent, with no alias or profile update.
        if ((userId == null) || (emailAddress == null) || (viewModel == null)) {
            mMixpanel.track("Create account");
            return;
        }
        // Create the distinct id after they sign up
        mMixpanel.alias(userId, null);
        // The normalized phone passed in as userId serves as the alias, is handed to the user
        // session through writeAliasToPhone, and becomes the $phone profile value.
        viewModel.userInstance.writeAliasToPhone(userId);
        mMixpanel.getPeople().identify(mMixpanel.getDistinctId());
        mMixpanel.getPeople().set("$email", emailAddress);
        mMixpanel.getPeople().set("$phone", userId);

        // Update the time that they signed up
        final String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        DateTime currentDate = new DateTime();
        // Formatted in the default time zone, and the pattern carries no zone offset; Locale.US
        // keeps the output independent of the device language.
        String createdTimestamp = DateTimeFormat.forPattern(pattern).withLocale(Locale.US).print(currentDate);
        mMixpanel.getPeople().set("$created", createdTimestamp);

        mMixpanel.track("Create account");
    }

    /****** HTTP Failure Methods ******/
    private void whenHttpFails(String message) {
        // Reverts the button so another attempt can be made; the message arrives already localised
        // from the view model.
        binding.signInSignupButton.revertAnimation();
        showDialog(message);
    }

    private void whenHttpFailsError(Throwable throwable) {
        binding.signInSignupButton.revertAnimation();
        // Any error that terminates the failure stream is shown as the no-connection message.
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
        return;
    }

    // Helper for getting state
    private Boolean hasRequiredData() {
        return true;
    }

    /**************************************************************************************** Chat Related Methods
     ****************************************************************************************/

    /**
     * Instantiate the chat controller and launch the chat view.
     */
    public void launchChat() {
        // The deployment id and domain come from the ChatConfig singleton, and logging is turned
        // on for this account.
        MessengerAccount messengerAccount = new MessengerAccount(
                ChatConfig.getInstance().getChatSystemDeploymentId(),
                ChatConfig.getInstance().getChatSystemDomain());
        messengerAccount.setLogging(true);

        FrameLayout chatContainer = (FrameLayout) findViewById(R.id.chat_container_view);
        // The container and the progress bar show at once; the build completes asynchronously, and
        // onComplete below hides the progress bar.
        chatContainer.setVisibility(View.VISIBLE);
        ProgressBar loadingProgress = (ProgressBar) findViewById(R.id.loadingProgressBar);
        loadingProgress.setVisibility(View.VISIBLE);

        new ChatController.Builder(getApplicationContext()).build(messengerAccount, new ChatLoadedListener() {
            @Override
            public void onComplete(ChatLoadResponse response) {
                loadingProgress.setVisibility(View.GONE);
                // On error the panel is hidden and the invitation button, which onChatButtonClick
                // hid, is shown again so the user can retry.
                if (response.getError() != null) {
                    chatContainer.setVisibility(View.GONE);
                    findViewById(R.id.chat_invitation_view).setVisibility(View.VISIBLE);
                } else {
                    // Embed chat fragment in the view
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.chat_content_view, response.getFragment(), "chat")
                            .commit();

                    // Modify close button to remove the chat fragment
                    ImageButton closeButton = (ImageButton) findViewById(R.id.chat_control_close_button);
                    // Closing reverses the launch: it hides the panel, restores the invitation
                    // button and removes the same fragment instance that was added.
                    closeButton.setOnClickListener(view -> {
                        chatContainer.setVisibility(View.GONE);
                        findViewById(R.id.chat_invitation_view).setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().remove(response.getFragment()).commit();
                    });
                }
            }
        });
    }

    /**
     * Open the chat view.
     *
     * @param view android.view.View
     */
    public void onChatButtonClick(View view) {
        launchChat();
        // Hidden after launchChat starts; launchChat's callbacks show it again on error or on
        // close.
        findViewById(R.id.chat_invitation_view).setVisibility(View.GONE);
    }

    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
    }

}
