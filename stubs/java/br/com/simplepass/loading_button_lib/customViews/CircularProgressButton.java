// Stand-in for the CircularProgressButton of the loading-button library, which no registry serves:
// a plain button that shows its three states (ready, working, done) instead of animating them.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class CircularProgressButton extends AppCompatButton {

    private CharSequence readyText;
    private Drawable readyBackground;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Working: the button is disabled and says so until it is reverted or done.
     */
    public void startAnimation() {
        if (readyText == null) {
            readyText = getText();
            readyBackground = getBackground();
        }
        setEnabled(false);
        setText("…");
    }

    /**
     * Back to the ready state, as the button was before startAnimation.
     */
    public void revertAnimation() {
        if (readyText != null) {
            setText(readyText);
            setBackground(readyBackground);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            readyText = null;
        }
        setEnabled(true);
    }

    /**
     * Done: filled with the colour resource fillColor and showing the icon; stays disabled.
     */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (readyText == null) {
            readyText = getText();
            readyBackground = getBackground();
        }
        setEnabled(false);
        setText("");
        // Reads fillColor as a colour resource id, unlike the library, whose doneLoadingAnimation
        // takes the colour value itself.
        setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), fillColor)));
        setCompoundDrawablesWithIntrinsicBounds(null, bitmap == null ? null : new BitmapDrawable(getResources(), bitmap), null, null);
    }
}
