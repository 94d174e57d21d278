package io.frameview.hangtag.httry1.signupandaccount;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import io.frameview.hangtag.httry1.GateOpenBaseActivity;
import io.frameview.hangtag.httry1.R;

import java.util.Locale;

/**
 * Program (Activity) to display help information.
 */
public class HelpActivity extends GateOpenBaseActivity
{
    public HelpActivity(){}

    /**
     * Program to setup the Activity toolbar.
     */
    private void setupToolbar()
    {
        // Place a toolbar in for this activity.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Define the string for the "title"
        String titleStr = this.getResources().getString(R.string.activity_title_help);
        getSupportActionBar().setTitle(titleStr);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help);

        setupToolbar();

        //Instantiate the WebView from layout resource
        WebView mWebView = (WebView) findViewById(R.id.webView);

        // Set JavaScript enabled; WebView is disabled by default.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Enable DOM storage for the help pages.
        mWebView.getSettings().setDomStorageEnabled(true);

        // Get current Locale and see if display French, or English.
        Configuration config = getResources().getConfiguration();
        // The legacy locale field holds the primary locale only.
        Locale currentLocale = config.locale;

        // Check if current Locale is French Canada.
        boolean isFrenchCanada = "fr".equals(currentLocale.getLanguage()) && "CA".equals(currentLocale.getCountry());

        // Hide this warning if currentLocale is NOT french Canada.
        View warningFrench = findViewById(R.id.textView_french_warning);
        // The null check allows layouts that leave out the warning view.
        if (warningFrench != null)
        {
            warningFrench.setVisibility(isFrenchCanada ? View.VISIBLE : View.GONE);
        }

        // Display French version if French is the primary language (as first choice on
        // Settings >> Languages).
        String locale = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // Only the language is checked, so every French region gets the French page.
        if (locale.startsWith("fr"))
        {
            // If French as first preferred language displays French help.
            mWebView.loadUrl("https://parking-help.example/aide/?embedded=1");
        }
        else
        {
            // Displays the help page in English.
            mWebView.loadUrl("https://parking-help.example/help/?embedded=1");
        }

        // Force links and redirects to open in the WebView instead of in a browser
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded by hand and false is also returned, so a link can be loaded
                // twice.
                view.loadUrl(url); // Load URL into your WebView
                return false; // Return false to make WebView handle the url.
            }
        });
    }

    /**
     * Empty because this screen has no data binding or view model; it only inflates a layout and
     * loads a web page.
     */
    @Override
    public void setupBinding() {

    }

    @Override
    public void setupViewModel() {

    }
}
