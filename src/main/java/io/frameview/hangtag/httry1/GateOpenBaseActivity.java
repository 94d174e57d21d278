/*
 * Base screen that opens gates from Bluetooth beacons. On resume it binds to the beacon scanner
 * service and adds itself to the binder's listeners; a reported beacon opens a dialog tagged
 * "dialog", which starts a can-open request to the gate service for that beacon. An OK reply shows
 * the open button, and pressing it sends the open request for the same beacon. Both replies arrive
 * on the main thread and are written into the dialog's views as success or error text. After a
 * successful open, a 7000 ms timer dismisses the dialog, or hands it to the next onResume if the
 * screen is paused by then.
 */
package io.frameview.hangtag.httry1;

import android.Manifest;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.gatedetector.Beacon;
import io.frameview.hangtag.httry1.gatedetector.BluetoothScannerService;
import io.frameview.hangtag.httry1.gates.GateOpenDialogFragment;
import io.frameview.hangtag.httry1.networkservices.NetworkError;

import app.navigation.ActivityNavigator;

import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.gate.CanGateOpenResponse;
import app.gate.GateOpenResponse;
import app.gate.GateResponseCode;
import app.gate.GateService;

/**
 * Abstract, so each concrete screen supplies its own layout. It serves as both the scanner's
 * beacon listener and the dialog's open-gate listener.
 */
