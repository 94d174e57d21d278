/*
 * Shows one vehicle, chosen by the licence plate passed in the intent, with buttons to delete it
 * or make it primary. onCreate reads the extras, injects and primes the view model, binds the
 * layout, subscribes to the view model's subjects, and then either fills the UI or goes back when
 * no vehicle was found. A button click starts a loading animation and calls the view model. A true
 * result shows a check mark, and after 500 ms gotoVehicles shows a snackbar and opens the vehicle
 * list with the stack cleared. HTTP failures revert both animations and show a red snackbar.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.navigation.ActivityNavigator;

import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.VehicleListBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import rx.subscriptions.CompositeSubscription;

public class VehicleActivity extends GateOpenBaseActivity  {
    private VehicleListBinding binding;
    /**
     * Set only when the intent has extras; setupUi unboxes it, so callers must pass it.
     */
    Boolean showDeleteButton;
    /**
     * An empty string means no plate was given, which hasRequiredData treats as missing data.
     */
    String vehicleLp;
    VehicleViewModel viewModel;
    public ActivityNavigator screenNavigationService;
    /**
     * Each handler is created on the activity's thread, so gotoVehicles runs on the UI thread.
     */
    private Handler deleteHandler = new Handler();
    private Handler makePrimaryHandler = new Handler();

    /**
     * Shows the confirmation snackbar and then navigates to the vehicle list with the activity
     * stack above it cleared.
     */
    private Runnable gotoVehicles = new Runnable() {
        @Override
        public void run() {
            String snackbarText = getResources().getString(R.string.vehicles_updated);
            Snackbar snackbar = Snackbar.make(binding.vehicleParent, snackbarText, Snackbar.LENGTH_LONG);
            View sbv = snackbar.getView();
            TextView textView = (TextView) sbv.findViewById(R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
            screenNavigationService.gotoViewVehiclesClearTop(VehicleActivity.this);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The animation starts before the request, so the button shows progress until a result or a
     * failure arrives.
     */
    private void deleteVehicle() {
        binding.vehicleDeleteButton.startAnimation();
        viewModel.deleteVehicle();
    }

    private Boolean hasRequiredData() {
        Boolean toReturn = false;
        if( !vehicleLp.equals("") ) {
            toReturn = true;
        }
        return toReturn;
    }

    private Boolean hasVehicle() {
        Boolean toReturn = false;
        Vehicle vehicle = viewModel.getVehicle();
        if( vehicle != null) {
            toReturn = true;
        }
        return toReturn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch( item.getItemId() ) {
            case android.R.id.home:
                goBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void makePrimary(String vehicleLp) {
        binding.vehicleMakePrimaryButton.startAnimation();
        viewModel.makePrimaryVehicle();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before the view model reference is dropped, so no subject
        // callback reaches a destroyed activity.
        unsubscribeRx();
        if( viewModel != null ) {
            viewModel = null;
        }
        super.onDestroy();
    }

    private void retrieveDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to empty so that hasRequiredData still works when the intent carries no extras.
        vehicleLp = "";
        if( bundle != null ) {
            vehicleLp = bundle.getString("vehicleLp");
            showDeleteButton = bundle.getBoolean("showDeleteButton");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the view model, binding and subscriptions only when one of them is gone, then
        // leaves if there is no plate or the view model holds no vehicle.
        if( hasRequiredData() ) {
            if( viewModel == null || binding == null ) {
                setupViewModel();
                setupBinding();
                setupRx();
            }

            if( !hasVehicle() ) {
                goBack();
            }
        } else {
            goBack();
        }
    }

    private void setupRx() {

        if( compositeSubscription == null ) {
            compositeSubscription = new CompositeSubscription();
        }

        // Clears earlier subscriptions, so calling this again from onResume does not subscribe
        // twice to the same subjects.
        if( compositeSubscription.hasSubscriptions() ) {
            compositeSubscription.clear();
        }

        // Only true results pass the filter and reach the handler; false results cause no change
        // here.
        compositeSubscription.add(
                viewModel.wasVehicleDeleted
                        .filter(b -> b == true)
                        .subscribe(b -> whenVehicleDeleted(b))
        );
        compositeSubscription.add(
                viewModel.wasVehicleMadePrimary
                        .filter(b -> b == true )
                        .subscribe(b -> whenVehicleMadePrimary(b))
        );
        // The error callback covers the subject ending with an error, which is shown as the
        // no-connection message.
        compositeSubscription.add(
                viewModel.didHttpFail.subscribe( m -> whenHttpFails(m), e -> whenHttpFailsError(e) )
        );
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Vehicle");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setupUi() {
        Vehicle vehicle = viewModel.getVehicle();
        String vehicleName = vehicle.getDisplayLicensePlate();
        binding.vehicleListTitle.setText(vehicleName);

        String primaryText = getResources().getString(R.string.primary_vehicle);
        String makePrimaryChoice = getResources().getString(R.string.make_primary);

        if( vehicle.isPrimary() ) {
            binding.vehiclePrimary.setText(primaryText);

            // INVISIBLE keeps the button's layout space, so the other views do not shift.
            binding.vehicleMakePrimaryButton.setVisibility(View.INVISIBLE);
        } else {
            binding.vehiclePrimary.setText(makePrimaryChoice);
        }

        if( showDeleteButton == false ) {
            binding.vehicleDeleteButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showDialog( String errorMessage ) {
        Snackbar snackbar = Snackbar.make(binding.vehicleParent, errorMessage, Snackbar.LENGTH_LONG);
        View sbv = snackbar.getView();
        TextView textView = (TextView) sbv.findViewById(R.id.snackbar_text);
        // Red text tells the failure snackbar apart from the success snackbar in gotoVehicles.
        textView.setTextColor(ContextCompat.getColor(application, R.color.red_400));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    public void unsubscribeRx() {
        if( compositeSubscription != null ) {
            compositeSubscription.clear();
        }
    }

    private void whenHttpFails(String error) {
        binding.vehicleDeleteButton.revertAnimation();
        binding.vehicleMakePrimaryButton.revertAnimation();
        showDialog(error);
    }

    private void whenHttpFailsError(Throwable e) {
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }

    private void whenVehicleDeleted( Boolean wasDeleted ) {

        if( wasDeleted ) {
            binding.vehicleDeleteButton.doneLoadingAnimation(R.color.green_600, checkIcon);
            // The 500 ms delay lets the check-mark animation show before navigation.
            deleteHandler.postDelayed(gotoVehicles, 500);
        } else {
            binding.vehicleDeleteButton.revertAnimation();
        }
    }

    private void whenVehicleMadePrimary( Boolean wasMadePrimary ) {
        if( wasMadePrimary ) {
            binding.vehicleDeleteButton.doneLoadingAnimation(R.color.green_600, checkIcon);
            makePrimaryHandler.postDelayed(gotoVehicles, 500);
        } else {
            binding.vehicleDeleteButton.revertAnimation();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrieveDataFromBundle();
        setupViewModel();
        setupBinding();
        setupRx();
        // Runs after setupBinding, because the binding sets the content view that holds the
        // toolbar.
        setupToolbar();

        if( hasVehicle() ) {
            setupUi();
        } else {
            goBack();
        }
    }

    @Override
    public void setupBinding() {
        // The layout is inflated only once; later calls reuse it but attach the current view model
        // and click listeners again.
        if( binding == null ) {
            binding = (VehicleListBinding) DataBindingUtil.setContentView(this, R.layout.activity_vehicle);
        }

        binding.setViewModel(viewModel);

        binding.vehicleMakePrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePrimary(vehicleLp);
            }
        });

        binding.vehicleDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVehicle();
            }
        });
    }

    @Override
    public void setupViewModel() {
        // Injection must set viewModel, since setVehicle is called on it right after.
        viewModelComponent =
                ((HangTagApplication) getApplication()).getAppComponent()
                        .plus(new ViewModelModule(this));
        viewModelComponent.inject(this);

        // Looks up the vehicle by plate; hasVehicle and setupUi then read the result through
        // getVehicle.
        viewModel.setVehicle(vehicleLp);
    }
}
