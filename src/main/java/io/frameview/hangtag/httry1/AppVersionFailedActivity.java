/*
 * Shows a fixed layout and nothing else; no buttons are wired and no data is loaded in code.
 */
package io.frameview.hangtag.httry1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the server refuses this version of the app (code 012): the user is asked to update.
 */
public class AppVersionFailedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_version_failed);
    }
}
