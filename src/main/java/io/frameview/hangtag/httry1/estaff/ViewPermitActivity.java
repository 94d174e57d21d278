/*
 * Shows one staff pass, received from the previous screen as the "epass" extra, with its name and
 * description at the top and its privileges in a list of parking lots. The pass is read from the
 * intent before the view model is injected, because setupViewModel hands it to the view model. The
 * privileges are then taken from the view model, so the adapter and the click handler share the
 * same list. Tapping a row opens the lot screen for that privilege.
 */
package io.frameview.hangtag.httry1.estaff;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.PermitsBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.mapsandlots.ViewLotActivity;

import java.util.List;

public class ViewPermitActivity extends GateOpenBaseActivity {
    /**
     * Has the same value as ViewEStaffActivity's request code; onActivityResult here ignores every
     * result.
     */
    public static int VIEW_LOT_RETURN_CODE = 1;

    public ActivityNavigator screenNavigationService;

    private PermitsBinding binding;
    PermitViewModel viewModel;
    EPass epass;
    /**
     * Position of the last tapped row, used as an index into privileges.
     */
    int selectedRow;
    List<StaffPrivilege> privileges;
    private ParkingLotListAdapter mAdapter;


    public ViewPermitActivity() {
    }

    // region Activity Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrieveEpassFromBundle();
        setupViewModel();
        // Must come before setupBinding, which builds the adapter and click listener from this
        // list. setupUi comes after setupBinding because it writes into bound views.
        privileges = viewModel.getPrivileges();
        setupBinding();
        setupRx();
        setupUi();
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Leaves the screen when no pass came with the intent. Otherwise it rebuilds the view
        // model, binding and subscriptions only if one of them has been dropped.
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

    public void unsubscribeRx() {

    }
    // endregion

    // region ViewModel
    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));

        viewModelComponent.inject(this);
        viewModel.setEPass(epass);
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

    }



    private void setupToolbar(){
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Parking Permit");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void setupBinding() {
        if ( binding == null ) {
            binding = (PermitsBinding) DataBindingUtil.setContentView(this, R.layout.activity_view_permit);
        }
        binding.setViewModel(viewModel);
        // A new adapter is made on every call, unlike the binding, which is inflated only once.
        mAdapter = new ParkingLotListAdapter(this, privileges, viewModel);
        binding.viewPermitsListView.setAdapter(mAdapter);

        binding.viewPermitsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // The row position indexes privileges directly, which works because the adapter was
            // built from the same list.
            selectedRow = position;
            StaffPrivilege p = privileges.get(selectedRow);
            viewLot(p.lotNumber, epass, p);
            }
        });

    }

    public void setupUi() {
       binding.epassName.setText(viewModel.getEpassName());
       binding.epassDescription.setText(viewModel.getEpassDescription());

    }
    // endregion


    //region Validation
    private Boolean hasRequiredData() {
        return epass != null ? true : false;
    }
    //endregion

    private void viewLot(String lotNum, EPass ePass, StaffPrivilege privilege) {
        Intent intent = new Intent(this, ViewLotActivity.class);
        Bundle b = new Bundle();
        b.putString("lotId", lotNum);
        b.putSerializable("epass", ePass);
        b.putSerializable("privilege", privilege);
        intent.putExtras(b);
        startActivityForResult(intent, VIEW_LOT_RETURN_CODE);
    }

    private void retrieveEpassFromBundle(){
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            epass = (EPass) bundle.getSerializable("epass");
        }
    }

 }
