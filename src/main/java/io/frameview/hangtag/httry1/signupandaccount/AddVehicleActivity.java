/*
 * A screen where the user enters a licence plate, picks a state or province and submits them
 * through the view model; the result returned to the caller depends on the flowState extra (0
 * sign-up, 1 view vehicles, 2 quote). onCreate reads that extra first, then injects the view
 * model, binds the layout, subscribes to the view model's add-vehicle and HTTP-failure streams,
 * and only then sets up the UI. Those streams drive the button's loading animation and the
 * Mixpanel events. On success a handler finishes the activity 500 ms later with a result code
 * chosen by flowState.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.AddVehicleBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;
import java.util.Arrays;

import app.navigation.ActivityNavigator;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class AddVehicleActivity
        extends BaseActivity
        implements AdapterView.OnItemSelectedListener {


    /**
     * Posts the finishing runnables on the main thread 500 ms after the success animation starts,
     * so the check icon can be seen before the screen closes.
     */
    private Handler handler = new Handler();
    /**
     * Captured when the user submits; only gotoGetQuote hands it back to the caller.
     */
    private String licensePlate;
    /**
     * -1 when the intent has no extras; otherwise the value read in setupRetrieveDataFromBundle.
     * It chooses the layout, the event names and the result returned.
     */
    private int flowState;

    /**
     * Quote flow: returns result code 0 with "result" 0 and the plate, reusing the launching
     * intent as the result data.
     */
    private Runnable gotoGetQuote = new Runnable() {
        public void run() {
            Intent intent = getIntent();
            int from = 0;
            intent.putExtra("result", from);
            intent.putExtra("licensePlate", licensePlate);
            setResult(from, intent);
            finish();
        }
    };

    /**
     * Sign-up flow: returns result code 2 with "result" 1. skipStep returns the same pair.
     */
    private Runnable gotoAddPayment = new Runnable() {
        public void run() {
            Intent intent = getIntent();
            int from_addVehicle_AddPayment = 2;
            intent.putExtra("result", 1);
            setResult(from_addVehicle_AddPayment, intent);
            finish();
        }
    };

    /**
     * Used for every flowState other than 0 and 2, so both 1 and -1 end here: result code 1 with
     * "result" 1.
     */
    private Runnable gotoViewVehicles = new Runnable() {
        public void run() {
            Intent intent = getIntent();
            int from_addVehicleIsOk = 1;
            intent.putExtra("result", from_addVehicleIsOk);
            setResult(from_addVehicleIsOk, intent);
            finish();
        }
    };


    /**
     * Written only by onItemSelected, so it stays null until the spinner reports a selection.
     */
    private String mState;

    public ActivityNavigator screenNavigationService;

    /**
     * Set by the injection in setupViewModel and nulled in onDestroy; onResume rebuilds everything
     * when it is null.
     */
    AddVehicleViewModel viewModel;
    private AddVehicleBinding binding;



    /**
     * Shows add vehicle button's 'loading' state, and then calls the view model function
     * to add the vehicle.
     */
    private void addVehicle() {
        // Hides the keyboard before the button starts its loading animation.
        hideSoftKeyBoard();
        binding.addVehicleButton.startAnimation();
        // Clears the old plate and state errors so messages from an earlier attempt don't stay
        // shown while the new request runs.
        viewModel.plateError.set("");
        viewModel.stateError.set("");
        // The raw text is sent untrimmed, and the vehicle type is always "Car".
        licensePlate = binding.licensePlateNumber.getText().toString();
        viewModel.addVehicle(licensePlate,mState,"Car");
    }


    /**
     * Currently no checks.
     */
    private Boolean hasRequiredData() {
        // Because this returns true, onResume never reaches goBack.
        return true;
    }


    /**
     * If the vehicle was added, show success on the button and then return
     * a result depending on the flow. Otherwise track the failure and reset the button.
     */
    private void whenAddVehicleOk(Boolean isOk) {

        // Unboxes the emitted Boolean; a null emission would throw here.
        if (isOk) {
            trackAddVehicleForMixPanel();
            // Mapping: 0 goes to gotoAddPayment and 2 to gotoGetQuote; any other value, including
            // 1 and -1, goes to gotoViewVehicles. Each branch shows the check icon and finishes
            // 500 ms later.
            if (flowState == 0) {
                binding.addVehicleButton.doneLoadingAnimation(R.color.success_heading, checkIcon);
                handler.postDelayed(gotoAddPayment, 500);
            }
            else if (flowState == 2) {
                binding.addVehicleButton.doneLoadingAnimation(R.color.success_heading, checkIcon);
                handler.postDelayed(gotoGetQuote, 500);
            }
            else {
                binding.addVehicleButton.doneLoadingAnimation(R.color.success_heading, checkIcon);
                handler.postDelayed(gotoViewVehicles, 500);
            }
        }
        else {
            // On failure it logs the event and reverts the button so the user can try again.
            trackAddVehicleFailWithMixpanel();
            binding.addVehicleButton.revertAnimation();
        }

    }






    /**
     * Creates the subscription container when needed and clears it before subscribing, so a second
     * call from onResume doesn't leave duplicate handlers. In RxJava 1, clear() unsubscribes
     * everything but keeps the container usable for new subscriptions.
     */
    private void setupRx() {

        if (compositeSubscription == null)
        {
            compositeSubscription = new CompositeSubscription();
        }

        // Reset subscriptions
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        // Add vehicle success
        compositeSubscription.add(
                viewModel.isAddVehicleResponseOk
                        .subscribe(isOk -> {
                            // Each emission from the add-vehicle stream goes to whenAddVehicleOk.
                            whenAddVehicleOk(isOk);
                        }));


        // HTTP Fail
        compositeSubscription.add(
                viewModel.didHttpFail
                        .subscribe(
                                error -> {
                                    // onNext carries a server error message to show.
                                    whenHttpFails(error);
                                },
                        error -> {
                            // onError ends the stream, so later failures on this subscription are
                            // not delivered; the Throwable's detail is not shown to the user.
                            whenHttpFailsError(error);
                        })
        );
    }

    /**
     * Fills the state spinner with US states followed by provinces and makes this activity its
     * selection listener.
     */
    private void setupStateSpinners() {
        Spinner spinner =
                (Spinner) findViewById(R.id.stateSpinner);

        String[] providencesStringArray = getResources().getStringArray(R.array.providences);
        String[] statesStringArray = getResources().getStringArray(R.array.states);

        // Keeps the order states first, then provinces. With 2 states and 1 province, positions
        // 0–1 are states and position 2 is the province.
        ArrayList<String> allStatesArrayList = new ArrayList<>(Arrays.asList(statesStringArray));
        allStatesArrayList.addAll(Arrays.asList(providencesStringArray));

        String[] allstates = allStatesArrayList.toArray(new String[0]);

        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(
                        this,
                        R.array.providences,
                        R.layout.simple_spinner_text_item);

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_text_item, allstates);
        // The open drop-down uses a different row layout from the closed spinner.
        stateAdapter.setDropDownViewResource(R.layout.simple_spinner_text_dropdown_item);
        spinner.setAdapter(stateAdapter);
        spinner.setOnItemSelectedListener(this);

    }


    private void setupToolbar() {

        // Called only for flows 1 and 2; it installs the toolbar with a back arrow and the
        // add-vehicle title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.addVehicle_actionbar_title));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

    }



    private void trackAddVehicleFailWithMixpanel() {

        // Logs only when the view model exists and supplies an error object; otherwise nothing is
        // logged. Flows 1 and -1 both use the "Account" event name.
        if (viewModel != null) {
            JSONObject props = viewModel.getMixpanelErrorObject();
            if (props != null) {
                if (flowState == 0) {
                    mMixpanel.track("Signup Add Vehicle fail", props);
                }
                else if (flowState == 2) {
                    mMixpanel.track("Quote Add Vehicle fail", props);
                }
                else {
                    mMixpanel.track("Account Add Vehicle fail", props);
                }
            }
        }

    }



    private void trackAddVehicleForMixPanel() {

        // The event name follows the same flowState mapping as the failure events.
        if (flowState == 0) {
            mMixpanel.track("Signup Add Vehicle");
        }
        else if (flowState == 2) {
            mMixpanel.track("Quote Add Vehicle");
        }
        else {
            mMixpanel.track("Account Add Vehicle");
        }

    }


    private void setupRetrieveDataFromBundle() {

        Bundle extras = getIntent().getExtras();

        // 0 = From sign up flow
        // 1 = From View Vehicle flow
        // 2 = From Pay & Park - Quote flow

        flowState = -1;

        // When extras exist but have no "flowState" key, getInt returns 0, so the screen behaves
        // as the sign-up flow; -1 happens only when there are no extras at all.
        if (extras != null) {
            flowState = extras.getInt("flowState");
        }

    }



    private void setupUi() {
        // Setup toolbar and header text/color based on where Activity was called from
        if (flowState == 1 || flowState == 2) {
            // Flows 1 and 2 get a toolbar and lose the large title, the header and the skip link.
            // This must run after setupBinding because it uses binding.
            setupToolbar();
            // Hide large title and image
            binding.addVehicleTitleSteps.setVisibility(View.GONE);

            binding.addVehicleHeader.setVisibility(View.GONE);
            // Replaces the explanation with the text for non-sign-up flows.
            String addVehicleExplanationText = getResources().getString(R.string.addVehicle_explanation);
            binding.addVehicleExplanation.setText(addVehicleExplanationText);
            binding.addVehicleSkip.setVisibility(View.GONE);
        }
        else {
            // Flows 0 and -1 still install the toolbar as the support action bar, then hide it.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setVisibility(View.GONE);
        }
        setupStateSpinners();
    }



    private void whenHttpFails(String errorMessage) {
        // Reverts the button so it can be pressed again, then shows the server's message.
        binding.addVehicleButton.revertAnimation();
        showDialog(errorMessage);
    }



    private void showDialog(String message) {
        // The Snackbar is anchored to the parent layout. Its text view is looked up by the
        // snackbar_text id, then turned red and centred.
        Snackbar snackbar = Snackbar.make(binding.addVehicleParentLayout, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.snack_bar_error_red));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }



    private void skipStep() {

        // Finishes at once with result code 2 and "result" 1, without calling the view model. The
        // skip link is hidden in flows 1 and 2.
        int result_from_addVehicle_skipStep = 1;
        Intent intent = getIntent();
        intent.putExtra("result", result_from_addVehicle_skipStep);
        setResult(2, intent);
        finish();

    }



    private void whenHttpFailsError(Throwable error) {
        // Used when the stream errors: the Throwable is ignored and the no-connection message is
        // shown instead.
        binding.addVehicleButton.revertAnimation();
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }


    //////////////////////
    // OVERRIDE METHODS
    //////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: flowState must be known before setupBinding adds the focus listener and
        // setupUi picks the layout. The view model must be injected before binding, and binding
        // must exist before the Rx handlers touch the button.
        setupRetrieveDataFromBundle();
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();
    }


    /**
     * Clear focus and hide the keyboard when the user touches outside the focused text field.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN. It compares the raw screen coordinates with the focused
        // field's on-screen rectangle, and the event is still passed to super so the touched view
        // gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Hide title and image header and show small header.
     */
    public void moveTextFieldsUp() {
        // Called from the focus listener in flow 0 only.
        binding.addVehicleHeader.setVisibility(View.GONE);
        binding.addVehicleSmallHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Clearing the subscriptions stops view-model emissions from reaching views after the
        // activity is destroyed.
        unsubscribeRx();
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.stateSpinner) {
            // Items come from stateAdapter, so each is a String.
            mState = (String) parent.getItemAtPosition(pos);
        }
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

        // onCreate has already set viewModel and binding, so a normal resume rebuilds nothing and
        // keeps the existing subscriptions.
        if (hasRequiredData()) {
            if (viewModel == null || binding == null) {
                setupViewModel();
                setupBinding();
                setupRx();
            }

        } else {
            goBack();
        }


    }




    @Override
    public void setupBinding() {
        // Inflates the layout only once; later calls reuse the same binding and just attach the
        // current view model.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_add_vehicle);
        }
        binding.setViewModel(viewModel);

        //Move up the white layout with text fields and text field title, if from sign up flow
        if (flowState == 0) {
            // In flow 0, focusing the plate field collapses the header.
            binding.licensePlateNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        moveTextFieldsUp();
                    }
                }
            });
        }

        // Close keyboard
        binding.licensePlateNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard; gaining focus in flow 0 collapses the header. A
                // view keeps only one focus listener, so this listener replaces the one set above.
                if (!hasFocus) {
                    hideKeyboard(v);
                } else if (flowState == 0) {
                    moveTextFieldsUp();
                }
            }
        });



        binding.addVehicleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the plate and the selected state; hasRequiredData is not consulted here.
                addVehicle();
            }
        });

        binding.addVehicleSkip.setOnClickListener(new View.OnClickListener() {
            // Returns to the caller without adding a vehicle.
            @Override
            public void onClick(View view) { skipStep(); }
        });

    }

    @Override
    public void setupViewModel() {
        // Builds a subcomponent from the application component with a ViewModelModule for this
        // activity, then injects this activity's fields. onResume calls this again when viewModel
        // is null.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    public void unsubscribeRx() {
        // Uses clear() rather than unsubscribe, so setupRx can reuse the same container.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

}
