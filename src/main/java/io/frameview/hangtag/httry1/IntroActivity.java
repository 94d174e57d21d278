/*
 * Drives the app's start-up routing: after a short delay it decides whether the user goes to
 * splash, login, account fetch or the map, then chains the sign-up and account-completion screens
 * through startActivityForResult and onActivityResult. Account results arrive from the view model
 * as an Rx stream; whenGetAccountResponseOk maps each state to the next screen. Work for the
 * delayed checks is run on the executor and posted back to the UI thread, and Firebase Remote
 * Config is fetched alongside to set logging and chat settings. viewModel must be injected before
 * binding and subscriptions are set up.
 */
package io.frameview.hangtag.httry1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.NewRelic;

import io.frameview.hangtag.httry1.databinding.IntroActivityBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.mapsandlots.MapsActivity;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.signupandaccount.AddPaymentActivity;
import io.frameview.hangtag.httry1.signupandaccount.AddVehicleActivity;
import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginActivity;
import io.frameview.hangtag.httry1.signupandaccount.LoginChangePasswordActivity;
import io.frameview.hangtag.httry1.signupandaccount.PhoneVerificationActivity;
import io.frameview.hangtag.httry1.signupandaccount.SignupActivity;
import io.frameview.hangtag.httry1.signupandaccount.SplashActivity;
import io.frameview.hangtag.httry1.signupandaccount.TosActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.subscriptions.CompositeSubscription;

import app.account.OperationCodes;

import chat.ChatConfig;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.gms.tasks.OnCompleteListener;

public class IntroActivity extends BaseActivity {

        /**
         * Request codes 1 to 9 are each distinct, and onActivityResult uses them to tell which
         * child screen has returned.
         */
        public static int VERIFY_PHONE_RETURN_CODE = 1;
        public static int ADD_VEHICLE_RETURN_CODE = 2;
        public static int ADD_CREDIT_CARD_RETURN_CODE = 3;
        public static int SIGN_UP_RETURN_CODE =4 ;
        public static int LOGIN_RETURN_CODE = 5;
        public static int LOGIN_CHANGE_PASSWORD_RETURN_CODE = 6;
        public static int CHANGE_PHONE_RETURN_CODE = 7;
        public static  int TOS_RETURN_CODE = 8;
        public static int SPLASH_RETURN_CODE = 9;
        /**
         * Delay in milliseconds before the first state check, so that onCreate can finish and the
         * layout can be shown first.
         */
        private  static final int DETERMINE_STATE_SLEEP = 500;
        /**
         * Delay in milliseconds before the account fetch is retried after a FAIL_NETWORK response.
         */
        private  static final int ACCOUNT_RETRY_SLEEP = 7500;

        private static final String newRelicTag = "NewRelicLog";

        private IntroActivityBinding binding;
        /**
         * Set from onActivityResult once a card or a vehicle has been added. gotoNextStep checks
         * these before the account state, so a stale state from the view model cannot send the
         * user back to a step already done.
         */
        private Boolean skipCreditCard = false;
        private Boolean skipVehicle = false;

        /**
         * Runs the delayed Thread objects. Each one is used only as a Runnable, so its run()
         * executes on the executor's worker thread and no separate thread is started.
         */
        ExecutorService executor;

        private FirebaseRemoteConfig mFirebaseRemoteConfig;

        IntroViewModel viewModel;

        public OperationCodes accountServiceConstants;


    /**
     * Sleeps on the worker thread, then posts determineStateNew to the UI thread, because the view
     * model, the binding and activity launches must all be used from the UI thread.
     */
    Thread determineStateThread = new Thread(){
        @Override
        public void run(){
            try {
                Thread.sleep(DETERMINE_STATE_SLEEP);
            }
            catch(InterruptedException e) {}

            IntroActivity.this.runOnUiThread(
                    new Runnable(){
                        @Override
                        public void run(){
                            determineStateNew();
                        }
                    }
            );
        }
    };

    /**
     * Retry task for a network failure: after 7500 ms it calls getAccountForUser on the UI thread,
     * and that call emits a fresh account state into whenGetAccountResponseOk.
     */
    Thread getAccountForUserAfterSleepingThread = new Thread(){
        @Override
        public void run(){
            try {
                Thread.sleep(ACCOUNT_RETRY_SLEEP);
            }
            catch(InterruptedException e) {}

            IntroActivity.this.runOnUiThread(
                    new Runnable(){
                        @Override
                        public void run(){
                           getAccountForUser();
                        }
                    }
            );
        }
    };

