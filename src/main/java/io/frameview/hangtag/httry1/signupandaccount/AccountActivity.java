/*
 * Shows the signed-in user's account screen. It injects an account view model, binds it to the
 * layout, and sends taps on each row to the matching edit or list screen, each started for a
 * result with its own request code. The view model's change streams feed one shared subscription
 * set, and each emission refreshes the email, phone or counter views it concerns. Setup runs in a
 * fixed order in onCreate (inject, bind, subscribe, fill the UI) and runs again in onResume when
 * the model or binding is gone. Help opens either a help screen or an embedded chat panel,
 * depending on the locale and a chat config flag.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import chat.ChatConfig;

import com.daldario.cloud.integration.messenger.MessengerAccount;
import com.daldario.cloud.ui.structure.controller.ChatController;
import com.daldario.cloud.ui.structure.controller.ChatLoadResponse;
import com.daldario.cloud.ui.structure.controller.ChatLoadedListener;
import com.google.android.material.snackbar.Snackbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.IntroActivity;
import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.databinding.AccountBinding;
import io.frameview.hangtag.httry1.directinjection.ViewModelModule;
import io.frameview.hangtag.httry1.estaff.ViewEStaffActivity;
import io.frameview.hangtag.httry1.networkservices.NetworkError;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryActivity;

import java.io.IOException;
import java.util.Locale;

import app.navigation.ActivityNavigator;

import rx.subscriptions.CompositeSubscription;

public class AccountActivity extends GateOpenBaseActivity {

    private AccountBinding binding;
    /**
     * Filled by viewModelComponent.inject in setupViewModel; every other method reads it, so it
     * must be set before setupBinding, setupRx and setupUi run.
     */
    AccountManager viewModel;
    public ActivityNavigator screenNavigationService;

    /**
     * Request codes, one per destination screen, passed to startActivityForResult;
     * onActivityResult acts only on LOGIN_CHANGE_PASSWORD_RETURN_CODE, so results under the other
     * codes are ignored.
     */
    public static int VERIFY_PHONE_RETURN_CODE = 1;
    public static int PURCHASE_HISTORY_RETURN_CODE = 2;
    public static int VIEW_VEHICLES_RETURN_CODE = 3;
    public static int VIEW_CREDIT_CARDS_RETURN_CODE = 4;
    public static int VIEW_ESTAFF_RETURN_CODE = 5;
    public static int EDIT_EMAIL_RETURN_CODE = 6;
    public static int VIEW_HELP_RETURN_CODE = 7;
    public static int VIEW_TOS_RETURN_CODE = 8;
    public static int VIEW_PRIVACY_RETURN_CODE = 9;

    public static int LOGIN_CHANGE_PASSWORD_RETURN_CODE = 0;

    @Override
    public void setupViewModel() {
        // Builds a view model subcomponent from the application's component with a module bound to
        // this activity, then injects this activity's fields from it.
        viewModelComponent = ((HangTagApplication) getApplication()).getAppComponent().plus(new ViewModelModule(this));
        viewModelComponent.inject(this);
    }

    @Override
    public void setupBinding() {
        // The layout is inflated only once; when onResume reruns setup, the existing binding is
        // reused and only the view model and listeners are set again.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        }

        binding.setViewModel(viewModel);

        // The logout click handler is wired only in a testing environment; setupUi hides the same
        // button everywhere else.
        if (isTestingEnvironment()) {
            binding.logOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        logout();
                    } catch (IOException e) {
                    }
                }
            });
        }

        binding.accountEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEditEmail();
            }
        });

        binding.accountEditEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEditEmail();
            }
        });

        binding.accountPermitsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoEStaff();
            }
        });

        binding.accountOrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPurchaseHistory();
            }
        });

        binding.accountVehiclesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoViewVehicles();
            }
        });

        binding.accountCardsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoViewCreditCards();
            }
        });

        binding.accountChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });

        binding.accountChangePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 here has the same value as VERIFY_PHONE_RETURN_CODE.
                screenNavigationService.gotoChangePhone(AccountActivity.this, 1);
            }
        });

        binding.accountTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTOS();
            }
        });

        binding.accountPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPrivacy();
            }
        });

        binding.accountHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: a default locale of fr_CA opens gotoHelp; en_CA or fr_FR opens the chat
                // only when ChatConfig reports the chat system as enabled, and the help screen
                // otherwise.
                Locale locale = Locale.getDefault();
                // Canadian French users always get the help screen instead of the chat
                if (locale.getLanguage().equals("fr") && locale.getCountry().equals("CA")) {
                    gotoHelp();
                } else  {
                    boolean enabled = ChatConfig.getInstance().isChatSystemEnabled() ;
                    if (!enabled) {
                        gotoHelp();
                    } else {
                        launchChat();
                    }
                }
            }
        });
    }

    /**
     * Opens the chat overlay in place: the container and a progress bar show at once, and the chat
     * fragment loads asynchronously from the chat config's deployment id and domain.
     */
    public void launchChat() {
        final MessengerAccount account = new
                MessengerAccount(ChatConfig.getInstance().getChatSystemDeploymentId(), ChatConfig.getInstance().getChatSystemDomain());

        account.setLogging(true);

        final FrameLayout chatContainer = findViewById(R.id.chatContainer);
        chatContainer.setVisibility(View.VISIBLE);
        final ProgressBar progressBar = findViewById(R.id.chatProgressBar);
        progressBar.setVisibility(View.VISIBLE);


        ChatController.Builder builder = new ChatController.Builder(getApplicationContext());
        builder.build(account, new ChatLoadedListener() {

            @Override
            public void onComplete(ChatLoadResponse chatLoadResponse) {
                // The progress bar is hidden on both outcomes; on error the container closes and
                // the chatError view is shown instead of a fragment.
                progressBar.setVisibility(View.GONE);
                if (chatLoadResponse.getError() != null) {
                    chatContainer.setVisibility(View.GONE);
                    findViewById(R.id.chatError).setVisibility(View.VISIBLE);
                } else {
                    // The loaded fragment takes the chatFragment slot under the tag "chat";
                    // replace drops any fragment already shown there.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.chatFragment, chatLoadResponse.getFragment(), "chat")
                            .commit();

                    ImageButton closeChat = findViewById(R.id.chatCloseButton);
                    // Closing hides the container and removes the same fragment instance that the
                    // load response returned.
                    closeChat.setOnClickListener(view -> {
                        chatContainer.setVisibility(View.GONE);
                        getSupportFragmentManager().beginTransaction().remove(chatLoadResponse.getFragment()).commit();

                    });
                }
            }
        });
    }

    /**
     * Shows a long Snackbar on accountParent, with its text view recoloured to white and centred.
     */
    private void showDialog(String message) {
        Snackbar snackbar = Snackbar.make(binding.accountParent, message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(application, R.color.color_white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar help action always opens the help screen, unlike the help row, which may
            // open chat.
            case R.id.helpAction: {
                gotoHelp();
                return true;
            }
            // The home-as-up arrow enabled in setupToolbar arrives here.
            case android.R.id.home: {
                goBack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the view model must exist before binding and subscribing, and setupUi
        // reads both the binding and the view model.
        super.onCreate(savedInstanceState);
        setupViewModel();
        setupBinding();
        setupRx();
        setupUi();
    }

    @Override
    public void onDestroy() {
        // Dropping the subscriptions and the view model reference here is what makes onResume
        // rebuild them if the activity is resumed afterwards.
        unsubscribeRx();
        if (viewModel != null) {
            viewModel = null;
        }
        super.onDestroy();
    }

    private void setupRx() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        // Clearing first means a rerun from onResume leaves one subscription per stream rather
        // than duplicates.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }

        // Called before any of the streams below are subscribed.
        viewModel.setListeners();

        compositeSubscription.add(
                viewModel.isLoggedOut.filter(Boolean::new).subscribe(loggedOut -> whenLogoutOk(loggedOut))
        );

        compositeSubscription.add(
                viewModel.didEmailChange.filter(Boolean::new).subscribe(updatedEmail -> whenEmailUpdated(updatedEmail))
        );

        compositeSubscription.add(
                viewModel.didPhoneChange.filter(Boolean::new).subscribe(updatedPhone -> whenPhoneUpdated(updatedPhone))
        );

        compositeSubscription.add(
                viewModel.didVehiclesChange.filter(Boolean::new).subscribe(updatedVehicles -> whenVehiclesUpdated(updatedVehicles))
        );

        compositeSubscription.add(
                viewModel.didCreditCardsChange.filter(Boolean::new).subscribe(updatedCards -> whenCreditCardsUpdated(updatedCards))
        );

        // This stream is not filtered: each message goes to a Snackbar, and a stream error shows
        // the no-connection text instead.
        compositeSubscription.add(viewModel.didHttpFail
                .subscribe(
                        message -> whenHttpFails(message),
                        error -> whenHttpFailsError(error)
                )
        );

        // Unfiltered, so both true and false emissions refresh the e-staff counter.
        compositeSubscription.add(
                viewModel.didProfilesChange.subscribe(updatedClientProfiles -> whenClientProfilesChange(updatedClientProfiles))
        );
    }

    public void unsubscribeRx() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled return from the change-password screen (code 0) leads on to phone
        // verification; every other request code and result is ignored.
        if (requestCode == LOGIN_CHANGE_PASSWORD_RETURN_CODE && resultCode == RESULT_CANCELED) verifyPhone();
    }

    private void whenClientProfilesChange(Boolean updatedClientProfiles) {
        showEstaffCounter();
    }

    private void whenVehiclesUpdated(Boolean updatedVehicles) {
        showVehiclesCounter();
    }

    private void whenCreditCardsUpdated(Boolean updatedCards) {
        showCreditCardsCounter();
    }

    private void whenEstaffUpdated(Boolean updatedEstaff) {
        showEstaffCounter();
    }

    private void whenLogoutOk(Boolean loggedOut) {
        // Starts IntroActivity only for a true value; the subscription's filter already ensures
        // this.
        if (loggedOut) startActivity( new Intent(this, IntroActivity.class));
    }

    private void whenHttpFails(String warning) {
        showDialog(warning);
    }

    private void whenHttpFailsError(Throwable error) {
        // The error itself is not shown; the user always sees the no-connection resource string.
        showDialog(application.getResources().getString(NetworkError.NO_CONNECTION.resource()));
    }

    private void setupUi() {
        setupToolbar();

        // Outside a testing environment the button is gone and has no click handler.
        if (!isTestingEnvironment()) binding.logOutButton.setVisibility(View.GONE);

        // The label joins the account_build string, the app's display label from the package
        // manager, and a fixed version string.
        String buildLabel =  getResources().getString(R.string.account_build) + " " + getApplicationContext().getPackageManager().getApplicationLabel(getApplicationContext().getApplicationInfo()) + " 3.5.3";
        binding.accountBuild.setText(buildLabel);

        String email = viewModel.getUserEmail();
        binding.accountEmail.setText(email);

        String phone = getPhone();
        binding.accountPhone.setText(phone);

        showVehiclesCounter();
        showCreditCardsCounter();

    }

    private Boolean hasRequiredData() {
        // Drives onResume: when the view model reports an invalid user, the screen calls goBack
        // instead of refreshing its fields.
        return viewModel.isUserValid() ? true : false;
    }

    private void showEmail() {
        String email = viewModel.getUserEmail();
        // A null email leaves the text shown before in place.
        if (email != null)  binding.accountEmail.setText(email);
    }

    private void showEstaffCounter() {
        // A count of 0 or less hides the badge; a count of 3 shows "3". INVISIBLE keeps the
        // badge's layout space, so the row does not shift when it appears.
        int counter = viewModel.parkingPermitsNum();
        if (counter > 0) {
            binding.accountPermitsCounter.setText(String.valueOf(counter));
            binding.accountPermitsCounter.setVisibility(View.VISIBLE);
        } else {
            binding.accountPermitsCounter.setVisibility(View.INVISIBLE);
        }
    }



    private void showCreditCardsCounter() {
        // The count comes from the user instance held by the view model, not from the change
        // event, so any emission simply re-reads the current total.
        int counter = viewModel.userInstance.getCreditCardsCount();
        if (counter > 0) {
            binding.accountCardsCounter.setText(String.valueOf(counter));
            binding.accountCardsCounter.setVisibility(View.VISIBLE);
        } else {
            binding.accountCardsCounter.setVisibility(View.INVISIBLE);
        }
    }

    private void showVehiclesCounter() {
        int counter = viewModel.userInstance.getVehiclesCount();
        if (counter > 0) {
            binding.accountVehiclesCounter.setText(String.valueOf(counter));
            binding.accountVehiclesCounter.setVisibility(View.VISIBLE);
        } else {
            binding.accountVehiclesCounter.setVisibility(View.INVISIBLE);
        }
    }

    private void whenEmailUpdated(Boolean updatedEmail) {
        String email = viewModel.userInstance.getEmail();
        binding.accountEmail.setText(email);
    }

    private void whenPhoneUpdated(Boolean updatedPhone) {
        String phone = getPhone();
        binding.accountPhone.setText(phone);
    }

    private String getPhone() {
        return viewModel.userInstance.getPhoneDisplay();
    }

    private void logout() throws IOException {
        viewModel.logout();
    }

    private void changePassword() {
        Intent i = new Intent(this, LoginChangePasswordActivity.class);
        Bundle bundle = new Bundle();
        // flowState 1 is handed to the change-password screen in the extras; its result comes back
        // to onActivityResult under code 0.
        bundle.putInt("flowState", 1);
        i.putExtras(bundle);
        startActivityForResult(i, LOGIN_CHANGE_PASSWORD_RETURN_CODE);
    }

    private void verifyPhone() {
        Intent i = new Intent(this, PhoneVerificationActivity.class);
        startActivityForResult(i, VERIFY_PHONE_RETURN_CODE);
    }

    private void gotoPurchaseHistory() {
        Intent intent = new Intent(this, PurchaseHistoryActivity.class);
        Bundle params = new Bundle();
        startActivityForResult(intent, PURCHASE_HISTORY_RETURN_CODE);
    }

    private void gotoViewVehicles() {
        Intent i = new Intent(this, ViewVehiclesActivity.class);
        startActivityForResult(i, VIEW_VEHICLES_RETURN_CODE);
    }

    private void gotoViewCreditCards() {

        Intent i = new Intent(this, ViewCreditCardsActivity.class);
        startActivityForResult(i, VIEW_CREDIT_CARDS_RETURN_CODE);

    }

    private void gotoEStaff() {
        Intent i = new Intent(this, ViewEStaffActivity.class);
        startActivityForResult(i, VIEW_ESTAFF_RETURN_CODE);
    }

    private void gotoEditEmail() {
        Intent i = new Intent(this, EmailActivity.class);
        startActivityForResult(i, EDIT_EMAIL_RETURN_CODE);
    }

    private void gotoHelp() {
        Intent i = new Intent(this, HelpActivity.class);
        startActivityForResult(i, VIEW_HELP_RETURN_CODE);
    }

    private void gotoTOS() {
        Intent i = new Intent(this, TosActivity.class);
        startActivityForResult(i, VIEW_TOS_RETURN_CODE);
    }

    private void gotoPrivacy() {
        Intent i = new Intent(this, PrivacyActivity.class);
        startActivityForResult(i, VIEW_PRIVACY_RETURN_CODE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_action, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only when the view model or the binding is missing; the rebuild injects again,
        // rebinds and resubscribes, while the menu and toolbar from setupUi are not set up again.
        if (viewModel == null || binding == null) {
            setupViewModel();
            setupBinding();
            setupRx();
        }
        // Counters and email are refreshed on every resume, so changes made on a child screen show
        // up on return even without a stream emission.
        if (hasRequiredData()) {
            showVehiclesCounter();
            showCreditCardsCounter();
            showEstaffCounter();
            showEmail();
        }
        else goBack();
    }

    public void setupToolbar() {
        // setSupportActionBar must come before getSupportActionBar, which would otherwise give no
        // action bar to configure.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.my_account);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }
}
