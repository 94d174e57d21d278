/*
 * Lists the user's staff parking passes in an expandable list, with one group per staff profile
 * headed by its client name and that profile's passes as children; tapping a pass opens the permit
 * screen. The view model is injected first, then the binding, the Rx subscriptions and the adapter
 * are set up before profiles are requested. Results arrive through didProfilesChange, which
 * rebuilds the shared header and child data and hands it to the adapter. Failures arrive through
 * didHttpFail and are shown as a Snackbar.
 */
package io.frameview.hangtag.httry1.estaff;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.navigation.ActivityNavigator;

import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.EstaffListBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ViewEStaffActivity extends GateOpenBaseActivity {

    public static int VIEW_PERMIT_RETURN_CODE = 1;


    public ActivityNavigator screenNavigationService;

    private EstaffListBinding binding;
    EStaffViewModel viewModel;
    /**
     * Group headers (client names) in display order, and their passes keyed by the same names;
     * each rebuild replaces both rather than clearing them.
     */
    List<String> listDataHeader;
    HashMap<String, List<EPass>> listDataChild;


    public ViewEStaffActivity() {
    }

    // region Activity Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because setupBinding binds viewModel and setupRx subscribes to
        // its streams. setupUi runs before getProfiles so that listAdapter exists when
        // whenProfilesUpdated uses it. setupToolbar follows setupBinding because the toolbar view
        // exists only once the layout is set.
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();
        viewModel.getProfiles();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the view model, binding and subscriptions only if one of them has been dropped;
        // otherwise the existing ones are kept.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        // Subscriptions are cleared first so that no profile or error callback reaches the
        // activity after its view model is dropped.
        unsubscribeRx();

        if (viewModel != null ) {
            viewModel = null;
        }

        super.onDestroy();
    }
    // endregion

    // region ViewModel
    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));

        viewModelComponent.inject(this);
    }
    // endregion


    //region RX and View Updates

    public void unsubscribeRx() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    private void whenHttpFails(String message) {
            Snackbar.make(binding.estaffParent, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The row count decides between filling the list and showing the empty element. With 3 rows,
     * the header and child data are rebuilt, given to the adapter, and groups 0 to 2 are expanded.
     * With 0 rows, the empty element is made visible and set as the list's empty view.
     */
    private void whenProfilesUpdated(Boolean didUpdate) {
        currentRows = viewModel.getRowsCountForProfiles();
        if ( currentRows > 0 ) {
            prepareProfileData();
            listAdapter.setNewData(listDataHeader, listDataChild);
            expandAll(currentRows);
        } else {
            View v = binding.estaffEmptyElement;
            v.setVisibility(View.VISIBLE);
            ExpandableListView elv = binding.estaffExpandableListView;
            elv.setEmptyView(v);
        }
    }
    // endregion

    // region Uevent handlers
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case android.R.id.home:
                goBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    //region View Setup

    private void setupRx(){
        // Creates the subscription holder once, then clears it, so a second call from onResume
        // does not leave duplicate subscriptions that would refresh the list twice.
        if ( compositeSubscription == null ) {
            compositeSubscription = new CompositeSubscription();
        }

        if ( compositeSubscription.hasSubscriptions() ) {
            compositeSubscription.clear();
        }

        final ViewEStaffActivity activity = this;
        // The filter drops false emissions, so whenProfilesUpdated only runs on an actual change.
        compositeSubscription.add(viewModel.didProfilesChange.filter(b1 -> b1).subscribe(b1 -> activity.whenProfilesUpdated(b1)));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(b1 -> activity.whenHttpFails(b1)));
        viewModel.setEStaffListener();
    }



    private void setupToolbar(){
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.parking_permits));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void setupBinding() {
        if ( binding == null ) {
            // The layout is inflated only once, but the view model is rebound on every call
            // because onResume may have injected a new one.
            binding = (EstaffListBinding) DataBindingUtil.setContentView(this, R.layout.activity_view_estaff);
        }
        binding.setViewModel(viewModel);

        binding.estaffExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks the pass up by its group and child positions and leaves the screen if none
                // is found. Returning false reports the click as not consumed.
                EPass epass = viewModel.getEPass(groupPosition, childPosition);
                // child row click
                if ( epass != null ) {
                    viewPrivileges(epass);
                } else {
                    goBack();
                }

                return false;
            }
        });

        // Listview Group expanded listener
        binding.estaffExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

// Listview Group collasped listener
        binding.estaffExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

    }

    public void setupUi() {
        prepareProfileData();
        // The adapter is given the profile list directly; the header and child data built just
        // above reach it only later, through setNewData.
        listAdapter = new EStaffExpandableListAdapter(this, viewModel.getEstaffProfiles(), viewModel);
        binding.estaffExpandableListView.setAdapter(listAdapter);
    }
    // endregion

    // region ExpandableListView Data Methods
    EStaffExpandableListAdapter listAdapter;
    int currentRows;

    /**
     * Each profile adds its client name as a header and a copy of its passes under that name; a
     * null profile list leaves both empty, and null passes give an empty group. Two profiles with
     * the same client name give two headers but one map entry, which holds the later profile's
     * passes.
     */
    private void prepareProfileData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<EPass>>();

        ArrayList<StaffProfile> staffProfiles = viewModel.getEstaffProfiles();
        if ( staffProfiles != null ) {
            for (StaffProfile sp : staffProfiles) {
                String clientName = sp.getClientName();
                listDataHeader.add(clientName);
                List<EPass> passes = new ArrayList<EPass>();
                if (sp.ePasses != null) {
                    for (EPass ep : sp.ePasses) {
                        passes.add(ep);
                    }
                }
                listDataChild.put(clientName, passes);
            }
        }
    }

    /**
     * size is the view model's row count, which is taken to equal the number of groups the adapter
     * holds.
     */
    private void expandAll(int size) {
        for (int i = 0; i < size; i++) {
            binding.estaffExpandableListView.expandGroup(i);
        }
    }

    /**
     * Puts the tapped pass in a serialized extra under "epass", the key ViewPermitActivity reads
     * it back from.
     */
    private void viewPrivileges(EPass epass) {
        Intent intent = new Intent(this, ViewPermitActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("epass", epass);
        intent.putExtras(b);
        startActivityForResult(intent, VIEW_PERMIT_RETURN_CODE);
    }
    // endregion




    //region Validation
    private Boolean hasRequiredData() {
        return true;
    }
    //endregion
}
