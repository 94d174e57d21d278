/*
 * Lists the user's vehicles, opens a vehicle's detail screen on tap, and starts AddVehicleActivity
 * from the toolbar unless the vehicle limit is reached. onCreate injects the view model, binds the
 * layout, subscribes to the view model's subjects, and calls setVehicleListener before setting up
 * the toolbar. Delete, change and HTTP-failure events then refresh the adapter or show snackbars.
 * onResume rebuilds any missing pieces, then either refreshes the list for a valid user or closes
 * the screen, and onDestroy clears the shared compositeSubscription.
 */
package io.frameview.hangtag.httry1.signupandaccount;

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
import io.frameview.hangtag.httry1.databinding.VehiclesBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class ViewVehiclesActivity extends GateOpenBaseActivity {

    private VehiclesBinding binding;
    private VehicleListAdapter mAdapter;
    public ActivityNavigator screenNavigationService;

    /**
     * Package-private and assigned through viewModelComponent.inject(this) in setupViewModel.
     */
    VehiclesViewModel viewModel;
    int selectedRow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
        // setupBinding and setupRx both read viewModel, so setupViewModel has to run before them.
        setupBinding();
        setupRx();
        setupToolbar();
    }

    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent()
                .plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    @Override
    public void setupBinding() {
        // On later calls the existing binding is kept and only the view model is attached to it
        // again.
        if(binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_view_vehicles);
        }
        binding.setViewModel(viewModel);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.viewVehicles));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void setupRx() {
        // clear() drops earlier subscriptions but leaves the container usable, so calling setupRx
        // again does not double-subscribe.
        if(compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        if(compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        // Unlike didVehiclesChange, this stream is not filtered, so both true and false reach
        // whenVehicleDeleted.
        compositeSubscription.add (
                viewModel.wasVehicleDeleted
                        .subscribe((Boolean b) -> { whenVehicleDeleted(b); } )
         );

        compositeSubscription.add (
                viewModel.didVehiclesChange
                        .filter((isUpdated) -> {
                            // Unboxes the Boolean, so only true refreshes the list.
                            return (boolean) (true == isUpdated);
                        })
                        .subscribe((Boolean b) -> { whenVehiclesUpdated(b); } )
        );

        compositeSubscription.add (
                viewModel.didHttpFail
                        .subscribe((String s) -> { whenHttpFails(s); },
                                (Throwable t) -> { whenHttpFailsError(t); })
        );

        /* Begin listening for vehicle changes */
        viewModel.setVehicleListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // In this screen the toolbar_btn_cancel item from delete_menu starts adding a vehicle.
            // With a limit of 3, three vehicles show the limit snackbar and two open
            // AddVehicleActivity.
            case R.id.toolbar_btn_cancel: {
                if(viewModel.getVehicles().size() >= viewModel.maxVehiclesLimit()) {
                    String msg = getResources().getString(R.string.vehicle_max_number);
                    Snackbar snackbar = Snackbar.make(binding.viewVehiclesParent, msg, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(ContextCompat.getColor(application, R.color.white));
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    snackbar.show();
                } else {
                    addNewVehicle();
                }
                return true;
            }
            case android.R.id.home: {
                goBack();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void addNewVehicle() {
        Intent intent = new Intent(this, AddVehicleActivity.class);
        Bundle bundle = new Bundle();
        // flowState 1 goes to AddVehicleActivity. Request code 1 is matched in onActivityResult.
        bundle.putInt("flowState", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    private Boolean hasRequiredData() {
        Boolean rc = false;

        // True only when the view model reports a valid user.
        if(viewModel.isUserValid()) {
            rc = true;
        }
        return rc;
    }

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
        // Here missing pieces are rebuilt before the user check, so the check always has a view
        // model.
        if((viewModel == null) || (binding == null)) {
            setupViewModel();
            setupBinding();
            setupRx();
        }

        if(hasRequiredData()) {
            updateUi();
        } else {
            // For an invalid user the view model's subscriptions are stopped and the screen
            // closes.
            unsubscribeViewModel();
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        unsubscribeRx();
        if(viewModel != null) { viewModel = null; }
        super.onDestroy();
    }

    private void showDialog(String error) {
        // Snackbar on the root view with white, centred text. It is used for both error and status
        // messages.
        Snackbar snackbar = Snackbar.make(binding.viewVehiclesParent, error, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void updateUi() {
        // The cast requires getVehicles to return an ArrayList at runtime; any other List type
        // throws ClassCastException.
        final ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) viewModel.getVehicles();

        mAdapter = new VehicleListAdapter(this, vehicles, viewModel);

        ListView libraryList = (ListView) binding.viewVehiclesListView;
        libraryList.setAdapter(mAdapter);
        libraryList.setEmptyView(findViewById(R.id.vehicle_select_empty_list_view));

        // The click listener is set only when vehicles exist at this point. A list that starts
        // empty gets one on the next updateUi.
        if(vehicles.size() > 0) {
            libraryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedRow = i;
                    Vehicle vehicle = vehicles.get(i);
                    // The vehicle is identified to the detail screen by its normalized display
                    // plate, not by an index or id.
                    String licensePlate = vehicle.getNormalizedDisplayLicensePlate();

                    // A single vehicle opens with NO_DELETE_BUTTON; two or more open with
                    // SHOW_DELETE_BUTTON.
                    if (getVehicleAdapter(ViewVehiclesActivity.this).getCount() == 1) {
                        screenNavigationService
                                .gotoViewVehicle(ViewVehiclesActivity.this,
                                        licensePlate,
                                        ActivityNavigator.NO_DELETE_BUTTON);

                    } else {
                        screenNavigationService
                                .gotoViewVehicle(ViewVehiclesActivity.this,
                                        licensePlate,
                                        ActivityNavigator.SHOW_DELETE_BUTTON);
                    }
                }
            });
        }
    }

    /**
     * Static accessor that lets the anonymous click listener read the current adapter.
     */
    static VehicleListAdapter getVehicleAdapter(ViewVehiclesActivity activity) {
        return activity.mAdapter;
    }

    /* Events */
    private void whenVehicleDeleted(Boolean didDelete) {
        // True shows the deleted message and invalidates the list. False shows the not-deleted
        // message and leaves the list alone.
        if(didDelete == true) {
            showDialog(getResources().getString(R.string.vehicle_deleted));
            mAdapter.notifyDataSetInvalidated();
        } else {
            showDialog(getResources().getString(R.string.vehicle_not_deleted));
        }
    }

    private void whenVehiclesUpdated(Boolean didVehiclesChange) {
        // Hands the view model's current vehicles to the existing adapter and redraws it. The same
        // ArrayList cast rule as in updateUi applies.
        final ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) viewModel.getVehicles();
        mAdapter.updateVehicles(vehicles);
        mAdapter.notifyDataSetChanged();
    }

    private void whenHttpFails(String error) { showDialog(error); }
    /**
     * Any error on didHttpFail shows the no-connection message.
     */
    private void whenHttpFailsError(Throwable t) { showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource())); }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode must be 1 (Activity.RESULT_FIRST_USER); a RESULT_OK of -1 does not match.
        int RESULT_SIGNUP_OK = 1;

        if(( resultCode == RESULT_SIGNUP_OK)
                && (requestCode == 1)) {
            // "result" defaults to 5 when the extra is missing; 1 means success
            int pid = data.getIntExtra("result", 5);
                if (pid == 1) {
                    // Confirms the addition with the default text colour; the list itself is
                    // refreshed by updateUi in the onResume that follows.
                    String msg = getResources().getString(R.string.vehicle_added);
                    Snackbar snackbar = Snackbar.make(binding.viewVehiclesParent, msg, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    snackbar.show();
                }
            }
    }
}
