/*
 * Entry screen with two buttons, each of which finishes the activity and hands a result back to
 * the launcher on the launching intent. Joining sends a "Sign up" analytics event, then returns
 * result code 4 with extra result 0. Signing in returns result code 1 with extra result 1. No data
 * binding or view model is used here, so the base class's setup hooks are left empty.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;
import io.frameview.hangtag.httry1.BaseActivity;
import io.frameview.hangtag.httry1.R;

public class SplashActivity extends BaseActivity {

    CircularProgressButton signupButton;
    CircularProgressButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Button signupJoinBtn = (Button)findViewById(R.id.joinHangTagBtn);
        signupJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSignupWithMixpanel();
                gotoSignup();
            }
        });

        // Goto Login
        Button loginBegin = (Button)findViewById(R.id.signInBtn);
        loginBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setupBinding() {

    }

    @Override
    public void setupViewModel() {

    }

    private void trackSignupWithMixpanel() {
        mMixpanel.track("Sign up");
    }

    /**************************************************************************************** Navigation (non-REST) Methods
     ****************************************************************************************/
    private void gotoLogin() {
        Intent intent = getIntent();
        intent.putExtra("result", 1);
        setResult(1, intent);
        finish();
    }

    private void gotoSignup() {
        Intent intent = getIntent();
        intent.putExtra("result", 0);
        // The result code 4 and the extra value 0 differ, so a caller must check whichever one it
        // reads against its own value.
        setResult(4, intent);
        finish();
    }
}
