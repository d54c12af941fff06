/*
 * Stand-in for the loading-button library's CircularProgressButton, which no package registry
 * serves: a plain button with just the members the payment screen calls. While busy it shows an
 * ellipsis and takes no taps.
 */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private CharSequence idleText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's morph into a spinning circle, this only swaps text and disables.
     */
    public void startAnimation() {
        idleText = getText();
        setText("…");
        setEnabled(false);
    }

    public void revertAnimation() {
        setText(idleText);
        setEnabled(true);
    }

    public void dispose() {
        idleText = null;
    }
}
