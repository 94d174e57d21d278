package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.ChangeEmailBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity for users to view and change their account email.
 *
 */
public class EmailActivity extends GateOpenBaseActivity
{
    /**
     * Injected by the component built in setupViewModel; onDestroy sets it to null, and onResume
     * rebuilds it when it is null.
     */
    @Inject EmailViewModel viewModel;
    @Inject public ActivityNavigator screenNavigationService;
    private ChangeEmailBinding binding;

    /**
     * Two handlers keep the two steps apart: this one waits before reverting the agree button, and
     * changeEmailHandler waits before showing the new-email section.
     */
    private Handler emailChangeHandler = new Handler();
    private Handler changeEmailHandler = new Handler();

    /**
     * The last step of the agree flow swaps the agree button for the new-email container, so only
     * one of the two is ever on screen.
     */
    private java.lang.Runnable showChangeEmail = new java.lang.Runnable() {
        @Override
        public void run() {binding.changeEmailAgreeButton.setVisibility(View.GONE);
            binding.changeEmailNextContainer.setVisibility(View.VISIBLE);}
    };

    // After button is done (revert the button and call code to show new email label and edit text).
    private Runnable revertAnimateButton = new Runnable() {
        @Override
        public void run() {
            // Revert the animate progress and show the done circle icon.
            binding.changeEmailAgreeButton.doneLoadingAnimation(R.color.guideline_start, checkIcon);
            // The new-email container appears 500 ms after the check icon, so the whole agree flow
            // takes about a second from the tap.
            changeEmailHandler.postDelayed(showChangeEmail, 500);
        }
    };

    private Handler gotoAccountHandler = new Handler();
    private java.lang.Runnable gotoAccount = new java.lang.Runnable() {
        @Override
        public void run() {
            // The result goes back on the intent that started this activity, and 1 in both the
            // extra and the result code means the change succeeded.
            Intent intent = getIntent();
            intent.putExtra("result", 1);
            setResult(1, intent);
            finish();
        }
    };

    /**
     * Program to change email.
     */
    private void changeEmail()
    {
        // The keyboard is hidden before the animation starts so it does not cover the button's
        // progress state.
        hideSoftKeyBoard();
        binding.changeEmailNewEmailButton.startAnimation();       // Start the animation.
        String newEmail = binding.changeEmailNewEmail.getText().toString();
        // The outcome comes back later through isChangeEmailResponseOk or didHttpFail, which are
        // subscribed in setupRx.
        viewModel.changeEmail(newEmail);
    }

    /**
     * Program to check if all the required data that the Activity
     * needs to run is present.
     * If not then return false.
     * @return Boolean
     */
    private Boolean hasRequiredData()
    {
        // Always true for now, so onResume never takes the goBack branch.
        boolean retValue = true;

        return retValue;
    }

    /**
     * Program to setup the Email Change.
     */
    private void setupEmailChange()
    {
        // Start the animation.
        binding.changeEmailAgreeButton.startAnimation();

        // Wait half a second and call the routine that reverts the button.
        emailChangeHandler.postDelayed(revertAnimateButton, 500);
    }

    /**
     * Program to setup the CompositeSubscription variable that handles the
     * Rx services.
     */
    private void setupRx()
    {
        // This method can run again from onResume; clearing first stops the view model streams
        // from being subscribed twice.
        if (compositeSubscription == null)
        {
            compositeSubscription = new CompositeSubscription();
        }

        if (compositeSubscription.hasSubscriptions())
        {
            compositeSubscription.clear();
        }

        compositeSubscription.add(viewModel.isChangeEmailResponseOk.subscribe(isOk -> whenChangeEmailOk(isOk)));

        // The second handler covers an error inside the stream itself rather than a failed
        // request; both handlers reset the button and show a message.
        compositeSubscription.add(viewModel.didHttpFail.subscribe(error -> whenHttpFails(error),
                throwable -> whenHttpFailsError(throwable)));
    }

