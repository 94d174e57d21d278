package io.frameview.hangtag.httry1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.navigation.ActivityNavigator;

import io.frameview.hangtag.httry1.directinjection.ApplicationComponent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens. application and screenNavigationService are injected
 * (BaseActivityMembersInjector); a screen gets its view model through setupViewModel, which
 * builds viewModelComponent, and shows it through setupBinding.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public HangTagApplication application;
    public ActivityNavigator screenNavigationService;
    public ApplicationComponent viewModelComponent;
    public CompositeSubscription compositeSubscription = new CompositeSubscription();
    public MixpanelAPI mMixpanel;
    /**
     * The root of the lot-name search data (node "lotnames").
     */
    public DatabaseReference predictiveSearchDatabaseRef;
    /**
     * The icon a progress button shows when its work is done.
     */
    public Bitmap checkIcon;
    /**
     * While this screen is in front: the server's refusals that the application announces.
     */
    private Subscription refusals;

    public abstract void setupBinding();

    public abstract void setupViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token), false);
        predictiveSearchDatabaseRef = FirebaseDatabase.getInstance().getReference();
        checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_done_white);
    }

    /**
     * The screen in front answers the server's refusals: an app version it no longer serves, or
     * a session it no longer accepts (the application has already dropped the session's token).
     */
    @Override
    protected void onResume() {
        super.onResume();
        HangTagApplication app = (HangTagApplication) getApplication();
        refusals = new CompositeSubscription(
                app.didAppVersionFail.subscribe(failed -> new ActivityNavigator(this).gotoAppVersionCheckFailed(this)),
                app.didAccessFail.subscribe(failed -> new ActivityNavigator(this).gotoLoginWithErrorClearTop(this)));
    }

    @Override
    protected void onPause() {
        refusals.unsubscribe();
        super.onPause();
    }

    /**
     * Leaves this screen for the one below it.
     */
    public void goBack() {
        finish();
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of whichever view has the focus.
     */
    public void hideSoftKeyBoard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            hideKeyboard(focused);
        }
    }

    /**
     * True in a debug build, or when a run or a test sets the system property hangtag.testing:
     * the screens then offer their testing actions (such as logging out).
     */
    public Boolean isTestingEnvironment() {
        return BuildConfig.IS_DEBUG_MODE || Boolean.getBoolean("hangtag.testing");
    }
}
