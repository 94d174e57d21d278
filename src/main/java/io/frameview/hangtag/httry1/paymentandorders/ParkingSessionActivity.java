/*
 * Shows one parking session, either a paid purchase or an e-pass session, with a map marker, a
 * live countdown, receipt figures and a vehicle picker. onCreate takes a ParkingPermit or
 * MapSession from saved state, or else reads it from the intent action or extras, then builds the
 * binding, toolbar and map. The view model supplies the data and the Rx streams that setupRx
 * subscribes to, and their callbacks redraw the vehicle spinner or the whole screen.
 * currentPurchasePermission, currentMapSession and currentState are shared by every rendering
 * method, and the permit wins over the map session wherever both are checked. The extend button
 * plays an animation and then opens the quote screen through the injected navigator.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.percentlayout.widget.PercentRelativeLayout;

import app.navigation.ActivityNavigator;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.ParkingSessionBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.mapsandlots.MapSession;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.HelpActivity;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * OnMapReadyCallback receives the map requested by getMapAsync in setupUi. OnItemSelectedListener
 * is attached to the vehicle spinner each time updateVehicleSpinner rebuilds it.
 */
public class ParkingSessionActivity extends GateOpenBaseActivity implements OnMapReadyCallback, AdapterView.OnItemSelectedListener {

    /**
     * rateApp joins these two constants to form the store page address that its view intent opens.
     */
    private static final String APP_PNAME = "io.hangtag.prod";
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";

    /**
     * Bundle keys that onSaveInstanceState writes and onCreate reads back, so a recreated activity
     * keeps its session without reading the intent again.
     */
    public static final String STATE_MAP_SESSION = "mapPermission";
    public static final String STATE_PURCHASE_PERMISSION = "purchasePermission";
    public static final String STATE_LOT = "lot";

    /**
     * screenMode takes this value while the extend animation runs, so onStop knows to revert the
     * button.
     */
    private static final int EXTENDED_BUTTON_PRESSED = 1;
    /**
     * Delay in milliseconds before the rating dialog is posted, so it appears about two seconds
     * after the screen opens.
     */
    private static final int RATE_APP_WINDOW_DELAY = 2000;

    /**
     * Values of currentState. EPASS_SESSION hides the extend container in setExtendButton; any
     * other value, including the default 0, is treated as a paid session there.
     */
    private static final int PURCHASE_SESSION = 1;
    private static final int EPASS_SESSION = 2;
    /**
     * Request code passed by both gotoHelp and the add-vehicle choice in onItemSelected;
     * onActivityResult ignores results either way.
     */
    private static final int VIEW_HELP_RETURN_CODE = 1;
    private static final int ADD_PAID_VEHICLE_RETURN_CODE = 1;
    private static final int ADD_EPERMIT_VEHICLE_RETURN_CODE = 2;

    /**
     * Receipt texts filled by setTextViews. Each starts empty and keeps its last value when
     * neither a permit nor a map session supplies a new one.
     */
    String startTime = "";
    String endTime = "";
    String hangTagName = "";
    String licensePlate = "";
    String orderNum = "";
    String zoneName = "";
    String duration = "";
    String creditCard = "";
    String amount = "";

    ParkingSessionViewModel viewModel;
    private ParkingSessionBinding binding;

    /**
     * Set only by retrieveParkingSessionStateFromIntentAndBundle, so after a restore from saved
     * state it stays 0.
     */
    int currentState;
    /**
     * Purchase number taken from the intent action or extras. gotoPurchase leaves the screen only
     * when this is non-null.
     */
    String currentPurchaseNumber;
    /**
     * The paid session being shown. When non-null it takes precedence over currentMapSession for
     * the map, the timer and the receipt.
     */
    ParkingPermit currentPurchasePermission;
    private MapSession currentMapSession;
    /**
     * Reference to this activity, used by the dialog builder and by rateApp.
     */
    final Context context = this;
    /**
     * Stays null until onMapReady runs, and displayMap returns early until then.
     */
    private GoogleMap mMap;

    TextView sessionTimerTextView;
    TextView sessionTimerLabelTextView;
    TextView vehicleView;

    private PercentRelativeLayout extendContainer;
    CircularProgressButton extendButton;

