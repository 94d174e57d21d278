/*
 * Screen listing the user's most recent lots from the injected LotRepository. Tapping a row opens
 * GetQuoteActivity for that lot and records an analytics event carrying the distance from the
 * location passed in the launching intent. onCreate must inject the repository before binding and
 * subscribing, since both read it, and the binding must exist before setupUi can show the empty
 * view. Change events arrive through the Rx subscription, which replaces mostRecentLots and
 * redraws the list; onDestroy ends that subscription before dropping the repository.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.LotSearchBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class YourLotsActivity extends GateOpenBaseActivity {
    private static final String ANALYTICS_YOUR_LOTS_LABEL = "Your lots";
    private static final String ANALYTICS_DISTANCE_LABEL = "distance";

    public static final int GET_QUOTE_WITH_LOT_STATE_SHORT_VALUE = 1; // Terse screen
    public static final int GET_QUOTE_WITH_LOT_STATE_LONG_VALUE = 2; // Long form screen
    public static final String GET_QUOTE_WITH_LOT_BUNDLE_LABEL = "lot";
    public static final String GET_QUOTE_WITH_LOT_BUNDLE_LOT_DETAIL_LABEL = "detail";

    private final static String CURRENT_LAT_BUNDLE_LABEL = "currentLocationLat";
    private final static String CURRENT_LON_BUNDLE_LABEL = "currentLocationLon";

    /**
     * Shared by the adapter and the row click handler; reassigned in setupBinding and in
     * whenMostRecentLotsChange.
     */
    ArrayList<LotData> mostRecentLots;

    RelativeLayout dismissActivity;

    int selectedRow;

    /**
     * Stays null unless the intent supplied both coordinates as non-zero values.
     */
    Location currentLocation;

    @Inject
    LotRepository viewModel;
    private LotSearchBinding binding;
    private HangTagLotAdapter mAdapter;


    /**
     * Returns the distance in meters from Location.distanceTo, or -1 when the current location,
     * the lot or its coordinates are missing; that -1 passes unchanged into the analytics
     * properties.
     */
    private Float getDistanceFromCurrentLocationToLot(Lot lot) {
        Float ret = -1F;
        if (currentLocation != null && lot != null) {
            if (lot.hasCoordinates()) {
                Location target = new Location("lot");
                target.setLatitude(lot.latitude);
                target.setLongitude(lot.longitude);
                ret = currentLocation.distanceTo(target);
            }
        }
        return ret;
    }

    /**
     * The analytics event is sent before the screen starts. The lot goes in as a Serializable
     * under "lot" with the short-form state, so GetQuoteActivity receives only the fields the
     * caller filled.
     */
    private void gotoQuoteWithLot(Lot lot) {
        trackYourLotsWithMixpanel(lot);
        Intent intent = new Intent(this, GetQuoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GET_QUOTE_WITH_LOT_BUNDLE_LABEL, lot);
        bundle.putInt(GET_QUOTE_WITH_LOT_BUNDLE_LOT_DETAIL_LABEL, GET_QUOTE_WITH_LOT_STATE_SHORT_VALUE);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private Boolean hasRequiredData() {
        Boolean ret = false;
        if (viewModel.isUserValid()) {
            ret = true;
        }
        return ret;
    }

    private void setupRx() {
        viewModel.setMostRecentLotsListener();
        // Keep subscriptions in one container so they can all be dropped together.
        if (compositeSubscription == null) compositeSubscription = new CompositeSubscription();
        // Clearing before adding keeps repeated calls, such as those from onResume, from stacking
        // duplicate listeners, and the container stays usable.
        if (compositeSubscription.hasSubscriptions()) compositeSubscription.clear();
        compositeSubscription.add(viewModel.didMostRecentLotsChange
                .subscribe(mostRecentLotsChange -> whenMostRecentLotsChange(mostRecentLotsChange)));
    }

    private void trackYourLotsWithMixpanel(Lot lot) {
        if (lot != null) {
            JSONObject properties = getMixpanelYourLotsProperties(getDistanceFromCurrentLocationToLot(lot));
            mMixpanel.track(ANALYTICS_YOUR_LOTS_LABEL, properties);
        }
    }


    /**
     * A false event is ignored; a true one refetches the lots from the repository and redraws the
     * list.
     */
    private void whenMostRecentLotsChange(Boolean mostRecentLOtsChange) {
        if (mostRecentLOtsChange) {
            mostRecentLots = viewModel.getLots();
            mAdapter.notifyDataSetChanged();
        }
    }



    public void getLots() {
        if (mostRecentLots != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the distance under the "distance" key; a JSONException from put is turned into an
     * unchecked RuntimeException.
     */
    public JSONObject getMixpanelYourLotsProperties(Float distance) {
        JSONObject ret;

        try {
            ret = new JSONObject();
            ret.put(ANALYTICS_DISTANCE_LABEL, distance);
            return ret;
        } catch (JSONException e) {
            throw new RuntimeException("Could not encode errors in JSON");
        }
    }

    static void gotoQuoteForLot(YourLotsActivity activity, Lot lot) {
        activity.gotoQuoteWithLot(lot);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The coordinates arrive as Serializable Double extras; if either is missing or equal to
        // zero, currentLocation stays null and later distances report -1.
        Bundle recentExtras = getIntent().getExtras();
        if (recentExtras != null) {
            if(recentExtras.getSerializable(CURRENT_LAT_BUNDLE_LABEL) != null &&
               recentExtras.getSerializable(CURRENT_LON_BUNDLE_LABEL) != null) {
                Double latFloat = (Double) recentExtras.getSerializable(CURRENT_LAT_BUNDLE_LABEL);
                Double lonFloat = (Double)recentExtras.getSerializable(CURRENT_LON_BUNDLE_LABEL);
                if (latFloat != 0 && lonFloat != 0) {
                    Location curLoc = new Location("x");
                    curLoc.setLatitude(latFloat);
                    curLoc.setLongitude(lonFloat);
                    currentLocation = curLoc;
                }
            }
        }
        // Order matters: setupViewModel injects viewModel, which setupBinding and setupRx both
        // read, and setupUi needs the binding that setupBinding creates.
        setupViewModel();
        setupBinding();
        setupRx();
        setupVariables();
        setupUi();
        getLots();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are ended before viewModel is released, so no change callback runs against
        // a null repository.
        unsubscribeRx();
        if (viewModel != null) viewModel = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A user who is not valid is sent back. Otherwise a rebuild happens only when the
        // repository or the binding is missing, and the clear in setupRx avoids doubled listeners.
        if (hasRequiredData()) {
            if(viewModel == null || binding == null) { // Rebuild what is missing
                setupViewModel();
                setupBinding();
                setupRx();
            }
        } else goBack();
    }

    @Override
    public void setupBinding() {

        // The layout is inflated only once, but every call builds a new adapter over a freshly
        // fetched list.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_your_lots);
        }

        mostRecentLots = viewModel.getLots();
        // Setup our adapter
        mAdapter = new HangTagLotAdapter(this, mostRecentLots);

        binding.lotSearchResultsView.setAdapter(mAdapter); // List Of lots
        binding.lotSearchResultsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedRow = position;
                // Positions past the end of the list are ignored. Only the id, name and
                // coordinates are copied into the Lot sent to the quote screen, so its other
                // getters return empty values.
                if (position < mostRecentLots.size()) {
                    LotData lot = mostRecentLots.get(position);
                    Lot lotToPay = new Lot(lot.lotId, lot.hangTagLotName, lot.latitude, lot.longitude);
                    YourLotsActivity.gotoQuoteForLot(YourLotsActivity.this, lotToPay);
                }
            }

        });
    }

    public void setupUi() {


        dismissActivity = (RelativeLayout) findViewById(R.id.lot_to_quote_dismiss_layout);
        dismissActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                finish();
            }
        });


        // The empty view is set only at startup; a later change event that empties the list does
        // not call this.
        if (mostRecentLots == null || mostRecentLots.size() == 0) showNoYourLots();

    }

    public void setupVariables() {
    }

    @Override
    public void setupViewModel() {
        viewModelComponent =  ((HangTagApplication) getApplication())
                .getAppComponent()
                .plus(new ViewModelModule(this));

        viewModelComponent.inject(this);
    }


    public void showNoYourLots() {
        View emptyElement = binding.yourLotsEmptyElement;
        // setEmptyView lets the list hide itself and show this element whenever the adapter has no
        // items.
        emptyElement.setVisibility(View.VISIBLE);
        binding.lotSearchResultsView.setEmptyView(emptyElement);
    }

    public void unsubscribeRx() {
        if(compositeSubscription != null) compositeSubscription.unsubscribe();
    }


}
