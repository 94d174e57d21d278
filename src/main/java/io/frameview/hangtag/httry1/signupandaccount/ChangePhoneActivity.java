/*
 * A screen where the user enters a new phone number and picks a country code, submits them through
 * the view model, and on success returns the new number to the caller. The flowState extra is 0
 * for sign-up and 1 for the profile screen. In the profile flow the entry area and change button
 * start hidden, with the help button and a toolbar shown. onCreate reads the extra, injects the
 * view model, binds the layout, looks up the views and then subscribes to three streams: success,
 * limit reached and HTTP failure. These streams set the button animation, the result returned and
 * which views are visible.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.ChangePhoneBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.io.IOException;
import java.util.List;

import app.navigation.ActivityNavigator;

import rx.subscriptions.CompositeSubscription;

public class ChangePhoneActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener {

    private ChangePhoneBinding binding;
    private CoordinatorLayout parentLayout;
    private CircularProgressButton changePhoneButton;
    private CircularProgressButton helpButton;
    private LinearLayout mainContent;
    private EditText phoneView;
    private TextView maxLimitErrorView;
    /**
     * -1 when the intent has no extras; otherwise the value read in onCreate. A missing key in
     * extras that do exist reads as 0.
     */
    int flowState;

    public ActivityNavigator screenNavigationService;

    /**
     * Set by onItemSelected; null until the spinner reports a selection.
     */
    String countryCode;

    /**
     * Injected in onCreate and nulled in onDestroy.
     */
    ChangePhoneViewModel viewModel;



    private void changePhone() throws IOException {

        // Hides the keyboard before the button starts animating.
        hideSoftKeyBoard();
        changePhoneButton.startAnimation();
        // Sends the text as shown, including any separators that the formatting watcher inserted.
        String phone = phoneView.getText().toString();
        viewModel.changePhone(phone, countryCode);

    }



    private void gotoHelp() {
        screenNavigationService.gotoHelp(this);
    }



    private Boolean hasRequiredData() {
        // Because this returns true, onResume never calls goBack.
        return true;
    }




    private void setupCountryCodeSpinner() {

        // The view model supplies the codes; the array keeps their order for the spinner
        // positions.
        List<String> countryCodes = viewModel.getCountryCodes();

        String[] array = countryCodes.toArray(new String[countryCodes.size()]);

        final Spinner spinner = (Spinner) findViewById(R.id.countryCodeSpinner);

        ArrayAdapter<String> countryCodesAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_small_text_item, array);
        // The drop-down uses the same small row layout as the closed spinner.
        countryCodesAdapter.setDropDownViewResource(R.layout.simple_spinner_small_text_item);
        spinner.setAdapter(countryCodesAdapter);
        spinner.setOnItemSelectedListener(this);

    }


    private void setupRx() {

            // Created when needed and cleared before subscribing, so handlers are not duplicated
            // if this runs again.
            if (compositeSubscription == null)
            {
                compositeSubscription = new CompositeSubscription();
            }

            // Reset subscriptions
            if (compositeSubscription.hasSubscriptions()) {
                compositeSubscription.clear();
            }

            // Phone change is ok
            compositeSubscription.add(
                    viewModel.didPhoneChange
                            .subscribe(isOk -> {
                                // A true emission finishes the screen; a false one only resets the
                                // button.
                                whenPhoneChangeOk(isOk);
                            }));

            // Limit reached
            compositeSubscription.add(
                    viewModel.wasPhoneLimitReached
                            .subscribe(limitReached -> {
                                // Only a true value changes the UI; false is ignored.
                                whenPhoneLimitReached(limitReached);
                            }));

            // HTTP Fail
            compositeSubscription.add(
                    viewModel.didHttpFail
                            .subscribe(error -> {
                                // Each emission is an error message for the Snackbar.
                                whenHttpFails(error);
                            }));

    }


    private void setupToolbar() {
        // Used only in flow 1, for the back arrow and the change-phone title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getApplicationContext().getString(R.string.changePhone_actionbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }



    private void setupUi() {

        // Must run after the content view is set, and after flowState is read, since the layout
        // choices below depend on it.
        parentLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        mainContent = (LinearLayout)findViewById(R.id.loginSignupBottomContainerID);

        changePhoneButton = (CircularProgressButton) findViewById(R.id.changePhone_changePhone);
        changePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The click starts the change request; an IOException from it is caught here
                    // and nothing more happens.
                    changePhone();
                } catch (IOException e) {
                }
            }
        });

        helpButton = (CircularProgressButton) findViewById(R.id.changePhone_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoHelp();
            }
        });

        // Profile flow: hides the title and entry area and the change button, and shows the help
        // view and help button.
        if (flowState == 1) {
            setupToolbar();
            ((LinearLayout) findViewById(R.id.changePhoneTitle)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.changePhoneHelpView)).setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.INVISIBLE);
            changePhoneButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
        }
        else {
            // Other flows install the toolbar and then hide it.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setVisibility(View.GONE);
        }


        maxLimitErrorView = (TextView) findViewById(R.id.changePhone_maxLimitError);

        phoneView = (EditText) findViewById(R.id.changePhone_phone);
        // Formats the digits as a phone number while the user types.
        phoneView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        setupCountryCodeSpinner();

        TextView skipTextView= (TextView) findViewById(R.id.changePhone_skip);
        // The skip link is hidden in flow 1, but its listener is still attached.
        if (flowState == 1) {
            skipTextView.setVisibility(View.GONE);
        }
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with result code 3 and no extras, without sending anything to the view
                // model.
                int from_changePhone_skipChangePhone = 3;
                Intent intent = getIntent();
                setResult(from_changePhone_skipChangePhone, intent);
                finish();
            }
        });

    }



    private void showDialog(String message) {
        // Same red, centred Snackbar as on other screens, anchored to rootLayout.
        Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.snack_bar_error_red));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }





    //////////////////////
    // RX METHODS
    //////////////////////


    private void whenHttpFails(String errorMessage) {
        // Reverts the button so the user can retry, then shows the server's message.
        changePhoneButton.revertAnimation();
        showDialog(errorMessage);
    }



    /**
     * On success, return the new phone number to the caller.
     * Otherwise stop progress button.
     */
    private void whenPhoneChangeOk(Boolean isOk) {
        if (isOk) {

            int from_changePhone = 1;
            Intent intent = getIntent();
            // The caller gets the field's text as displayed, formatting included, under
            // "new_phone" with result code 1.
            intent.putExtra("new_phone", phoneView.getText().toString());
            setResult(from_changePhone, intent);
            finish();
        }
        else {
            changePhoneButton.revertAnimation();
        }
    }



    /**
     * Stop progress button.
     * Hide "change" buttton, so that they don't press it again and again.
     */
    private void whenPhoneLimitReached(Boolean isLimitReached) {
        if (isLimitReached) {
            // Hides the entry area and the change button so the request can't be repeated, and
            // shows the help button and the limit message.
            mainContent.setVisibility(View.GONE);
            changePhoneButton.revertAnimation();
            changePhoneButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
            maxLimitErrorView.setVisibility(View.VISIBLE);
        }
    }




    //////////////////////
    // OVERRIDE METHODS
    //////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve data from previous screen
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle leaves -1; the comments below give the meanings of the other
        // values.
        flowState = -1;
        // 0 = From sign up flow
        // 1 = From View Profile screen
        if (extras != null) {
            flowState = extras.getInt("flowState");
        }

        // The same layout is set again from the binding below, which replaces this inflation.
        setContentView(R.layout.activity_change_phone);

        // Inject dependencies into this activity
        viewModelComponent =
                ((HangTagApplication)getApplication()).getAppComponent().plus(new ViewModelModule(this));
        // Injection must happen before binding, because binding attaches viewModel.
        viewModelComponent.inject(this);

        // findViewById in setupUi finds views from this bound inflation, since it is the current
        // content.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        binding.setViewModel(viewModel);

        // setupUi runs before setupRx because the handlers use changePhoneButton, helpButton and
        // the other views it looks up.
        setupUi();
        setupRx();
    }



    @Override
    public void onDestroy() {
        // Clearing the subscriptions stops emissions from reaching views after destruction.
        unsubscribeRx();
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Spinner spinner = (Spinner) parent;
        // The only spinner with this listener is the country-code spinner, so every selection sets
        // countryCode.
        countryCode = (String) parent.getItemAtPosition(pos);
    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();

        if (hasRequiredData()) {
            // setupViewModel has an empty body in this class, so this branch only matters in
            // subclasses that override it.
            if (viewModel == null) {
                setupViewModel();
            }

        } else {
            goBack();
        }

    }




    /**
     * Empty: the binding is created directly in onCreate.
     */
    @Override
    public void setupBinding() {

    }



    /**
     * Empty: injection happens directly in onCreate.
     */
    @Override
    public void setupViewModel() {

    }



    public void unsubscribeRx() {
        // clear() keeps the container usable if setupRx runs again.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

}