    /**
     * Both handlers bind to the looper of the thread that builds the activity, the main thread, so
     * the runnables posted to them can touch views.
     */
    private Handler notificationHandler = new Handler();
    private Handler uiHandler = new Handler();

    /**
     * 0 means idle; EXTENDED_BUTTON_PRESSED means the extend animation has started.
     */
    private int screenMode = 0;

    /**
     * The last real plate chosen in the spinner.
     */
    String mLicensePlate;

    /**
     * Filled by viewModelComponent.inject in setupViewModel, so it is null before that call.
     */
    @Inject
    public ActivityNavigator screenNavigationService;

    //****************************************************************
    // Android System Method Overrides
    //****************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restored objects are read before setupViewModel. The view model must exist before
        // setupRx and the intent parsing, because both dereference it.
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            currentPurchasePermission = (ParkingPermit) savedInstanceState.getSerializable(STATE_PURCHASE_PERMISSION);
            currentMapSession = (MapSession) savedInstanceState.getSerializable(STATE_MAP_SESSION);
        }
        setupViewModel();
        setupRx();

        // The intent is parsed only when nothing was restored. Otherwise the restored objects are
        // kept and the permission manager is asked to update all permissions.
        if (currentPurchasePermission == null && currentMapSession == null) {
            retrieveParkingSessionStateFromIntentAndBundle();
        } else {
            viewModel.permissionManager.updateAllPermissions(true);
        }

        // The binding must come first, because setContentView inflates the views that the toolbar
        // and UI setup then look up.
        setupBinding();
        setupToolbar();
        setupUi();

        showRateThisAppWindowOrNot();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the view model, binding and subscriptions if either the view model or the
        // binding is missing, so the rendering below can rely on both.
        if (viewModel == null || binding == null) {
            setupViewModel();
            setupBinding();
            setupRx();
        }

        // Both branches render the screen; only when the user is not valid does the view model
        // also load the user.
        if (hasRequiredData()) {

            setViewsForOnResume();
        } else {
            setViewsForOnResume();

            viewModel.loadUser();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null object is not stored, so onCreate reads null for it and falls back to parsing the
        // intent.
        if (currentPurchasePermission != null) {
            outState.putSerializable(STATE_PURCHASE_PERMISSION, currentPurchasePermission);
        }
        if (currentMapSession != null) {
            outState.putSerializable(STATE_MAP_SESSION, currentMapSession);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the extend animation was started, it is reverted and screenMode reset, so returning
        // to the screen shows the normal button.
        if (extendButton != null) {
            if (screenMode == EXTENDED_BUTTON_PRESSED) {
                extendButton.revertAnimation();
                screenMode = 0;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared first, since their callbacks dereference viewModel, which is
        // nulled right after.
        unsubscribeRx();
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }


    /**
     * Results from the help and add-vehicle screens are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onBackPressed() {

        // Back navigates to the declared parent activity rather than to the previous entry on the
        // stack, then finishes this screen.
        NavUtils.navigateUpFromSameTask(this);

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The help item, the up arrow and directions are handled here; any other item goes to
            // the superclass.
            case R.id.menuitem_help:
                gotoHelp();
                return true;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menuitem_directions:
                // When there is no permit, this case falls through to default, so the superclass
                // handles the directions item.
                if (currentPurchasePermission != null) {
                    // Builds a navigation URI from the permit's latitude and longitude with
                    // mode=w, and limits the intent to the Maps package so navigation opens there.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + this.currentPurchasePermission.latitude + "," + this.currentPurchasePermission.longitude + "&mode=w");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Keeps the map for displayMap and enables all gestures on it.
        mMap = googleMap;
        mMap.getUiSettings().setAllGesturesEnabled(true);

        // A tap anywhere on the map opens the full map screen through the navigator, passing this
        // activity and the value 2.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) ((MapFragment) getFragmentManager()
                                .findFragmentById(R.id.map)).getView().getLayoutParams();

                // goto map fragment with activity
                screenNavigationService.gotoMap(ParkingSessionActivity.this, 2);
            }

        });


        // Draws the marker now, because any displayMap call made before the map was ready returned
        // early.
        displayMap();
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View view,int position, long id){
        // Only the vehicle spinner is handled; selections in other adapter views are ignored.
        switch (parent.getId()) {
            case R.id.vehicle_spinner:
                String selectedItem = (String)  parent.getItemAtPosition(position);
                // The "use different" entry opens AddVehicleActivity with flowState 2 instead of
                // choosing a plate.
                if (selectedItem.equals( getString(R.string.use_different_spinner_choice))){
                    Intent intent = new Intent(ParkingSessionActivity.this, AddVehicleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flowState", 2);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, VIEW_HELP_RETURN_CODE);
                }
                else if (!selectedItem.equals(getString(R.string.choose_plate))) {
                    mLicensePlate = selectedItem;
                    String purchaseNumber = currentPurchasePermission.purchaseNumber;
                    viewModel.setPurchaseVehicle(purchaseNumber, selectedItem);

                }
                break;
        }
    }

    @Override
    public void onNothingSelected (AdapterView < ? > parent) {

    }

    //****************************************************************
    // Binding Layer Methods
    //****************************************************************

    @Override
    public void setupBinding() {

        // Inflates the layout only once; later calls just attach the current view model to the
        // existing binding.
        if (this.binding == null) {
            this.binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_session);
        }

        binding.setViewModel(this.viewModel);
    }

    //****************************************************************
    // UI Layer Methods
    //****************************************************************

    public void setupUi() {

        // shrink the map and move the content up on short screens
        if (Resources.getSystem().getDisplayMetrics().heightPixels < 1200) {
            // Applies when the raw screen height is under 1200 px. Density turns dp into px: at
            // density 2.0 the map becomes 200 px tall and the content gets 120 px of top padding.
            float scale = getResources().getDisplayMetrics().density;

                MapFragment map = ((MapFragment) getFragmentManager()
                        .findFragmentById(R.id.map));
                ViewGroup.LayoutParams params =  map.getView().getLayoutParams();
                params.height = (int)(100 * scale);
                map.getView().setLayoutParams(params);
                LinearLayout content = (LinearLayout) findViewById(R.id.contentContainer);
                content.setPadding(content.getPaddingLeft(), (int)(60 * scale), content.getPaddingRight(), content.getPaddingBottom());
        }

        MapFragment mapFragment = ((MapFragment) getFragmentManager()
                .findFragmentById(R.id.map));

        // Requests the map asynchronously; onMapReady receives it later on the main thread.
        mapFragment.getMapAsync(this);
    }

    //****************************************************************
    // ViewModel Layer Methods
    //****************************************************************

    @Override
    public void setupViewModel() {
        // Builds a subcomponent from the application component with a ViewModelModule bound to
        // this activity, then injects this activity's fields.
        viewModelComponent = ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));

        viewModelComponent.inject(this);

    }

    public void unsubscribeRx() {
        // clear() unsubscribes everything but keeps the container usable, which lets setupRx add
        // to it again later.
        if (compositeSubscription != null) compositeSubscription.clear();
    }

    //****************************************************************
    // Rx Subscription Methods
    //****************************************************************

    private void setupRx() {

        // Creates the container once and clears any old subscriptions, so calling setupRx again
        // from onResume does not subscribe twice.
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();
        }

        if (this.compositeSubscription.hasSubscriptions()) {
            this.compositeSubscription.clear();
        }

        // Only true vehicle-change events reach whenVehiclesUpdated.
        this.compositeSubscription.add(viewModel.didVehiclesChange.filter(value -> value).subscribe(value -> whenVehiclesUpdated(value)));
        this.compositeSubscription.add(viewModel.isSetPurchaseVehicleResponseOk.subscribe(value -> whenSetPurchaseVehicleResponse(value)));
        // Both failure values and stream errors are accepted and then ignored. Having an error
        // handler keeps RxJava 1 from raising OnErrorNotImplementedException.
        this.compositeSubscription.add(viewModel.didHttpFail.subscribe(value -> whenHttpFails(value), value -> whenHttpFailsError(value)));
        this.compositeSubscription.add(viewModel.didPurchasePermissionsUpdate.subscribe(value -> whenPurchasePermissionsUpdate(value)));

    }

    /**
     * Rebuilds the spinner from the current plates; the flag itself is not read.
     */
    private void whenVehiclesUpdated(Boolean started) {
        updateVehicleSpinner();
    }

    public void whenPurchasePermissionsUpdate(Boolean didUpdate) {
        // Posting moves the full redraw onto the main looper, whatever thread delivered the event.
        if (didUpdate == true) {
            notificationHandler.post(updateUiForNotification);
        }
    }

    private void whenHttpFails(String value) {
        return;
    }

    private void whenHttpFailsError(Throwable value) {
        return;
    }

    /**
     * Runs for any response value: it refreshes the spinner and shows the view model's newPlate in
     * the vehicle text.
     */
    private void whenSetPurchaseVehicleResponse(Boolean value) {
        updateVehicleSpinner();
        updateVehicleText(viewModel.newPlate);
    }

    //****************************************************************
    // Toolbar Methods
    //****************************************************************
    
    private void setupToolbar() {
        // Makes the layout's toolbar the action bar. Its up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        Toolbar toolbar = ((Toolbar) findViewById(R.id.buy_toolbar));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = getResources().getString(R.string.viewPaymentSessionText);
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    //****************************************************************
    // Other Private Methods
    //****************************************************************

    private Boolean hasRequiredData() {
        // True exactly when the view model reports a valid user.
        return (viewModel.isUserValid()) ? true : false;
    }

    private void gotoHelp() {
        // Opens help for a result under VIEW_HELP_RETURN_CODE, which onActivityResult ignores.
        startActivityForResult(new Intent(ParkingSessionActivity.this, HelpActivity.class),
                VIEW_HELP_RETURN_CODE);
    }

    public void buyExtendedParkingSession() {

        // Starts a timed chain: the spinner animation, then after 500 ms the done state, then
        // after another 500 ms the quote screen. The hand-off comes about one second after the
        // tap.
        screenMode = EXTENDED_BUTTON_PRESSED;
        extendButton.startAnimation();
        uiHandler.postDelayed(revertAnimateButton, 500);
    }

    /**
     * Second step of the extend chain: shows the check icon on blue, then schedules
     * gotoGetExtension.
     */
    private Runnable revertAnimateButton = new Runnable() {
        @Override
        public void run() {

            extendButton.doneLoadingAnimation(R.color.blue, checkIcon);
                uiHandler.postDelayed(gotoGetExtension, 500);
        }
    };


    /**
     * Copies the view model's permit into the activity and redraws the map, button, timer and
     * receipt. If the view model has no permit, it goes to the purchase screen instead.
     */
    private Runnable updateUiForNotification = new Runnable() {
        @Override
        public void run() {
            ParkingSessionViewModel viewModel = ((ParkingSessionViewModel) ParkingSessionActivity.this.viewModel);
            if (viewModel != null && viewModel.currentPurchasePermission != null) {
                currentPurchasePermission = viewModel.currentPurchasePermission;
                displayMap();
                setExtendButton();
                setTimerTextView();
                setTextViews();

                // Forces the main content to redraw after the views change.
                ParkingSessionActivity.this.getWindow().getDecorView().findViewById(R.id.main_content).invalidate();

                if (currentPurchasePermission == null) {
                    gotoPurchase();
                }
            } else {
                gotoPurchase();
            }
        }
    };

    /**
     * Opens ViewPurchaseActivity with the purchase number as the purchaseNumber extra and finishes
     * this screen. It does nothing when no number is known.
     */
    private void gotoPurchase() {
        if (currentPurchaseNumber != null) {
            Intent intent = new Intent(this, ViewPurchaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("purchaseNumber", currentPurchaseNumber);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Final step of the extend chain: hands the current permit to the quote screen.
     */
    private Runnable gotoGetExtension = new Runnable() {
        @Override
        public void run() {
            screenNavigationService.gotoPaymentGetQuote(ParkingSessionActivity.this, currentPurchasePermission);
        }
    };

    /**
     * Needs a non-null currentMapSession; the e-pass is looked up by the session's ePassId.
     */
    public void gotoPermit() {
        EPass ePass = viewModel.getEpass(currentMapSession.ePassId);
        screenNavigationService.gotoViewPrivileges(ParkingSessionActivity.this, ePass);
    }

    // Reads the session to show from the intent: either a purchase number in the action or serialized extras
    public void retrieveParkingSessionStateFromIntentAndBundle() {
        // A non-null intent action is taken as the purchase number. The permit is requested and
        // then read at once; if that read returns null, the state later falls to the bare-number
        // branch.
        String scheme = getIntent().getAction();

        currentPurchaseNumber = scheme;
        if (scheme != null) {
            viewModel.retrievePurchasePermission(scheme);
            currentPurchasePermission = viewModel.getPurchasePermission(scheme);


        } else {
            // Without an action, the session comes from the extras. String is Serializable, so
            // getSerializable can also return the purchase number.
            Bundle deepLinkData = getIntent().getExtras();
            if (deepLinkData != null) {
                currentMapSession = (MapSession) deepLinkData.getSerializable("mapSession");
                currentPurchasePermission = (ParkingPermit) deepLinkData.getSerializable("purchasePermission");
                currentPurchaseNumber = (String) deepLinkData.getSerializable("purchaseNumber");

                // Fetches by number only when the extras carried neither a permit nor a map
                // session.
                if ((currentPurchaseNumber != null) && (currentMapSession == null) && (currentPurchasePermission == null)) {
                    viewModel.retrievePurchasePermission(currentPurchaseNumber);
                }
            }
        }

        // Precedence is permit, then map session, then bare number. A map session with a purchase
        // number is turned into a permit by the view model; without one it is an e-pass. When none
        // is present, currentState stays 0.
        if (currentPurchasePermission != null) {
            currentState = PURCHASE_SESSION;
            viewModel.currentPurchasePermission = currentPurchasePermission;

        } else if (currentMapSession != null) {
            if (currentMapSession.hasPurchaseNumber()) {
                currentState = PURCHASE_SESSION;
                viewModel.setCurrentPurchasePermissionWithMapSession(currentMapSession);
                currentPurchasePermission = viewModel.currentPurchasePermission;
            } else {
                currentState = EPASS_SESSION;

            }

        } else if (currentPurchaseNumber != null) {
            currentState = PURCHASE_SESSION;
        }
    }

    public void setViewsForOnResume() {
        // Order matters: setExtendButton assigns extendContainer and extendButton, which
        // setTimerTextView and setTextViews then use without null checks.
        updateVehicleSpinner();
        setExtendButton();
        setTimerTextView();
        setTextViews();
    }

    public void updateVehicleSpinner() {
        // Builds a new adapter from the view model's plate list on every call and attaches this
        // activity as the listener again.
        List<String> licensePlates = viewModel.getLicensePlates(getApplicationContext());

        String[] licensePlateArray = licensePlates.toArray(new String[licensePlates.size()]);
        Spinner spinner = (Spinner) findViewById(R.id.vehicle_spinner);

        ArrayAdapter<String> dropDownAdapter;


        dropDownAdapter = new ArrayAdapter<String>(this, R.layout.vehicle_spinner, licensePlateArray);
        dropDownAdapter.setDropDownViewResource(R.layout.vehicle_spinner_item);
        spinner.setAdapter(dropDownAdapter);

        spinner.setOnItemSelectedListener(this);
    }

    private void updateVehicleText(String value) {
        vehicleView.setText(value);
    }

    public void setExtendButton() {
        // Looks up both views on every call, keeping the fields pointed at the current layout.
        extendContainer = (PercentRelativeLayout) findViewById(R.id.extensionContainer);
        extendButton = (CircularProgressButton) findViewById(R.id.btnExtension);
        if (currentState == EPASS_SESSION) {
            extendContainer.setVisibility(PercentRelativeLayout.INVISIBLE);
        } else {
            // With cards on file, the button shows "Loading" and has no click action until
            // setTextViews relabels it and wires the click. Without cards it is hidden.
            if (viewModel.doesUserHaveCreditCards()) {
                extendButton.setText("Loading");
                extendButton.setOnClickListener(null);
                extendButton.setVisibility(View.VISIBLE);
            } else {
                extendButton.setVisibility(View.INVISIBLE);
            }

        }

    }

    private void setTimerTextView() {
        // Shows the countdown and hides the label that onFinish uses for the expired message.
        sessionTimerTextView = (TextView) findViewById(R.id.timerText);
        sessionTimerLabelTextView = (TextView) findViewById(R.id.totalTimeText);
        sessionTimerLabelTextView.setVisibility(View.GONE);
        sessionTimerTextView.setVisibility(View.VISIBLE);
        extendContainer.setVisibility(View.VISIBLE);
        if (currentPurchasePermission != null) {
            // The permit gives milliseconds directly. The map session gives seconds, and the 1000L
            // factor converts them to milliseconds in long arithmetic. With only a purchase number
            // the timer text is blank.
            startTimer(currentPurchasePermission.timeFromNowInMs());
        } else if (currentMapSession  != null) {
            startTimer(currentMapSession.timeFromNowInSeconds() * 1000L);
        } else if (currentPurchaseNumber != null) {
            sessionTimerTextView.setText("");
        }
    }

    private void startTimer(long timeRemaining) {
        // Ticks once per second. If the remaining time is zero or negative, CountDownTimer calls
        // onFinish straight away on start.
        new CountDownTimer(timeRemaining, 1000) {

            public void onTick(long millisUntilFinished) {

                // Example: 3,725,000 ms gives 3725 s and 62 min, so 1 h, 2 min and 5 s, shown as
                // "1h : 02m : 05s". The "00" format pads minutes and seconds, but not hours.
                long seconds = millisUntilFinished / 1000;

                long minutes = seconds / 60;


                Long hours = minutes / 60;
                Long minutesRemainder = minutes % 60;
                Long secondsRemainder = seconds % 60;


                String text = String.format("setTextTimer - onTick is %d", millisUntilFinished);
                Format formatter = new DecimalFormat("00");

                sessionTimerTextView.setText("" + hours + "h : " + formatter.format(minutesRemainder) + "m : " + formatter.format(secondsRemainder) + "s");
            }

            // At expiry the "expired" label replaces the countdown and the extend container is
            // hidden.
            public void onFinish() {
                String label = getResources().getString(R.string.session_expired);
                sessionTimerLabelTextView.setText(label);
                sessionTimerLabelTextView.setVisibility(View.VISIBLE);
                sessionTimerTextView.setVisibility(View.GONE);
                extendContainer.setVisibility(View.GONE);
            }

        }.start();
    }


    private void setTextViews() {
        // The defaults of zero and empty strings leave the price fields blank for e-pass sessions.
        double baseRate = 0;
        double discounts = 0;
        double totalAmount = 0;
        double taxes = 0;
        double fees = 0;

        String baseRateString = "";
        String discountsString = "";
        String taxesString = "";
        String feesString = "";

        // The permit fills every receipt field. Amounts use two decimals in the default locale, so
        // 4.5 becomes "4.50" and the total "$4.50".
        if (currentPurchasePermission != null) {
            this.orderNum = currentPurchasePermission.purchaseNumber;
            this.hangTagName = currentPurchasePermission.getNameForReceipt();
            this.zoneName = currentPurchasePermission.zoneDescription;
            startTime = currentPurchasePermission.getStartTimeString();
            endTime = currentPurchasePermission.getEndTimeString();
            duration = currentPurchasePermission.getDurationStringForReceipt();
            baseRate = currentPurchasePermission.getBaseRate();
            discounts = currentPurchasePermission.getDiscounts();
            fees = currentPurchasePermission.getFees();
            taxes = currentPurchasePermission.getTaxes();
            baseRateString = String.format("%.2f", baseRate);
            discountsString = String.format("%.2f", discounts);
            feesString = String.format("%.2f", fees);
            taxesString = String.format("%.2f", taxes);
            totalAmount = currentPurchasePermission.getTotalAmount();
            amount = String.format("$%.2f", totalAmount);
        } else if (currentMapSession != null) {
            this.hangTagName =  currentMapSession.hangTagLotName;
            this.zoneName = currentMapSession.zoneDescription;
            startTime = currentMapSession.getStartTime();
            endTime = currentMapSession.getDisplayExpirationTime(true);
        }

        ((TextView) findViewById(R.id.pmtSessionOrderNumberView)).setText(orderNum);

        ((TextView) findViewById(R.id.pmtSessionLotNameView)).setText(hangTagName);
        PercentRelativeLayout zoneContainer = (PercentRelativeLayout) findViewById(R.id.pmtSessionZoneContainer);
        TextView zoneView = (TextView) findViewById(R.id.pmtSessionZoneView);
        // The zone row is hidden when the zone is null or empty.
        if (this.zoneName == null || this.zoneName.equals("")) {
            zoneContainer.setVisibility(PercentRelativeLayout.GONE);
        } else {
            zoneView.setText(this.zoneName);
        }


        ((TextView) findViewById(R.id.pmtSessionStartTimeView)).setText(startTime);
        TextView timeEndView = (TextView) findViewById(R.id.pmtSessionEndTimeView);
        // Without a permit, the end-time header is replaced by the current-date label.
        if (currentPurchasePermission == null) {
            TextView endTimeHeader = (TextView) findViewById(R.id.pmtSessionEndTimeHeader);
            String valueText = getString(R.string.currentDate);
            endTimeHeader.setText(valueText);
        }
        timeEndView.setText(endTime);
        // if ePass this is blank
        TextView durationView = (TextView) findViewById(R.id.pmtSessionDurationView);
        durationView.setText(duration);

        ((TextView) findViewById(R.id.pmtSessionBaseRateView)).setText(baseRateString);
        // Discounts, fees and taxes are shown only for a permit; otherwise each header and value
        // is hidden.
        TextView discountView = (TextView) findViewById(R.id.pmtSessionDiscountsView);
        if (currentPurchasePermission != null) {
            discountView.setText(discountsString);
        } else {
            TextView discountLabel = (TextView) findViewById(R.id.pmtSessionDiscountsHeader);
            discountLabel.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        }
        TextView feeView = (TextView) findViewById(R.id.pmtSessionFeesView);
        if (currentPurchasePermission != null) {
            feeView.setText(feesString);
        } else {
            TextView feeHeader = (TextView) findViewById(R.id.pmtSessionFeesHeader);
            feeHeader.setVisibility(View.GONE);
            feeView.setVisibility(View.GONE);
        }
        TextView taxesView = (TextView) findViewById(R.id.pmtSessionTaxesView);
        if (currentPurchasePermission != null) {
            TextView taxesHeader = (TextView) findViewById(R.id.pmtSessionTaxesHeader);
            taxesView.setText(taxesString);
        } else {
            ((TextView) findViewById(R.id.pmtSessionTaxesHeader)).setVisibility(View.GONE);
            taxesView.setVisibility(View.GONE);
        }
        LinearLayout rightDetailsContainer;
        if (currentPurchasePermission != null) {
            rightDetailsContainer = (LinearLayout) findViewById(R.id.pmtSessionRightDetails);
        }
        PercentRelativeLayout creditCardContainer = (PercentRelativeLayout) findViewById(R.id.pmtCreditCardContainer);
        PercentRelativeLayout vehicleContainer = (PercentRelativeLayout) findViewById(R.id.vehicleContainer);
        ((TextView) findViewById(R.id.pmtAmountView)).setText(amount);
        vehicleView = (TextView) findViewById(R.id.vehicleTextView);
        TextView cardView = (TextView) findViewById(R.id.pmtCreditCardView);
        // Relabels and wires the button that setExtendButton assigned, so that method must run
        // first.
        if (currentMapSession != null || currentPurchasePermission != null) {
            extendButton.setText("Extend Parking");
            extendButton.setOnClickListener( new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    buyExtendedParkingSession();
                }
            });
        }
        // For a permit, the card container is hidden though the card text is still set. The plate
        // is shown, the e-pass vehicle row is hidden and the spinner is refreshed.
        if (currentPurchasePermission != null) {
            creditCardContainer.setVisibility(PercentRelativeLayout.GONE);

            String cardNumber = currentPurchasePermission.getMaskedCreditCardForDisplayWithShortName();
            cardView.setText(cardNumber);

            licensePlate = currentPurchasePermission.getLicensePlateForDisplay();
            vehicleView.setText(licensePlate);
            ((TextView) findViewById(R.id.epassVehicleView)).setVisibility(View.GONE);
            updateVehicleSpinner();
        } else if (currentMapSession != null) {
            // A map session with a purchase number shows its own plate and keeps the spinner.
            if (currentMapSession.hasPurchaseNumber()) {
                creditCardContainer.setVisibility(PercentRelativeLayout.GONE);
                licensePlate = currentMapSession.getLicensePlate();
                vehicleView.setText(licensePlate);
                updateVehicleSpinner();
            } else {
                // ePass session
                creditCardContainer.setVisibility(PercentRelativeLayout.GONE);
                // E-pass branch: the spinner is hidden, and the name row appears only when the
                // e-pass and its name exist.
                PercentRelativeLayout vehicleContainer2 = ((PercentRelativeLayout) findViewById(R.id.vehicleSpinnerContainer));
                vehicleContainer2.setVisibility(View.GONE);
                EPass ePass = viewModel.getEpass(currentMapSession.ePassId);
                if (ePass != null && ePass.name != null) {
                    ((PercentRelativeLayout) findViewById(R.id.nameContainer)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.paymentSessionNameView)).setText(ePass.name);
                }
                String label = getString(R.string.epass_registered_mobile_phone);
                ((TextView) findViewById(R.id.pmtSessionPayomentType)).setText(label);
                // Shows the plates valid for the e-pass, hides the confirmation reference, and
                // lets the edit button open the privileges screen through gotoPermit.
                String plates = viewModel.getValidLicensePlatesForEpass();
                vehicleView.setText(plates);
                RelativeLayout fullCronfirmationRefIdContainer = (RelativeLayout) findViewById(R.id.confirmationRef);
                fullCronfirmationRefIdContainer.setVisibility(View.GONE);
                TextView epassVehicle = (TextView) findViewById(R.id.epassVehicleView);
                ((PercentRelativeLayout) findViewById(R.id.epassVehicleContainer)).setVisibility(View.VISIBLE);
                ((CircularProgressButton) findViewById(R.id.epassVehicleEditBtn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPermit();
                    }
                });
            }
            ((PercentRelativeLayout) findViewById(R.id.zoneContainer)).setVisibility(View.GONE);
            ((PercentRelativeLayout) findViewById(R.id.timesContainer)).setVisibility(View.GONE);
            ((PercentRelativeLayout) findViewById(R.id.pmtPaomentContainer)).setVisibility(View.GONE);
            ((PercentRelativeLayout) findViewById(R.id.discountsContainer)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.pmtSessionDurationHeader)).setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        }

    }

    private void displayMap() {
        // the map may not be ready yet
        if (mMap == null) {
            return;
        }

        if (currentPurchasePermission != null & mMap != null) {
            // The permit's coordinates win over the map session's. The camera jumps to the marker
            // at zoom 16 with no animation.
            LatLng loc = new LatLng(currentPurchasePermission.latitude, currentPurchasePermission.longitude);

            mMap.addMarker(new MarkerOptions()
                    .position(loc)
                    .title("x"));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0f));
        } else if (currentMapSession != null) {
            LatLng loc = new LatLng(currentMapSession.latitude, currentMapSession.longitude);

            mMap.addMarker(new MarkerOptions()
                    .position(loc)
                    .title("x"));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0f));
        }
    }

    public void showRateThisAppWindowOrNot() {

        // The view model decides whether to show the dialog; with no view model it is never shown.
        boolean doShowRatingWindow = false;
        if (viewModel != null) {
            doShowRatingWindow = viewModel.doShowRatingWindow();
        }

        if (doShowRatingWindow == true) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Posted on the main thread with a 2000 ms delay, so the dialog appears after
                    // the screen has settled.
                    uiHandler.postDelayed(showRateAppWindow, RATE_APP_WINDOW_DELAY);
                }
            });
        }
    }

    private Runnable showRateAppWindow = new Runnable() {

        @Override
        public void run() {

            String title = getResources().getString(R.string.appRateTitle);
            String message = getResources().getString(R.string.appRateMessage);
            String okString = getResources().getString(R.string.appRateOk);
            String cancelString = getResources().getString(R.string.appRateCancel);

            // OK records the rating and opens the store page; Cancel only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(okString, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    rateApp();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(cancelString, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Just close the window.

                    dialog.cancel();
                }
            });
            final Dialog dialog = builder.create();
            // The post is delayed, so the activity may already be finishing; the dialog is shown
            // only if it is not.
            if (!ParkingSessionActivity.this.isFinishing()) {
                dialog.show();
            }

            return;
        }
    };

    private void rateApp() {
        // Records in the view model that the user chose to rate, then opens the store page with a
        // view intent.
        if (viewModel != null) {
            viewModel.userRatedApp();
        }
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY + APP_PNAME));
        context.startActivity(rateIntent);
    }

}
