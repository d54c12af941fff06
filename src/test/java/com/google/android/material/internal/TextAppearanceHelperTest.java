/*
 * Tests TextAppearanceHelper against a recording host. Applying a text appearance must update the
 * helper's paint, copy the host's drawable state into it and notify the host. Text widths stay
 * cached until they are marked dirty. The font callback the appearance receives is captured, so a
 * test can report immediate, late or failed fonts by hand and see which ones invalidate the cache.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Counts what the helper tells it and answers with a fixed state. */
    private static class Host implements TextAppearanceHelper.TextStateHost {
        final int[] state = {android.R.attr.state_enabled};
        int appearanceChanges;
        /**
         * Null until the helper pushes a state through onStateChange.
         */
        int[] stateChange;

        @Override
        public void onTextAppearanceChanged() {
            appearanceChanges++;
        }

        @Override
        public int[] getState() {
            return state;
        }

        @Override
        public boolean onStateChange(int[] state) {
            stateChange = state;
            return true;
        }
    }

    @Test
    public void textAppearanceUpdatesThePaintAndTellsTheHost() {
        Host host = new Host();
        TextAppearanceHelper helper = new TextAppearanceHelper(host);
        // Measured before the appearance changes. The differing width later shows that
        // setTextAppearance marked the cache dirty.
        float cached = helper.getTextWidth("ab");
        TextAppearance large = new TextAppearance(context, R.style.TextAppearance_AppCompat_Large);

        helper.setTextAppearance(large, context);

        assertEquals(large.textSize, helper.getTextPaint().getTextSize(), 0);
        // The host's getState goes into the paint, and the same array comes back through
        // onStateChange.
        assertArrayEquals(host.state, helper.getTextPaint().drawableState);
        assertEquals(1, host.appearanceChanges);
        assertArrayEquals(host.state, host.stateChange);
        assertNotEquals(cached, helper.getTextWidth("a much longer text"), 0);
    }

    @Test
    public void widthIsServedFromCacheUntilMarkedDirty() {
        TextAppearanceHelper helper = new TextAppearanceHelper(new Host());
        float shortWidth = helper.getTextWidth("ab");

        // The cache ignores the text argument. The width measured for ab comes back for a longer
        // string until setTextWidthDirty(true) is called.
        assertEquals(shortWidth, helper.getTextWidth("a much longer text"), 0);
        helper.setTextWidthDirty(true);
        assertNotEquals(shortWidth, helper.getTextWidth("a much longer text"), 0);
    }

    @Test
    public void lateOrFailedFontMarksWidthDirtyAndTellsTheHostButAnImmediateOneDoesNot() {
        TextAppearanceFontCallback[] callback = new TextAppearanceFontCallback[1];
        // Overriding updateMeasureState skips real font loading and keeps the callback the helper
        // passes, so the test can invoke it directly.
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_AppCompat_Body1) {
            @Override
            public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
                callback[0] = fontCallback;
            }
        };
        Host host = new Host();
        TextAppearanceHelper helper = new TextAppearanceHelper(host);
        helper.setTextAppearance(appearance, context);
        float cached = helper.getTextWidth("ab");
        // Reset because setTextAppearance already counted one change.
        host.appearanceChanges = 0;

        // A font delivered synchronously (true) neither notifies the host nor invalidates the
        // cached width.
        callback[0].onFontRetrieved(Typeface.SERIF, true);
        assertEquals(0, host.appearanceChanges);
        assertEquals(cached, helper.getTextWidth("a much longer text"), 0);

        // A font arriving later marks the width dirty and notifies the host once.
        callback[0].onFontRetrieved(Typeface.SERIF, false);
        assertEquals(1, host.appearanceChanges);
        assertNotEquals(cached, helper.getTextWidth("a much longer text"), 0);

        // A failure also notifies the host. The width is then measured again, and for ab it
        // matches the first value.
        callback[0].onFontRetrievalFailed(-3);
        assertEquals(2, host.appearanceChanges);
        assertEquals(helper.getTextWidth("ab"), cached, 0);
    }
}
