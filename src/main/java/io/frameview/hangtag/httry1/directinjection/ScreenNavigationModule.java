package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import app.navigation.ActivityNavigator;

import dagger.Module;
import dagger.Provides;

/**
 * Provides an ActivityNavigator. The caller passes in the Context it holds.
 */
@Module
public class ScreenNavigationModule {

    // screen navigation
    @Provides
    public ActivityNavigator providesScreenNavigationService(Context aAppContext) {
        // create the concrete instance, but Dagger will inject it.
        return new ActivityNavigator(aAppContext);
    }
}
