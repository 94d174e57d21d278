/*
 * Gives page JavaScript two calls, one showing a short toast and one asking the hosting screen to
 * show progress.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;

    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void showProgress() {
        ((AddPaymentActivity) mContext).showProgress();
    }
}
