/*
 * A WebView that sets the soft keyboard's action key to Next for the fields it hosts. It lets the
 * base WebView build the input connection, then rewrites only the action bits of the editor
 * attributes before returning that connection.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

/**
 * WebView whose keyboard action key is always set to 'Next'.
 */

public class AddPaymentWebView extends WebView {
    public AddPaymentWebView(Context context)
    {
        super(context, null);
    }

    public AddPaymentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (outAttrs != null) {
            // & binds tighter than |, so this clears the low three bits and then ORs in Next;
            // other flag bits are kept. For example, Done (6) becomes 6 & ~7 = 0, then 0 | 5 = 5,
            // which is Next.
            outAttrs.imeOptions = outAttrs.imeOptions & ~7 | EditorInfo.IME_ACTION_NEXT;
        }
        return connection;
    }

}
