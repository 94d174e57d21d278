/*
 * Shows the terms of service in a WebView under a toolbar with a back arrow, picking one of two
 * pages by the device locale's language. It has no view model or binding, so those hooks are
 * empty.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.R;

public class TosActivity extends GateOpenBaseActivity {

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String language = getResources().getString(R.string.tos);
        getSupportActionBar().setTitle(language);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tos);
        setupToolbar();

        WebView wv = findViewById(R.id.tos_webview);
        // JavaScript and DOM storage are enabled before any page is loaded, so the page gets them
        // from its first load.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);

        // Lower-cased, so any language code starting with "fr" gets the French page and every
        // other language gets the default page.
        String language = getResources().getConfiguration().locale.getLanguage();
        language = language.toLowerCase();

        if( language.startsWith("fr") ) {
            wv.loadUrl("https://legal.example/conditions-dutilisation/?embedded=1");
        } else {
            wv.loadUrl("https://legal.example/terms-conditions-use/?embedded=1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Empty because this screen uses plain setContentView and no data binding.
     */
    @Override
    public void setupBinding() {
    }

    @Override
    public void setupViewModel() {
    }
}
