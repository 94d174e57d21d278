/*
 * Runs the password reset: a reset code is requested, then the user enters the code and a new
 * password, and a successful login afterwards closes the screen. flowState from the launch extras
 * picks the mode. With 1 (account) the toolbar is shown, the code is requested at once without an
 * email and the reset fields appear immediately. With any other value (login) the user first
 * enters an email and presses send. Responses arrive on four view-model streams subscribed in
 * setupRx. Delayed runnables on delayHandler either reveal the reset form or finish with a result
 * code that depends on flowState.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.navigation.ActivityNavigator;
import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.ChangePasswordBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import rx.subscriptions.CompositeSubscription;

public class LoginChangePasswordActivity extends BaseActivity {

    /**
     * viewModel and screenNavigationService are not assigned in this class. They are expected to
     * be filled by the inject call in setupViewModel.
     */
    AccountAuthPresenter viewModel;
    /**
     * This is -1 when the launch has no extras and 0 when the extras lack the key, since
     * Bundle.getInt defaults to 0. Only 1 selects the account flow.
     */
    private int flowState;
    public ActivityNavigator screenNavigationService;

    private ChangePasswordBinding binding;

    private Handler delayHandler = new Handler();

    /**
     * Used in the login flow after a code was sent: the send button is hidden and the code and
     * new-password form is shown.
     */
    private Runnable gotoResetPasswordScreen = new Runnable() {
        @Override
        public void run() {
            binding.loginChangePasswordSendCodeButton.setVisibility(View.GONE);
            showResetPasswordScreen();
        }
    };
    /**
     * Result code 0 is returned to an account-flow caller. Result code 1 below is returned to a
     * login-flow caller, the same code and "result" extra that LoginActivity returns when it hands
     * off to phone verification.
     */
    private Runnable gotoPhoneVerificationFromAccount = new Runnable() {
        @Override
        public void run() {
            Intent i = getIntent();
            i.putExtra("result",1);
            setResult(0,i);
            finish();
        }
    };
    private Runnable gotoPhoneVerificationFromLogin = new Runnable() {
        @Override
        public void run() {
            Intent i = getIntent();
            i.putExtra("result",1);
            setResult(1,i);
            finish();
        }
    };


    private void getPasswordResetCode(Boolean animateProgress) {
        // The email is sent exactly as typed. The send-code button keeps animating until
        // whenGetPasswordResetOk or a failure handler reverts it.
        binding.loginChangePasswordSendCodeButton.startAnimation();
        String email = binding.loginChangePasswordEmail.getText().toString();
        viewModel.getPasswordResetCode(email);
    }

    private Boolean hasRequiredData() {
        return true;
    }

    private void retrieveFlowStateFromBundle(){
        Bundle bundle = getIntent().getExtras();
        flowState = -1;
        if (bundle != null) {
            flowState = bundle.getInt("flowState");
        }
    }

    private void showResetPasswordScreen() {
        // This swaps the explanation text, hides the email inputs and shows the container with the
        // reset code and new password fields.
        if (binding.loginChangePasswordResendLink != null) { binding.loginChangePasswordResendLink.setVisibility(View.VISIBLE); }
        String msg = getResources().getString(R.string.login_reset_change_password_msg);
        binding.loginChangePasswordExplanation.setText(msg);
        binding.loginChangePasswordEmailTextInputLayout.setVisibility(View.GONE);
        binding.loginChangePasswordEmail.setVisibility(View.GONE);
        binding.loginChangePasswordNextContainer.setVisibility(View.VISIBLE);

        // The click handler is attached here and not in setupBinding, so the form submits only
        // after the code step is reached. Its result comes back through didSetNewPassword and
        // didLogin.
        binding.loginChangePasswordSendResetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loginChangePasswordSendResetCodeButton.startAnimation();
                String resetCode = binding.loginChangePasswordResetCode.getText().toString();
                String newPassword = binding.loginChangePasswordNewPassword.getText().toString();
                viewModel.setNewPassword(resetCode, newPassword);
            }
        });
    }

    private void setupRx() {
        if (compositeSubscription == null) { compositeSubscription = new CompositeSubscription();}
        // Clears existing subscriptions first, because onResume may call this again and each
        // stream would otherwise invoke its handler twice.
        if (compositeSubscription.hasSubscriptions()) { compositeSubscription.clear();}

        compositeSubscription.add(viewModel.didSetNewPassword.subscribe( (result) -> {whenSetNewPassword(result);}));
        compositeSubscription.add(viewModel.didLogin.subscribe( (result) -> {whenLogin(result);}));
        compositeSubscription.add(viewModel.didPasswordCodeSend.subscribe( (result) -> {whenGetPasswordResetOk(result);}));
        compositeSubscription.add(viewModel.didHttpFail.subscribe((errorString) -> {whenHttpFails(errorString);},(error) -> whenHttpFailsError(error)));
    }
    private void setupUi(){
        // In the account flow the user is already known, so the title and logo are dropped and the
        // header is recoloured. viewModel.getPasswordResetCode() is called without an email, and
        // the reset form is shown straight away.
        if (flowState == 1){
            Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar1);
            String title = getResources().getString(R.string.toolbar_name_change_password);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // hide title and logo
            binding.changePasswordTitle.setVisibility(View.GONE);
            binding.changePasswordHangtagLogo.setVisibility(View.GONE);
            binding.changePasswordHeader.setBackgroundColor(ContextCompat.getColor(this,R.color.offWhite));
            binding.loginChangePasswordExplanation.setTextColor(ContextCompat.getColor(this,R.color.aaElementDark));

            binding.loginChangePasswordSendCodeButton.setVisibility(View.GONE);
            this.showResetPasswordScreen();
            viewModel.getPasswordResetCode();
        }
        else {
            // hide toolbar
            Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar is still installed as the action bar before being hidden, so
            // getSupportActionBar is non-null in both flows.
            setSupportActionBar(toolbar1);
            toolbar1.setVisibility(View.GONE);
        }
    }

    private void showDialog(String message) {
        // The message is anchored to this screen's scroll view, and the Material snackbar text is
        // recoloured white and centred.
        Snackbar s = Snackbar.make(binding.loginChangePasswordScrollView, message, Snackbar.LENGTH_LONG);
        View view = s.getView();
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(ContextCompat.getColor(application,R.color.white));
        txtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        s.show();
    }

    private static final Boolean ANIMATE_PROGRESS = true;

    private void whenGetPasswordResetOk(Boolean result){
        if(result) {
            // A successful send shows the check mark, and after 500 ms gotoResetPasswordScreen
            // replaces the email step with the reset form.
            binding.loginChangePasswordSendCodeButton.doneLoadingAnimation(R.color.aaBtnGreen,checkIcon);
            delayHandler.postDelayed(gotoResetPasswordScreen,500);
        }
        else {
            binding.loginChangePasswordSendCodeButton.revertAnimation();
        }
    }
    /**
     * Resets both the reset-code button and the send-code button.
     */
    private void whenHttpFails(String message) {
        binding.loginChangePasswordSendResetCodeButton.revertAnimation();
        binding.loginChangePasswordSendCodeButton.revertAnimation();
        // Failures for the send-code and set-password requests share one didHttpFail stream, and
        // this handler cannot tell which request failed.
        showDialog(message);
    }
    private void whenHttpFailsError(Throwable error) {
        binding.loginChangePasswordSendResetCodeButton.revertAnimation();
        binding.loginChangePasswordSendCodeButton.revertAnimation();
        // An error raised by the failure stream itself is shown as the generic no-connection text.
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }
    private void whenLogin(Boolean result){
        if (result){
            // Both branches show the same check mark. flowState picks the result code that is
            // returned 500 ms later: 0 for the account flow and 1 for the login flow.
            if (flowState == 1){
                binding.loginChangePasswordSendResetCodeButton.doneLoadingAnimation(R.color.aaBtnGreen,checkIcon);
                delayHandler.postDelayed(gotoPhoneVerificationFromAccount,500);
            }
            else{
                binding.loginChangePasswordSendResetCodeButton.doneLoadingAnimation(R.color.aaBtnGreen,checkIcon);
                delayHandler.postDelayed(gotoPhoneVerificationFromLogin,500);
            }
        }
        else {
            binding.loginChangePasswordSendResetCodeButton.revertAnimation();
        }
    }
    /**
     * Success leaves the button animating. Only whenLogin moves on from this screen, and a false
     * result lets the user resubmit.
     */
    private void whenSetNewPassword(Boolean result){

        if (result){

        }
        else {
            binding.loginChangePasswordSendResetCodeButton.revertAnimation();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a touch down outside the focused text field, the field loses focus and the soft
        // keyboard is hidden. The event is always passed on to super, so the tapped view still
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent( ev );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flowState has to be read before setupUi, which branches on it. setupBinding has to run
        // before setupUi, which uses the binding.
        retrieveFlowStateFromBundle();
        setupViewModel();
        setupBinding();
        setupUi();
        setupRx();
    }
    @Override
    public void onDestroy() {
        unsubscribeRx();
        if (viewModel != null) viewModel = null;
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (hasRequiredData()) {
            // onCreate normally sets both, so this rebuild runs only if one of them is missing.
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
        // The layout is inflated only once. The view model and listeners are attached again on
        // every call.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_login_change_password);
        }
        binding.setViewModel(viewModel);

        binding.loginChangePasswordSendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPasswordResetCode(ANIMATE_PROGRESS);
            }
        });

        binding.loginChangePasswordEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key on a hardware keyboard. Returning true consumes
                // the action.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    getPasswordResetCode(ANIMATE_PROGRESS);
                    return true;
                }
                return false;
            }
        });

        binding.loginChangePasswordResendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send Snackbar to let user know that Reset Code has been sent
                String msg = getResources().getString(R.string.change_password_email_sent);
                Snackbar s = Snackbar.make(binding.loginChangePasswordScrollView, msg, Snackbar.LENGTH_LONG);
                View view2 = s.getView();
                TextView txtv = (TextView) view2.findViewById(R.id.snackbar_text);
                txtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                s.show();
                // The account flow requests a new code without an email. The login flow sends
                // again with the email field's current text.
                if (flowState == 1) {
                    viewModel.getPasswordResetCode();
                }
                else {
                    getPasswordResetCode(!ANIMATE_PROGRESS);
                }
            }
        });

        binding.loginChangePasswordChangePhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The change-phone screen is opened over this one with argument 0, the same call
                // LoginActivity makes for an unrecognised device.
                screenNavigationService.gotoChangePhone(LoginChangePasswordActivity.this,0);
            }
        });

    }
    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    public void unsubscribeRx() {
        if (compositeSubscription != null) { compositeSubscription.clear();}
    }
}