public abstract class GateOpenBaseActivity extends BaseActivity implements
        BluetoothScannerService.BeaconListener, GateOpenDialogFragment.GateOpenListener {

    /**
     * Set by GateOpenBaseActivityMembersInjector, or by the component injection in onResume when
     * gateService is still null.
     */
    public ActivityNavigator screenNavigationService;
    public GateService gateService;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Time in milliseconds that the success message stays up before the timer in
     * parseGateOpenResponse dismisses the dialog.
     */
    private final static int DIALOG_REMAIN_UP_TIME = 7000;
    public final Integer REQUEST_ENABLE_BT = 0xc143;
    /**
     * Set once onResume has requested the bind.
     */
    boolean serviceRegistered;
    /**
     * Dialog whose timed dismissal came while the screen was not resumed. onResume dismisses it if
     * it is still added, then clears the field.
     */
    DialogFragment pendingDismissDialog;
    BluetoothScannerService.ScannerBinder binder;
    /**
     * Newest beacon passed to onOpenGateFound, possibly null. onOpenGatePressed opens this one.
     */
    Beacon lastBeacon;
    /**
     * Beacon of the last can-open check. The dialog's own button opens this one, and a refused
     * check sets it back to null.
     */
    Beacon canOpenBeacon;
    /**
     * Assigned only in showOpenGateMessage. A successful open reply uses it for the done
     * animation, so that path needs a successful can-open reply on this dialog first.
     */
    CircularProgressButton openGateButton;
    public GateOpenViewModel viewModel;

    /**
     * On connect, the binder is kept and this activity is added to its listener set, so the
     * scanner can call back into it. Disconnection leaves both as they are.
     */
    ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (BluetoothScannerService.ScannerBinder) service;
            binder.listeners.add(GateOpenBaseActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onResume binds only when an adapter exists and is enabled, so with neither there is
        // nothing to unbind.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return;
        }

        // unbindService throws IllegalArgumentException for a connection that is not bound. For
        // example, an adapter kept from an earlier resume can outlive a later resume that returned
        // before binding. Any such exception is ignored.
        try {
            unbindService(connection);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Binding needs gate detection switched on (the system property hangtag.gatekit a run or a
     * test sets, else the build flag), BLE hardware and the BLUETOOTH_SCAN permission; if
     * any is missing, the method returns before binding and before the dialog check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // isAdded guards against a dialog that is already gone by the time the screen resumes.
        if (pendingDismissDialog != null && pendingDismissDialog.isAdded()) {
            pendingDismissDialog.dismiss();
        }
        // Cleared whatever the outcome, so each parked dialog is handled at most once.
        pendingDismissDialog = null;

        // parseBoolean yields false for any value other than "true" (in any letter case), so a
        // malformed property turns detection off.
        if (!Boolean.parseBoolean(System.getProperty("hangtag.gatekit", String.valueOf(BuildConfig.IS_GATEKIT_ENABLED)))) {
            return;
        }

        if (!(getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))) {
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_DENIED) {
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter can return null on a device without Bluetooth, which the check below covers.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter != null &&
                mBluetoothAdapter.isEnabled()) {
            if (gateService == null) { // the screens whose own setupViewModel injects nothing
                ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this)).inject(this);
            }
            // Bind to the beacon scanner service
            Intent startIntent = new Intent(this, BluetoothScannerService.class);
            // BIND_AUTO_CREATE creates the service if it is not running. BIND_IMPORTANT raises its
            // priority to that of this foreground client.
            bindService(startIntent, connection, BIND_AUTO_CREATE | BIND_IMPORTANT);
            serviceRegistered = true;
        }

        // Runs once detection, BLE and the permission are all in place, even if Bluetooth is off.
        // With a null beacon it resets lastBeacon to null and shows nothing, because the runnable
        // skips null.
        onOpenGateFound(null, null);

    }

    @Override
    public void onOpenGateFound(Beacon finalBeacon, Map<String, Beacon> beaconMap
    ) {

        // Stored even while a dialog is showing, so onOpenGatePressed acts on the newest report,
        // which may not be the beacon that was checked.
        lastBeacon = finalBeacon;

        // A fragment already under the tag blocks a new dialog, so repeated reports neither stack
        // dialogs nor repeat the can-open request.
        if (!isDialogShowing()) {
            // runOnUiThread moves the dialog work onto the main thread, which fragment
            // transactions require.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (finalBeacon != null)
                        showGateOpenDialog(finalBeacon);
                }
            });
        }
    }

    /**
     * Checks only that a fragment with the tag is registered with the manager, not that it is
     * visible.
     */
    private boolean isDialogShowing() {

        GateOpenDialogFragment dialogFragment =
                (GateOpenDialogFragment) getFragmentManager().findFragmentByTag("dialog");

        return dialogFragment != null;
    }

    /**
     * Removes any previous tagged fragment and shows the new dialog in the same transaction. The
     * transaction goes on the back stack, so Back pops the dialog.
     */
    void showGateOpenDialog(Beacon beaconToUse) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment dialogFragment = GateOpenDialogFragment.newInstance();
        dialogFragment.show(ft, "dialog");

        // Started right after show(). Both reply handlers find the dialog by tag and use its view,
        // so they expect that view to exist by the time the reply reaches the main thread.
        canOpenGate(beaconToUse);
    }

    /**
     * Uses lastBeacon, not canOpenBeacon. gateOpen throws if lastBeacon is null.
     */
    @Override
    public void onOpenGatePressed() {
        // have pressed button, so gate open
        gateOpen(lastBeacon);
    }

    @Override
    public void onBeaconUpdated(Beacon beacon) {

    }

    @Override
    public void onBeaconMapUpdated(Map<String, Beacon> beaconMap) {

    }

    /**
     * Network call runs on a new thread, and the result is delivered on the main thread because it
     * touches dialog views. Errors resume with the service's error response, whose message the
     * dialog shows. A null beacon throws here.
     */
    public void canOpenGate(Beacon beacon) {

        // Kept so the open button's click opens the same beacon whose check is running.
        canOpenBeacon = beacon;
        UUID uuid = beacon.uuid;
        int majorId = beacon.majorId;
        int minorId = beacon.minorId;

        gateService.gateCanOpen(uuid, majorId, minorId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> handleCanGateOpenError(error))
                .subscribe((CanGateOpenResponse response) -> {

                    parseCanGateOpenResponse(response);

                });
    }

    /**
     * Same threading and error handling as canOpenGate; a null beacon throws.
     */
    public void gateOpen(Beacon beacon) {

        UUID uuid = beacon.uuid;
        int majorId = beacon.majorId;
        int minorId = beacon.minorId;

        gateService.gateOpen(uuid, majorId, minorId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> handleGateOpenError(error))
                .subscribe((GateOpenResponse response) -> {

                    parseGateOpenResponse(response);

                });

    }

    /**
     * The Observable returned by the gate service replaces the failed stream. Its response then
     * takes the normal subscriber path, including the response-code mapping below.
     */
    private Observable<CanGateOpenResponse> handleCanGateOpenError(Throwable error) {
        return gateService.handleGateCanOpenError(error);
    }

    /**
     * Counterpart for the open request, feeding parseGateOpenResponse.
     */
    private Observable<GateOpenResponse> handleGateOpenError(Throwable error) {
        return gateService.handleGateOpenError(error);
    }

    /**
     * Expects the tagged dialog to still be attached with its view. An OK body reveals the open
     * button; anything else becomes a red error message.
     */
    private void parseCanGateOpenResponse(CanGateOpenResponse response) {

        GateOpenDialogFragment dialogFragment =
                (GateOpenDialogFragment) getFragmentManager().findFragmentByTag("dialog");

        if (response.isBodyResponseCodeOk()) {
            // show Open Gate message for user to press Open Gate button
            showOpenGateMessage(dialogFragment);
        } else {
            // Cleared on refusal; showErrorMessage also hides the open button.
            canOpenBeacon = null;
            // Codes are checked in a fixed order and the first match wins. For example, a set
            // holding both the system-error code and the invalid-hours code shows the system-error
            // text. With no matching code, the error layout is still shown with no text.
            String message = "";
            Context context = application.getApplicationContext();
            HashSet<String> responseCodes = response.getResponseCodesAsHashSet();
            if (responseCodes.contains(GateResponseCode.GATE_NOT_IDENTIFIED.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_NOT_IDENTIFIED.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_SYSTEM_ERROR.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_SYSTEM_ERROR.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_PARKING_PERMISSIONS_NOT_FOUND.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_PARKING_PERMISSIONS_NOT_FOUND.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_INVALID_HOURS.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_INVALID_HOURS.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_PARKER_ON_OFF_LOT.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_PARKER_ON_OFF_LOT.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_UNKNOWN_ERROR.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_UNKNOWN_ERROR.resource());
            } else if (responseCodes.contains(NetworkError.NETWORK_TIMEOUT.code())) {
                message = context.getResources().getString(NetworkError.NETWORK_TIMEOUT.resource());
            }

            showErrorMessage(dialogFragment, message);
        }
    }

    /**
     * Success shows the done animation and success text, then starts the dismiss timer. Failure
     * maps codes in the same first-match order as parseCanGateOpenResponse, without clearing
     * canOpenBeacon.
     */
    private void parseGateOpenResponse(GateOpenResponse response) {

        GateOpenDialogFragment dialogFragment =
                (GateOpenDialogFragment) getFragmentManager().findFragmentByTag("dialog");

        if (response.isBodyResponseCodeOk()) {
            response.getSubscriptions();

            // openGateButton is null unless showOpenGateMessage ran for a successful can-open
            // reply.
            openGateButton.doneLoadingAnimation(R.color.blue, checkIcon);
            LinearLayout messageLayout =
                    (LinearLayout) dialogFragment.getView().findViewById(R.id.message_layout);
            messageLayout.setVisibility(View.VISIBLE);
            TextView messageTextView =
                    (TextView) dialogFragment.getView().findViewById(R.id.message_text);
            messageTextView
                    .setText(application
                            .getApplicationContext()
                            .getResources()
                            .getString(R.string.gate_open_success_message));

            // The one-second tick does nothing. Only onFinish, 7000 ms after start, acts.
            new CountDownTimer(DIALOG_REMAIN_UP_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Dismissing a fragment after its state is saved can throw
                    // IllegalStateException, so a paused screen parks the dialog for onResume
                    // instead.
                    if (dialogFragment.isResumed()) {
                        dialogFragment.dismiss();
                    } else {
                        pendingDismissDialog = dialogFragment;
                    }
                }
            }.start();

        } else {
            Context context = application.getApplicationContext();
            String message = "";
            HashSet<String> responseCodes = response.getResponseCodesAsHashSet();
            if (responseCodes.contains(GateResponseCode.GATE_NOT_IDENTIFIED.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_NOT_IDENTIFIED.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_SYSTEM_ERROR.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_SYSTEM_ERROR.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_PARKING_PERMISSIONS_NOT_FOUND.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_PARKING_PERMISSIONS_NOT_FOUND.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_INVALID_HOURS.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_INVALID_HOURS.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_PARKER_ON_OFF_LOT.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_PARKER_ON_OFF_LOT.resource());
            } else if (responseCodes.contains(GateResponseCode.GATE_UNKNOWN_ERROR.code())) {
                message = context.getResources().getString(GateResponseCode.GATE_UNKNOWN_ERROR.resource());
            } else if (responseCodes.contains(NetworkError.NETWORK_TIMEOUT.code())) {
                message = context.getResources().getString(NetworkError.NETWORK_TIMEOUT.resource());
            }

            showErrorMessage(dialogFragment, message);
        }

    }

    /**
     * Converts dp to pixels using the display density. At density 2.0, 200 dp becomes 400 px and
     * 100 dp becomes 200 px. Passing the params back through setLayoutParams requests a new layout
     * pass.
     */
    private void setMessageHeight(LinearLayout linearLayout, int heightDp) {
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                getResources().getDisplayMetrics());
        params.height = dpAsPixels;
        linearLayout.setLayoutParams(params);
    }

    /**
     * Turns the dialog into its error state. The message area shows red 20 sp text and is 200 dp
     * tall. The open-gate and close text layouts are hidden, the close label is filled and made
     * visible, and the open button becomes invisible while still taking up space.
     */
    private void showErrorMessage(GateOpenDialogFragment dialogFragment, String message) {
        LinearLayout messageLayout =
                (LinearLayout) dialogFragment.getView().findViewById(R.id.message_layout);
        messageLayout.setVisibility(View.VISIBLE);
        LinearLayout openGateTextLayout =
                (LinearLayout) dialogFragment.getView().findViewById(R.id.open_gate_text_layout);
        openGateTextLayout.setVisibility(View.GONE);
        LinearLayout closeTextLayout =
                (LinearLayout) dialogFragment.getView().findViewById(R.id.close_text_layout);
        closeTextLayout.setVisibility(View.GONE);

        TextView messageTextView =
                (TextView) dialogFragment.getView().findViewById(R.id.message_text);
        messageTextView.setTextSize(20);
        messageTextView.setTextColor(ContextCompat.getColor(application, R.color.red));
        messageTextView
                .setText(message);
        setMessageHeight(messageLayout, 200);

        TextView closeTextView =
                (TextView) dialogFragment.getView().findViewById(R.id.close_text);
        closeTextView
                .setText(application
                        .getApplicationContext()
                        .getResources()
                        .getString(R.string.dialog_close));
        closeTextView.setVisibility(View.VISIBLE);

        Button button =
                (Button) dialogFragment.getView().findViewById(R.id.open_button);
        button.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the dialog in its ready state: the open-gate text shows, and the message area is 100 dp
     * tall with 24 sp hours-available text. The open button is then stored in openGateButton and
     * shown.
     */
    private void showOpenGateMessage(GateOpenDialogFragment dialogFragment) {
        LinearLayout openGateTextLayout =
                (LinearLayout) dialogFragment.getView().findViewById(R.id.open_gate_text_layout);
        openGateTextLayout.setVisibility(View.VISIBLE);

        LinearLayout messageLayout =
                (LinearLayout) dialogFragment.getView().findViewById(R.id.message_layout);
        messageLayout.setVisibility(View.VISIBLE);

        TextView messageTextView =
                (TextView) dialogFragment.getView().findViewById(R.id.message_text);
        messageTextView
                .setText(application
                        .getApplicationContext()
                        .getResources()
                        .getString(R.string.hours_available_message));
        messageTextView.setTextSize(24);


        setMessageHeight(messageLayout, 100);
        openGateButton =
                (CircularProgressButton) dialogFragment.getView().findViewById(R.id.open_button);
        openGateButton.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener. The click reads canOpenBeacon when it happens,
        // not when the listener is set.
        openGateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress animation runs until a successful open reply ends it with
                // doneLoadingAnimation.
                openGateButton.startAnimation();
                gateOpen(canOpenBeacon);
            }
        });
    }



}