    private void verifyPhone() {

        Intent verifyPhone = new Intent(this, PhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(verifyPhone, VERIFY_PHONE_RETURN_CODE);

    }

    /**
     * Starts verification with the new number passed under the "new_phone" key. Used after a
     * successful phone change so the verification screen works on that number.
     */
    private void verifyPhone(String newPhone) {

        Intent verifyPhone = new Intent(this, PhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("new_phone", newPhone);
        verifyPhone.putExtras(bundle);
        startActivityForResult(verifyPhone, VERIFY_PHONE_RETURN_CODE);

    }

    /**
     * The activity reports back under ADD_CREDIT_CARD_RETURN_CODE. onActivityResult marks the card
     * step done whatever the result code is.
     */
    private void addCreditCard() {

        // Set up extras
        Intent addCreditCard = new Intent(this, AddPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState", 0);
        addCreditCard.putExtras(bundle);
        startActivityForResult(addCreditCard, ADD_CREDIT_CARD_RETURN_CODE);

    }

    private void addNewVehicle() {

        // Set up extras
        Intent addVehicle = new Intent(this, AddVehicleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState", 0);
        addVehicle.putExtras(bundle);
        startActivityForResult(addVehicle, ADD_VEHICLE_RETURN_CODE);

    }

    private void changePassword(){
        Intent changePassword = new Intent(this, LoginChangePasswordActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(changePassword, LOGIN_CHANGE_PASSWORD_RETURN_CODE);
    }

    /**
     * Result 1 brings back the changed number in the "new_phone" extra. Result 3 goes straight
     * back to verifying the current phone.
     */
    private void changePhone(){
        Intent changePhone = new Intent(this, ChangePhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flowState", 0);
        changePhone.putExtras(bundle);
        startActivityForResult(changePhone, CHANGE_PHONE_RETURN_CODE);
    }

    /**
     * Runs the Mixpanel alias only once per device: writeAliasToPhone records that it happened,
     * and later calls skip it. It also needs both a normalized phone and an email, so a user
     * missing either is not aliased or given people properties.
     */
    private void confirmUserWithMixpanel(){
        String phoneNumber = viewModel.getUserPhoneNormalized();
        String email = viewModel.getUserEmail();
        if(!viewModel.userInstance.isMixpanelAliasOnPhone() && phoneNumber != null && email != null) {
            mMixpanel.alias(phoneNumber, null);
            viewModel.userInstance.writeAliasToPhone(phoneNumber);
            mMixpanel.getPeople().identify(mMixpanel.getDistinctId());
            mMixpanel.getPeople().set("$email", email);
            mMixpanel.getPeople().set("$phone", phoneNumber);
        }
    }

    /**
     * Loads Remote Config and applies its values to New Relic and ChatConfig. Nothing else in
     * start-up waits on this, so routing can go ahead before the values arrive.
     */
    private void fetchRemoteConfig(Context ctx) {

        mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of zero, together with fetch(0) below, asks for fresh values on
        // every launch instead of using cached ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The defaults from the XML resource answer the getters whenever a key has no fetched
        // value.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Fetching and activating are two steps. Fetched values reach the getters only after
        // activate() succeeds, so every setting below is read inside the activate callback.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activate()
                                    .addOnCompleteListener(new OnCompleteListener() {
                                        @Override
                                        public void onComplete(Task task) {
                                            if (task.isSuccessful()) {
                                                // The result is true when activation replaced the
                                                // values in use, and false when the fetched set
                                                // matched what was already active.
                                                boolean updated = (Boolean) task.getResult();
                                                Log.d(newRelicTag, "Remote config activated: " + updated);

                                                // Handle New Relic Toggle
                                                if(mFirebaseRemoteConfig.getBoolean("KEY_COMMON_USE_NEW_RELIC")) {
                                                    // New Relic is started, and crash reporting enabled,
                                                    // only when the remote flag is true. When the flag
                                                    // is false the agent is never started by this code.
                                                    NewRelic.withApplicationToken(
                                                            "YOUR_NEW_RELIC_APP_TOKEN"
                                                    ).start(ctx);
                                                    NewRelic.enableFeature(FeatureFlag.CrashReporting);

                                                    if(NewRelic.isStarted()) {
                                                        Log.e(newRelicTag,"NewRelic has started");

                                                    } else {
                                                        Log.e(newRelicTag,"New Relic issue");
                                                    }
                                                }

                                                // Each string setting is passed to ChatConfig only
                                                // when it is non-empty, so a blank remote value
                                                // leaves the value ChatConfig already has.
                                                String key = mFirebaseRemoteConfig.getString("KEY_EXACT_PAYMENTS");
                                                if(!key.isEmpty()){
                                                    ChatConfig.getInstance().setExactKey(key);
                                                }

                                                String pageIdEn = mFirebaseRemoteConfig.getString("PAGE_ID_EXACT_PAYMENTS_EN");
                                                if(!pageIdEn.isEmpty()){
                                                    ChatConfig.getInstance().setExactPageIdEn(pageIdEn);
                                                }

                                                String pageIdFr = mFirebaseRemoteConfig.getString("PAGE_ID_EXACT_PAYMENTS_FR");
                                                if(!pageIdFr.isEmpty()){
                                                    ChatConfig.getInstance().setExactPageIdFr(pageIdFr);
                                                }

                                                // Unlike the strings, this flag is always applied,
                                                // so a false remote value turns the chat system off.
                                                boolean enabled = mFirebaseRemoteConfig.getBoolean("KEY_CHAT_SYSTEM_ENABLED");
                                                ChatConfig.getInstance().setChatSystemEnabled(enabled);


                                                String domain = mFirebaseRemoteConfig.getString("KEY_CHAT_SYSTEM_DOMAIN");
                                                if(!domain.isEmpty()){
                                                    ChatConfig.getInstance().setChatSystemDomain(domain);
                                                }

                                                String deploymentId = mFirebaseRemoteConfig.getString("KEY_CHAT_SYSTEM_DEPLOYMENT_ID");
                                                if(!deploymentId.isEmpty()){
                                                    ChatConfig.getInstance().setChatSystemDeploymentId(deploymentId);
                                                }

                                            } else {
                                                Log.e(newRelicTag, "Failed to activate remote config: " + task.getException());
                                            }
                                        }
                                    });
                        } else {
                            Log.e(newRelicTag, "Failed to fetch remote config: " + task.getException());

                        }
                    }
                });
    }

    /**
     * Honors a deep link before the default map. find() looks for the pattern anywhere in the
     * path, so "/x/park/AB12/more" gives the code "AB12". Any link without that part, or no link
     * at all, falls through to gotoMap.
     */
    private void gotoLoggedInArea() {
            Uri appLinkData = getIntent().getData();
            if (appLinkData != null && appLinkData.getPath() != null) {
                Pattern parkPattern =
                Pattern.compile("\\/park\\/([a-zA-Z0-9]+)");
                Matcher matchParkLot = parkPattern.matcher(appLinkData.getPath());
                // Group 1 must match at least one character whenever find succeeds, so the null
                // check only guards against a missing group.
                if(matchParkLot.find()) {
                    MatchResult test = matchParkLot.toMatchResult();
                    String ezCode = test.group(1);
                    if(ezCode != null) {
                        gotoLotByEzCode(ezCode);
                        return;
                    }

                }
            }

            gotoMap();
    }

    /**
     * Opens the map focused on one lot id. The flags clear the current task, so Back from the map
     * cannot return to this intro screen.
     */
    private void gotoLot(String lotId) {
        Intent gotoMap = new Intent(this, MapsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lotId", lotId);
        gotoMap.putExtras(bundle);
        gotoMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gotoMap);
    }

    private void gotoLotByEzCode(String ezCode) {
        // Looks up the lot whose ezCode equals the code, and takes at most one match. The key of
        // the child that matches is the lot id passed to gotoLot.
        predictiveSearchDatabaseRef.child("lotnames").orderByChild("ezCode").equalTo(ezCode).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The loop returns on its first child. If the query matched nothing, the loop body
                // never runs and the user lands on the plain map. A cancelled query does the same.
                for (DataSnapshot lotId : dataSnapshot.getChildren()) {
                    gotoLot(lotId.getKey());
                    return;
                }
                gotoMap();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                gotoMap();
            }
        });
    }

    private void gotoMap() {
        Intent gotoMap = new Intent(this, MapsActivity.class);
        gotoMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gotoMap);
    }

    /**
     * The skip flags are checked first, and skipCreditCard before skipVehicle. For example, after
     * a vehicle is added for a user who already has cards, both flags are true and the user goes
     * straight to the logged-in area. Any account state not listed here starts no screen.
     */
    private void gotoNextStep(){
        IntroViewModel.AccountState state = viewModel.getAccountState();
        if(skipCreditCard){
            gotoLoggedInArea();
        } else if(skipVehicle){
            addCreditCard();
        } else {
            if (state == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD) {
                gotoLoggedInArea();
            } else if (state == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE) {
                addCreditCard();
            }
            else if (state == IntroViewModel.AccountState.LOGGED_IN_NO_VEHICLE) {
                addNewVehicle();
            }
            else if (state == IntroViewModel.AccountState.NOT_PHONE_VERIFIED) {
                verifyPhone();
            }
        }
    }

    private void gotoTos(){
        Intent gotoTos = new Intent(this, TosActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(gotoTos, TOS_RETURN_CODE);
    }

    /**
     * Always returns true, so onResume only takes the set-up branch.
     */
    private Boolean hasRequiredData(){
        return true;
    }


    private void login() {
        Intent login = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(login, LOGIN_RETURN_CODE);
    }

    /**
     * Re-creates the view model, binding and subscriptions in the same order onCreate uses, for
     * paths that find viewModel null.
     */
    private void setupMissingViewModel() {
        setupViewModel();
        setupBinding();
        setupRx();
    }

    /**
     * Clears any subscriptions already held before adding new ones, so calling this again does not
     * leave two subscriptions delivering each event.
     */
    private void setupRx(){
        if(compositeSubscription == null){
            compositeSubscription = new CompositeSubscription();
        }
        if(compositeSubscription.hasSubscriptions()){
            compositeSubscription.clear();
        }
        // HTTP failures show their message in a snackbar. An error in the stream itself shows the
        // generic no-connection message instead.
        compositeSubscription.add(viewModel.didHttpFail.subscribe(this::whenHttpFails,this::whenHttpFailsError));
        compositeSubscription.add(viewModel.getAccountResponse.subscribe(this::whenGetAccountResponseOk));

    }

    /**
     * Shows msg as a long snackbar with centered text in the intro colour.
     */
    private void showDialog(String msg){
        Snackbar requestRejectedSnackbar = Snackbar
                .make(binding.parentLayout,msg,Snackbar.LENGTH_LONG);
        View sbView = requestRejectedSnackbar.getView();
        TextView textView =  sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application,R.color.color_intro_snackbar));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        requestRejectedSnackbar.show();
    }


    private void signUp(){
        Intent signupIntent = new Intent(this, SignupActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(signupIntent, SIGN_UP_RETURN_CODE);
    }

    private void splash() {

        Intent splash = new Intent(this, SplashActivity.class);
        Bundle bundle = new Bundle();
        startActivityForResult(splash, SPLASH_RETURN_CODE);

    }

    private void whenAccountFails(String errorMsg){
        showDialog(errorMsg);
    }

    /**
     * Maps each account state from the view model to the next screen. The handling is posted to
     * the UI thread because the stream may emit on another thread.
     */
    private void whenGetAccountResponseOk(IntroViewModel.AccountState accountState){

        IntroActivity.this.runOnUiThread(
                new Runnable(){
                    @Override
                    public void run(){
                        // The permission manager is set up only for the three logged-in states,
                        // before any screen is started.
                        if (accountState == IntroViewModel.AccountState.LOGGED_IN_NO_VEHICLE ||
                                accountState == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE ||
                                accountState == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD) {
                            viewModel.setupPermissionManager();
                        }
                        // Each logged-in state first aliases the user in Mixpanel, then goes to
                        // the first step not yet done: vehicle, then card, then the logged-in
                        // area.
                        if (accountState == IntroViewModel.AccountState.LOGGED_IN_NO_VEHICLE) {
                            confirmUserWithMixpanel();
                            addNewVehicle();
                        } else if (accountState == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE) {
                            confirmUserWithMixpanel();
                            addCreditCard();
                        } else if (accountState == IntroViewModel.AccountState.LOGGED_IN_WITH_VEHICLE_AND_CREDIT_CARD) {
                            confirmUserWithMixpanel();
                            gotoLoggedInArea();
                        }
                       else if (accountState == IntroViewModel.AccountState.NOT_LOGGED_IN) {
                            login();
                        }
                       else if (accountState == IntroViewModel.AccountState.FAIL) {
                            login();
                        } else if (accountState == IntroViewModel.AccountState.FAIL_NETWORK) {
                            String errorMsg = getResources().getString(R.string.account_service_unavailable);
                            whenAccountFails(errorMsg);
                            // Retry fetching the account after a delay
                            if(executor.isShutdown()) {
                                // A shut-down executor rejects new tasks, so a new one is created
                                // before the retry is submitted.
                                executor = Executors.newSingleThreadScheduledExecutor();
                            }
                            executor.submit(getAccountForUserAfterSleepingThread);
                        }

                    }
                }
        );

    }

    private void whenHttpFails(String errorMsg){
        showDialog(errorMsg);
    }

    /**
     * Any error raised in the didHttpFail stream is shown as the standard no-connection message,
     * whatever the error was.
     */
    private void whenHttpFailsError(Throwable error){
        String errorMsg = IntroActivity.this.application.getResources().getString(NetworkError.NO_CONNECTION.resource());
        showDialog(errorMsg);
    }


    /**
     * Decides the first screen. A pending new phone wins over everything: the user is marked
     * logged out and sent to splash. Next, a logged-in user has the account fetched. Otherwise a
     * known email goes to login and anything else goes to splash.
     */
    public void determineStateNew(){

        if(viewModel == null){
            setupMissingViewModel();
        }

        if(application.newPhone){
            if(viewModel.userInstance != null) {
                viewModel.userInstance.setUserLoggedIn(false);
            }

            splash();

        } else if (application.isLoggedIn()) {
            // The screen is picked later, by whenGetAccountResponseOk, once the account response
            // arrives.
            getAccountForUser();

        } else {
            if(viewModel != null){
                if(viewModel.hasEmail()){
                    login();
                } else {
                    splash();
                }
            } else {
                splash();
            }
        }
    }


    /**
     * Makes sure the view model exists, then starts the fetch. The result comes back through the
     * getAccountResponse subscription, not as a return value.
     */
    void getAccountForUser(){

        if(viewModel == null){
            setupMissingViewModel();
        }

        viewModel.getAccountForUser();
    }

    /**
     * The result codes are compared as plain numbers, and each screen has its own set. For
     * example, from splash 4 leads to sign-up, 1 to login and anything else goes back. A code not
     * listed under a request starts nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == SPLASH_RETURN_CODE) {
            if (resultCode == 4) {
                signUp();
            } else if (resultCode == 1) {
                login();
            } else {
                goBack();
            }
        } else if (requestCode == SIGN_UP_RETURN_CODE) {
            // From sign-up, 0 returns to splash, 1 moves on through gotoNextStep, 2 switches to
            // login and 3 shows the terms, whose return then restarts sign-up.
            if (resultCode == 0) {
                splash();
            } else if (resultCode == 1) {
                gotoNextStep();
            } else if (resultCode == 2) {
                login();
            } else if (resultCode == 3) {
                gotoTos();
            }
        } else if (requestCode == VERIFY_PHONE_RETURN_CODE) {
            // Result 3 sends the user to change the phone number. Every other result is treated as
            // verified and moves on.
            if (resultCode == 3) {
                changePhone();
            } else {
                String reason = getResources().getString(R.string.phone_number_verified);
                Snackbar customSnackBar = Snackbar
                        .make(binding.parentLayout,reason, Snackbar.LENGTH_LONG);
                View sbView = customSnackBar.getView();
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                customSnackBar.show();
                gotoNextStep();
            }
        } else if (requestCode == LOGIN_RETURN_CODE) {
            // From login, 0 returns to splash, 1 moves on and 2 asks for a password change.
            if (resultCode == 0) {
                splash();
            } else if (resultCode == 1) {
                gotoNextStep();
            } else if (resultCode == 2) {
                changePassword();
            }
        }
        else if(requestCode == LOGIN_CHANGE_PASSWORD_RETURN_CODE){
            // After a password change, 0 returns to login. 1 shows a notice and starts phone
            // verification.
            if (resultCode == 0){
                login();

            } else if (resultCode == 1) {
                String reason = getResources().getString(R.string.verify_phone_after_login);
                Snackbar customSnackBar = Snackbar
                        .make(binding.parentLayout,reason, Snackbar.LENGTH_LONG);
                View sbView = customSnackBar.getView();
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                customSnackBar.show();
                verifyPhone();
            }
        }
        else if (requestCode == ADD_VEHICLE_RETURN_CODE) {
            // The result code is not checked. The vehicle step is marked done, and the card step
            // as well when the user already has cards, so gotoNextStep goes to the card screen or
            // the logged-in area.
            skipVehicle = true;
            if(viewModel.userInstance.hasCreditCards()){
                skipCreditCard = true;
            }

            String reason = getResources().getString(R.string.add_vehicle_verified_successfully);

            Snackbar customSnackBar = Snackbar
                    .make(binding.parentLayout,reason, Snackbar.LENGTH_LONG);

            View sbView = customSnackBar.getView();

            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            customSnackBar.show();
            gotoNextStep();
        } else if (requestCode == ADD_CREDIT_CARD_RETURN_CODE) {
            // Marks the card step done for any result, so gotoNextStep goes straight to the
            // logged-in area.
            skipCreditCard = true;
            String reason = getResources().getString(R.string.card_verified_successfully);
            Snackbar customSnackBar = Snackbar
                    .make(binding.parentLayout,reason, Snackbar.LENGTH_LONG);
            View sbView = customSnackBar.getView();
            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            customSnackBar.show();
            gotoNextStep();
        } else if (requestCode == CHANGE_PHONE_RETURN_CODE) {
            if (resultCode == 1) {
                String reason = getResources().getString(R.string.phone_number_changed);
                Snackbar customSnackBar = Snackbar
                        .make(binding.parentLayout,reason, Snackbar.LENGTH_LONG);
                View sbView = customSnackBar.getView();
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                customSnackBar.show();
                // The new number is read from the returned intent, so result 1 expects a non-null
                // data intent carrying "new_phone".
                verifyPhone(data.getStringExtra("new_phone"));
            } else if (resultCode == 3) {
                verifyPhone();
            }
        } else if (requestCode == TOS_RETURN_CODE) {
            // Returning from the terms screen always resumes sign-up, whatever the result.
            signUp();
        }
    }

    /**
     * Sets up the screen, shows the spinner, then schedules the delayed state check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the binding and the subscriptions both read viewModel, which
        // setupViewModel injects.
        setupViewModel();
        setupBinding();
        setupRx();

        // The icon is tinted white before it is shown. The spinner stays visible until another
        // screen is started.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.unreserve);
        DrawableCompat.setTint(drawable, Color.WHITE);
        binding.introImage.setImageDrawable(drawable);
        binding.introSpinner.setVisibility(View.VISIBLE);

        // Single-threaded, so the delayed tasks run one after another and never at the same time.
        executor = Executors.newSingleThreadExecutor();

        executor.submit(determineStateThread);

        // Work around for google bug 154855417: delete the cached map data files once
        try{
            // Deletes three cached map data files once per install. The "fixed" marker is written
            // after the deletions, so later launches skip this block.
            SharedPreferences sharedPref = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            boolean fixed = sharedPref.contains("fixed");
            if(!fixed){
                File ZoomTables_data = new File(getFilesDir(),"ZoomTables.data");
                File SavedClientParameters_data = new File(getFilesDir(),"SavedClientParameters.data.cs");
                File DATA_ServerControlledParametersManager_data_v1 = new File(getFilesDir(),"DATA_ServerControlledParametersManager.data.v1."+ getBaseContext().getPackageName());
                ZoomTables_data.delete();
                SavedClientParameters_data.delete();
                DATA_ServerControlledParametersManager_data_v1.delete();
                sharedPref.edit().putBoolean("fixed",true).apply();
            }
        }
        catch(Exception e){
            // Failures here are ignored
        }
        // The application context is passed because the callbacks can run after this activity has
        // finished.
        fetchRemoteConfig(getApplicationContext());
    }



    /**
     * Flushes queued Mixpanel events and drops the subscriptions, so no callback reaches this
     * activity after it is destroyed.
     */
    @Override
    public void onDestroy(){
        mMixpanel.flush();
        unsubscribeRx();
        if(viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }

	@Override
	public void onPause(){

		super.onPause();

	}

	@Override
	public void onResume(){

		super.onResume();

		// Rebuilds the view model and binding when either one is null, so that later calls such as
		// showDialog have the views they need.
		if(hasRequiredData()){
            if(viewModel == null || binding == null) {
                setupMissingViewModel();
            }
        }
        else {
            goBack();
        }

	}

    /**
     * The content view is inflated only once. The current view model is bound on every call, so a
     * newly injected instance replaces the old one in the layout.
     */
    @Override
    public void setupBinding(){
        if(binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
        }
        binding.setIntroViewModel(viewModel);
    }

    /**
     * Builds a subcomponent from the application component and injects into this activity.
     * viewModel is not assigned anywhere else in this class apart from being set to null, so this
     * must run before setupBinding or setupRx.
     */
    @Override
    public void setupViewModel(){
        viewModelComponent =
                ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    /**
     * Clears the subscriptions but keeps the container, so setupRx can add to it again.
     */
    public void unsubscribeRx() {
        if(compositeSubscription != null){
            compositeSubscription.clear();
        }
    }
}
