/*
 * Shows the privacy policy in a WebView under a toolbar with an up button. The page URL is chosen
 * by the device locale: a French variant when the language starts with "fr", otherwise the default
 * page. There is no view model or data binding, so both setup hooks are left empty.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.R;

public class PrivacyActivity extends GateOpenBaseActivity {
    /**
     * Empty overrides meet the base class contract, since this screen has nothing to bind.
     */
    @Override
    public void setupViewModel() {}
    @Override
    public void setupBinding() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_privacy);

        setupToolbar();

        // JavaScript and DOM storage are turned on so the embedded policy page can run its scripts
        // and use local storage.
        WebView webView = findViewById(R.id.web_view_privacy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Load your privacy policy URL
        if (getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("fr")) {
            webView.loadUrl("https://company.example/politique-de-confidentialite/?embedded=1");
        } else {
            webView.loadUrl("https://company.example/privacy-policy/?embedded=1");
        }

        // Set a WebViewClient to handle navigation
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Load the URL within the WebView
                view.loadUrl(url);
                // The URL is loaded in this WebView, and returning false lets the WebView go on
                // with the original request too.
                return false;
            }
        });
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_privacy);
        // getSupportActionBar only returns this toolbar after setSupportActionBar, so that call
        // must come first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getResources().getString(R.string.menuPrivacy);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }
}