    /**
     * Program to setup the Activity toolbar.
     */
    private void setupToolbar()
    {
        // Place a toolbar in for this activity.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Define the string for the "title"
        String titleStr = this.getResources().getString(R.string.activity_title_account);
        getSupportActionBar().setTitle(titleStr);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * Program to show the current email on the screen.
     */
    private void setupUi()
    {
        String email = viewModel.getEmail();

        binding.editEmailCurrentEmail.setText(email);
    }

    /**
     *  Program to show a modal dialog based on the message passed.
     * @param message
     */
    private void showDialog(String message)
    {
        final Snackbar signInErrorSnackbar = Snackbar.make(binding.changeEmailScrollView, message, Snackbar.LENGTH_LONG);
        // The snackbar's text view is styled by hand because the default colour and alignment do
        // not match this screen.
        View sbView = signInErrorSnackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        signInErrorSnackbar.show();
    }

    /**
     * Program making the Mixpanel call to record the user's new email.
     * @param message
     */
    private void trackEmailChangeWithMixPanel(String message)
    {
        // Track the email change with MixPanel.
        mMixpanel.getPeople().set("$email", message);
    }

    /**
     *  Program to see what action is to be taken when ChangeEmail attempt
     *  is finished.
     *  if true then begin the next process.
     *  if false, revert the button.
     *  @param isOkDone
     */
    private void whenChangeEmailOk(Boolean isOkDone)
    {
        // If everything is OK, then go back to the account screen.
        if (isOkDone)
        {
            // The email is read back from the view model rather than the text field, so tracking
            // records whatever value the view model holds after the change.
            String email = viewModel.getEmail();
            trackEmailChangeWithMixPanel(email);

            // Revert the animate progress and show the done circle icon.
            binding.changeEmailNewEmailButton.doneLoadingAnimation(R.color.guideline_start, checkIcon);

            // The 500 ms delay lets the check icon show before the activity finishes with result
            // 1.
            gotoAccountHandler.postDelayed(gotoAccount, 500);
        }
        else
        {
            // A false response only resets the button. No message is shown here; error text comes
            // through whenHttpFails.
            binding.changeEmailNewEmailButton.revertAnimation();
        }
    }

    /**
     * Program to handle an HTTP fail.
     * @param errorMessage
     */
    private void whenHttpFails(String errorMessage)
    {
        binding.changeEmailNewEmailButton.revertAnimation();
        showDialog(errorMessage);
    }

    /**
     * Program to handle error encountered processing HttpFail.
     * @param throwable
     */
    private void whenHttpFailsError(Throwable throwable)
    {
        binding.changeEmailNewEmailButton.revertAnimation();
        // The throwable is not shown to the user, and the generic no-connection text is used
        // instead.
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }


    public EmailActivity(){}

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Order matters: the binding needs the injected viewModel, and setupRx and setupUi need
        // both of them.
        setupViewModel();
        setupBinding();
        setupRx();
        setupToolbar();
        setupUi();
    }

    @Override
    public void onDestroy()
    {
        unsubscribeRx();
        // The view model is dropped after the subscriptions are cleared, so no callback runs
        // against a null view model.
        if (viewModel != null)
        {
            viewModel = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (hasRequiredData())
        {
            // The view model and binding are rebuilt only when one of them is missing, as after
            // onDestroy cleared the view model.
            if ((viewModel == null) || (binding == null))
            {
                setupViewModel();
                setupBinding();
                setupRx();
            }
        }
        else
        {
            goBack();
        }
    }

    @Override
    public void setupBinding()
    {
        // The content view is set only once; later calls reuse the existing binding and just
        // attach the view model and listeners again.
        if (binding == null)
        {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_email);
        }
        binding.setViewModel(viewModel);

        binding.changeEmailAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {setupEmailChange();}
        });

        binding.changeEmailNewEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {changeEmail();}
        });


        // When user presses "Done" (or Enter) on the keyboard start the ChangeEmail process.
        binding.changeEmailNewEmailButton.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a hardware Enter key. Returning false lets the default editor
                // action run as well.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_NULL)) {
                    changeEmail();
                }
                return false;
            }
        });

        // When focus is lost (tab or arrows keys) from the 'editEmailCurrentEmail' edit text, hide keyboard.
        binding.editEmailCurrentEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {hideKeyboard(v);}
            }
        });

        // When focus is lost (tab or arrows keys) from the 'changeEmailNewEmail' edit text, hide keyboard.
        binding.changeEmailNewEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {hideKeyboard(v);}
            }
        });

        // When arrow pressed to go back to account....
        binding.changeEmailGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Going back clears the activities above the account screen instead of just
                // finishing this one.
                screenNavigationService.gotoAccountClearTop(EmailActivity.this);
            }
        });
    }

    @Override
    public void setupViewModel()
    {
        // Each call builds a new sub-component, so the fields injected into this activity are
        // replaced with new instances.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    /**
     * Program to unsubscribe from the compositeSubscription, so there
     * are no memory leaks.
     */
    public void unsubscribeRx()
    {
        if (compositeSubscription != null)
        {
            compositeSubscription.clear();
        }
    }

}
