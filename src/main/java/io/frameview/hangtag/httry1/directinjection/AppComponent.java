/*
 * Declares the app-level injector: it fills BaseActivity fields and derives an
 * ApplicationComponent from a ViewModelModule.
 */
package io.frameview.hangtag.httry1.directinjection;

import io.frameview.hangtag.httry1.BaseActivity;

public interface AppComponent {
    void inject(BaseActivity baseActivity);
    ApplicationComponent plus(ViewModelModule module);
}
