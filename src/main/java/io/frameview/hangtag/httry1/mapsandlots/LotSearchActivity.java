/*
 * Lets the user find a lot by typing or speaking its name. Each text change cancels the pending
 * timer, and 300 ms after the last non-empty edit getLots asks the predictive search database for
 * up to 40 lots whose normalized name starts with the uppercased text. It then looks up a single
 * exact ezCode match and moves that lot to the top. Results replace the lotNames list behind
 * LotListAdapter, and tapping a row opens GetQuoteActivity with a Lot built from that row.
 * setupBinding must run before setupUi, because setupUi's empty-view step reads binding and
 * lotNames.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import androidx.databinding.DataBindingUtil;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.LotSearchBinding2;
import io.frameview.hangtag.httry1.paymentandorders.GetQuoteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LotSearchActivity extends GateOpenBaseActivity {

    private LotSearchBinding2 binding;
    /**
     * The adapter wraps lotNames itself, so changing that list and then calling
     * notifyDataSetChanged is how results reach the screen.
     */
    private LotListAdapter mAdapter;
    List<LotSummary> lotNames;
    ImageView micIcon;
    RelativeLayout voiceInput;
    EditText enterLotEditText;
    RelativeLayout dismissActivity;
    int selectedRow;
    ViewLotViewModel viewModel;
    /**
     * Request code that onActivityResult checks so that only speech recognizer results fill the
     * text box.
     */
    public static final int VOICE_RECOGNITION_CODE = 1;

    /**
     * Keys and values for the bundle sent to GetQuoteActivity. The Lot goes under "lot", and the
     * "detail" int is always the short value 1 from this screen.
     */
    public static final String GET_QUOTE_WITH_LOT_BUNDLE_LABEL = "lot";
    public static final String GET_QUOTE_WITH_LOT_BUNDLE_LOT_DETAIL_LABEL = "detail";
    public static final int GET_QUOTE_WITH_LOT_STATE_SHORT_VALUE = 1;
    public static final int GET_QUOTE_WITH_LOT_STATE_LONG_VALUE = 2;

    private static final int SEARCH_RESULTS_LIMIT = 40;
    public static final int VIEW_LOT_RETURN_CODE = 4;
    /**
     * Replaced by a new Timer on every non-empty edit and cancelled on every text change, so only
     * the schedule from the last edit can fire.
     */
    private Timer timer = new Timer();
    private final long ENTER_LOT_DELAY_IN_MS = 300;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupUi, because showNoLots reads views from it.
        setupBinding();
        setupUi();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first entry of EXTRA_RESULTS is the recognizer's top candidate. Setting it as the
        // text fires the TextWatcher, so the search runs just as if the user had typed it.
        if (requestCode == VOICE_RECOGNITION_CODE && resultCode == RESULT_OK  && null != data) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            enterLotEditText.setText(thingsYouSaid.get(0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasRequiredData returns true as written, so on resume this only rebuilds the binding if
        // it is still null.
        if(hasRequiredData()) {
            if (binding == null) {
                setupBinding();
            }
        } else {
            goBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setupBinding() {
        // The layout is inflated only once, but each call makes a fresh empty lotNames list and a
        // new adapter, which drops any results shown before.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_lot_search);
        }
        lotNames = new ArrayList<>();
        mAdapter = new LotListAdapter(this, lotNames);
        binding.lotSearchResultsView.setAdapter(mAdapter);
        binding.lotSearchResultsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lotNames, the same list the adapter shows, so the tapped row
                // and its data always match.
                selectedRow = position;
                LotSummary lotSummary = lotNames.get(position);
                Lot lot = new Lot(lotSummary.lotId, lotSummary.hangTagName);
                gotoQuoteWithLot(lot);
            }
        });
    }

    @Override
    public void setupViewModel() {
    }

    private void setupRx() {
    }

    public void unsubscribeRx() {
    }

    private Boolean hasRequiredData() {
        boolean hasData = true;
        return hasData;
    }

    /**
     * Registering the empty view makes the ListView show it while the adapter is empty and hide it
     * once rows arrive.
     */
    public void showNoLots() {
        View emptyView = binding.lotSearchEmptyElement;
        emptyView.setVisibility(View.VISIBLE);
        binding.lotSearchResultsView.setEmptyView(emptyView);
    }

    public void getLots() {
        // The text is uppercased before it is compared with normalizedHangTagName, so the prefix
        // match only works if those stored values are uppercase too.
        String enteredText = enterLotEditText.getText().toString().toUpperCase();
        predictiveSearchDatabaseRef.child("lotnames").orderByChild("normalizedHangTagName").startAt(enteredText).endAt(enteredText+"\uf8ff").limitToFirst(SEARCH_RESULTS_LIMIT).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                final List<LotSummary> results = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String lotId = snapshot.getKey();
                    // The database key is not part of the stored value, so it is copied into lotId
                    // by hand.
                    LotSummary lotSummary = snapshot.getValue(LotSummary.class);
                    lotSummary.lotId = lotId;
                    results.add(lotSummary);
                }
                // This lookup is nested inside the first callback so that the name results are
                // complete before the exact ezCode match is merged in. It uses the same uppercased
                // text as the first query.
                predictiveSearchDatabaseRef.child("lotnames").orderByChild("ezCode").equalTo(enteredText).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            String lotId = snapshot.getKey();
                            LotSummary lotSummary = snapshot.getValue(LotSummary.class);
                            lotSummary.lotId = lotId;
                            // Any copy of the matched lot already in the list is removed, and the
                            // match is then inserted at position 0. For example, a lot found at
                            // index 5 by name that also matches by code ends up first and appears
                            // once. With no overlap the list can reach 41 entries.
                            results.removeIf(l -> l.lotId.equals(lotId));
                            results.add(0, lotSummary);
                        }
                        //notify lots arrays change
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lotNames.clear();
                                lotNames.addAll(results);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // If the ezCode lookup fails, the name-prefix results are still shown,
                        // just without the code match.
                        lotNames.clear();
                        lotNames.addAll(results);
                        mAdapter.notifyDataSetChanged();
                    }

                });

            }

            // If the name query fails, the list keeps whatever it showed before.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

        });
    }

    public void setupUi() {
        dismissActivity = findViewById(R.id.closeButtonForSearch);
        dismissActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                finish();
            }
        });
        // Speech recognition.
        PackageManager pm = this.getApplicationContext().getPackageManager();
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");
        micIcon = findViewById(R.id.enterLotMicIcon);
        voiceInput = findViewById(R.id.enterLotCard);

        // Speech input is offered only if at least one activity can handle the recognize-speech
        // intent; otherwise the mic controls are hidden.
        List<ResolveInfo> activities = pm.queryIntentActivities(speechRecognizerIntent, 0);
        if (activities.size() > 0) {
            micIcon = findViewById(R.id.enterLotMicIcon);
            micIcon.setSelected(false);
            voiceInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the mic icon is selected, a tap clears the text and resets the icon.
                    // Otherwise a tap launches the recognizer, and its answer comes back in
                    // onActivityResult.
                    if (micIcon.isSelected()) {
                        enterLotEditText.setText("");
                        micIcon.setSelected(false);
                        micIcon.setImageResource(R.drawable.ic_speech);
                    }
                    else {
                        startActivityForResult(speechRecognizerIntent, VOICE_RECOGNITION_CODE);
                    }
                }
            });
        } else {// device doesn't support speech recognition
            micIcon.setVisibility(View.GONE);
            // INVISIBLE keeps the card's layout space, while the icon's GONE removes it from
            // layout.
            voiceInput.setVisibility(View.INVISIBLE);
        }

        enterLotEditText = (EditText) findViewById(R.id.enterLotEditText);
        enterLotEditText.addTextChangedListener(enterLotFilterTextWatcher);
        enterLotEditText.requestFocus();

        //if no lots (as in array of initial lots to show) then show no lot element (based on empty display)
        if (lotNames == null || lotNames.size() == 0) {
            showNoLots();
        }
    }

    private TextWatcher enterLotFilterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A cancelled Timer discards its scheduled tasks and cannot be reused, which is why
            // afterTextChanged creates a new one.
            if (timer != null)
                timer.cancel();
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            //avoid triggering event when text is too short
            if (editable.length() > 0) {
                // The TimerTask runs on the Timer's own background thread. Results are posted back
                // to the UI thread inside getLots.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getLots();
                    }
                }, ENTER_LOT_DELAY_IN_MS);
            }
            else {
                // clear results if text is too short
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lotNames.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };




    /**
     * The event is tracked first, then GetQuoteActivity starts with the tapped Lot as a
     * Serializable extra and the short detail state.
     */
    private void gotoQuoteWithLot(Lot lot) {
        trackLotSearchWithMixpanel();

        Intent intent = new Intent(this, GetQuoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GET_QUOTE_WITH_LOT_BUNDLE_LABEL, lot);
        bundle.putInt(GET_QUOTE_WITH_LOT_BUNDLE_LOT_DETAIL_LABEL, GET_QUOTE_WITH_LOT_STATE_SHORT_VALUE);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void trackLotSearchWithMixpanel() {
        mMixpanel.track("Type lot");
        mMixpanel.getPeople().increment("pay now typing count", 1.0);
    }
}
