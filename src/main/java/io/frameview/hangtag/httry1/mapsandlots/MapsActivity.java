/*
 * Injects the view model, binds the layout and subscribes to it, then loads the user and the
 * permission manager and asks for the map asynchronously. Lots reach the screen only through the
 * view model's lotSubject: showLots copies them into the lots list and, once onMapReady has built
 * the cluster manager, replaces its markers. Because lots may arrive before the map is ready, the
 * list keeps them and onMapReady replays it. Every subscription goes into the inherited
 * compositeSubscription, which onDestroy clears, and the permission listener started in onCreate
 * is halted there.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.ClusterManager;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.MapBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The map of lots near the user: the server's lots within the fetch radius become clustered
 * markers; a marker opens the lot's page. The header buttons search lots by name and list the
 * user's recent lots. Opened with the extra "lotId", it goes straight to that lot's page.
 */
public class MapsActivity extends GateOpenBaseActivity implements OnMapReadyCallback {

    /**
     * Used for every screen change on this screen. It is not assigned in this class, so it must be
     * filled in before the first click or event arrives.
     */
    public ActivityNavigator screenNavigationService;
    LotMapViewModel viewModel;
    private MapBinding binding;
    private GoogleMap mMap;
    /**
     * Null until onMapReady runs. While it is null, showLots only updates the list and draws no
     * markers.
     */
    private ClusterManager<Lot> clusterManager;
    /**
     * The position used by the latest fetch. It is null when permission is missing or no provider
     * has a fix; then no fetch starts and no location extras are sent.
     */
    private Location currentLocation;
    /**
     * The lots of the last fetch, which become the map's markers.
     */
    final List<Lot> lots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViewModel runs first because setupBinding and setupRx both read viewModel.
        setupViewModel();
        setupBinding();
        setupRx();
        viewModel.loadUser();
        viewModel.loadPermissionManager();
        // Started here and halted in onDestroy, so the two calls stay paired over the activity's
        // life.
        viewModel.setPermissionManagerListener();

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // Without the fragment there is no map and no markers, though the lots list still
            // fills.
            mapFragment.getMapAsync(this);
        }

        String lotId = getIntent().getStringExtra("lotId");
        // The rest of onCreate still runs after this jump, so the map and its lots load behind the
        // lot's page.
        if (lotId != null) {
            screenNavigationService.gotoViewLot(this, lotId, null, null);
        }
        currentLocation = lastKnownLocation();
        if (currentLocation != null) {
            // The first fetch uses the initial radius; the location button later uses the
            // current-fetch radius.
            viewModel.getMapLots(currentLocation.getLatitude(), currentLocation.getLongitude(), LotMapViewModel.MAP_RADIUS_INITIAL_IN_METERS);
        }
    }

    @Override
    public void onDestroy() {
        // Halts the listener before the subscriptions are cleared and before super destroys the
        // activity.
        viewModel.haltPermissionManagerListener();
        if (compositeSubscription != null) {
            // clear unsubscribes every subscription, so no later view model event touches this
            // activity's views.
            compositeSubscription.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the account item is handled here; every other item goes to the default handling.
        if (item.getItemId() == R.id.action_account) {
            screenNavigationService.gotoAccount(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maps);
        setSupportActionBar(findViewById(R.id.toolbar));
        binding.setViewModel(viewModel);
        // The name search needs no location, unlike the recent-lots button below.
        binding.mapPaymentEnterName.setOnClickListener(v -> startActivity(new Intent(this, LotSearchActivity.class)));
        binding.mapPaymentYourLots.setOnClickListener(v -> {
            Intent yourLots = new Intent(this, YourLotsActivity.class);
            // The coordinates go as two doubles only when a position is known; without one,
            // YourLotsActivity gets neither extra.
            if (currentLocation != null) {
                yourLots.putExtra("currentLocationLat", currentLocation.getLatitude());
                yourLots.putExtra("currentLocationLon", currentLocation.getLongitude());
            }
            startActivity(yourLots);
        });
        binding.mapCurrentLocationButton.setOnClickListener(v -> {
            // Reads the position again rather than reusing the one from onCreate, so pressing
            // after moving fetches around the new place. With no position the press does nothing.
            currentLocation = lastKnownLocation();
            if (currentLocation != null) {
                viewModel.getMapLots(currentLocation.getLatitude(), currentLocation.getLongitude(), viewModel.MAP_RADIUS_CURRENT_FETCH_IN_METERS);
            }
        });
        binding.mapActiveSessionsButton.setOnClickListener(v -> screenNavigationService.gotoAccount(this));
    }

    @Override
    public void setupViewModel() {
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    private void setupRx() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        // Each list from the view model replaces all the markers rather than adding to them.
        compositeSubscription.add(viewModel.lotSubject.subscribe(this::showLots));
        compositeSubscription.add(viewModel.isGetLotResponseOk.subscribe(lot -> screenNavigationService.gotoViewLot(this, lot)));
        compositeSubscription.add(viewModel.whenMapSessionsChange.subscribe(changed ->
                binding.mapActiveSessionsCounter.setText(String.valueOf(viewModel.numberMapSessions()))));
        compositeSubscription.add(viewModel.didHttpFail.subscribe(message ->
                Snackbar.make(binding.mapContentFrame, message, Snackbar.LENGTH_LONG).show()));
    }

    /**
     * The device's last known position, when the user let the app have it.
     */
    private Location lastKnownLocation() {
        // Without fine location permission this returns null before touching LocationManager,
        // whose getLastKnownLocation throws SecurityException when permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is tried first, and the network fix is used only when GPS has none. Both can be
        // null, so callers must check.
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private void showLots(List<Lot> fetched) {
        // Clears and refills the list instead of reassigning it, because the field is final.
        lots.clear();
        lots.addAll(fetched);
        if (clusterManager != null) {
            // clearItems before addItems makes the markers match the new list exactly; cluster
            // then regroups them for the current camera.
            clusterManager.clearItems();
            clusterManager.addItems(lots);
            clusterManager.cluster();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        clusterManager = new ClusterManager<>(this, mMap);
        // Returning true marks the click as handled, so the map skips its default marker
        // behaviour.
        clusterManager.setOnClusterItemClickListener(lot -> {
            screenNavigationService.gotoViewLot(this, lot);
            return true;
        });
        // The cluster manager is both the camera-idle and the marker-click listener, so it
        // reclusters whenever the camera stops and routes marker taps to the item listener above.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        if (currentLocation != null) {
            // Centres on the known position at zoom 14. With no position, the camera stays where
            // the map starts.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 14));
        }
        // Replays lots that were fetched before the map was ready. A copy is passed because
        // showLots clears lots before adding its argument; passing lots itself would add nothing
        // and leave the map empty.
        showLots(new ArrayList<>(lots));
    }
}
