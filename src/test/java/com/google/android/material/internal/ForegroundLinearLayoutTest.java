/*
 * Tests how ForegroundLinearLayout sizes, places and updates its foreground drawable, both from
 * XML attributes and from setters. Each case measures, lays out and draws the layout at an exact
 * size before reading the foreground's bounds. The expected rectangles come from the gravity
 * applied either to the whole view or to the area left after padding. The test sits in the
 * layout's own package so it can set the package-level foregroundInsidePadding field directly.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    private final Context context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    /** A 16 x 8 foreground that keeps the last state and hotspot it was given. */
    private static class RecordingDrawable extends ShapeDrawable {
        /**
         * Empty until the layout first pushes a state. It then holds the array the layout passed,
         * not a copy.
         */
        int[] state = new int[0];
        float hotspotX;
        float hotspotY;

        RecordingDrawable() {
            setIntrinsicWidth(16);
            setIntrinsicHeight(8);
        }

        /**
         * Reporting stateful makes the layout forward its drawable state, which onStateChange
         * records.
         */
        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            this.state = state;
            return true;
        }

        /**
         * Records without calling super, so the test reads exactly the coordinates the layout
         * passed.
         */
        @Override
        public void setHotspot(float x, float y) {
            hotspotX = x;
            hotspotY = y;
        }
    }

    private static void layoutAndDraw(View view, int width, int height) {
        // EXACTLY specs force the given size, whatever the children ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void foregroundFromXmlIsDrawnWhereItsGravityPutsIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.foreground, "@android:drawable/star_on")
            .addAttribute(android.R.attr.foregroundGravity, "bottom|right")
            .addAttribute(R.attr.foregroundInsidePadding, "false")
            .build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, attrs);
        layout.addView(new View(context));
        layout.setPadding(10, 20, 30, 40);
        layoutAndDraw(layout, 200, 300);

        Drawable foreground = layout.getForeground();
        int width = foreground.getIntrinsicWidth();
        int height = foreground.getIntrinsicHeight();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, layout.getForegroundGravity());
        // With foregroundInsidePadding false the padding is taken off: right is 200 - 30 = 170 and
        // bottom is 300 - 40 = 260. The star sits at its intrinsic size in that corner.
        assertEquals(new Rect(170 - width, 260 - height, 170, 260), foreground.getBounds());
    }

    @Test
    public void foregroundBoundsCountPaddingOnlyWhenNotInsidePadding() {
        RecordingDrawable inside = new RecordingDrawable();
        RecordingDrawable outside = new RecordingDrawable();
        for (RecordingDrawable foreground : new RecordingDrawable[] {inside, outside}) {
            ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
            // True for the first drawable and false for the second, set before the drawable is
            // attached.
            layout.foregroundInsidePadding = foreground == inside;
            layout.setPadding(10, 20, 30, 40);
            layout.setForeground(foreground);
            layoutAndDraw(layout, 200, 300);
            // Changing gravity after a first draw checks that the next draw places the foreground
            // anew.
            layout.setForegroundGravity(Gravity.BOTTOM | Gravity.RIGHT);
            layoutAndDraw(layout, 200, 300);
        }
        // Inside padding, the 16 x 8 drawable sits in the view's own corner: 200 - 16 = 184 and
        // 300 - 8 = 292. Outside, the padding moves the corner to 170, 260, which gives 154, 252.
        assertEquals(new Rect(184, 292, 200, 300), inside.getBounds());
        assertEquals(new Rect(154, 252, 170, 260), outside.getBounds());
    }

    @Test
    public void setForegroundGravityFillsInStartAndTop() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        // A gravity with only a vertical part gets START added. One with only a horizontal part
        // gets TOP added.
        layout.setForegroundGravity(Gravity.BOTTOM);
        assertEquals(Gravity.BOTTOM | Gravity.START, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.END);
        assertEquals(Gravity.END | Gravity.TOP, layout.getForegroundGravity());
    }

    @Test
    public void foregroundFollowsStateHotspotAndSizeChanges() {
        RecordingDrawable foreground = new RecordingDrawable();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        layout.setForeground(foreground);
        layout.setForegroundGravity(Gravity.CENTER);
        // Clickable so that ACTION_DOWN sets the pressed state.
        layout.setClickable(true);
        layoutAndDraw(layout, 100, 100);
        // Centered in 100 x 100: left is (100 - 16) / 2 = 42 and top is (100 - 8) / 2 = 46.
        assertEquals(new Rect(42, 46, 58, 54), foreground.getBounds());

        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // The down event at 30, 40 must reach the foreground twice: once as pressed state and once
        // as its hotspot.
        assertTrue(Arrays.stream(foreground.state).anyMatch(s -> s == android.R.attr.state_pressed));
        assertEquals(30f, foreground.hotspotX, 0);
        assertEquals(40f, foreground.hotspotY, 0);

        layoutAndDraw(layout, 200, 60);
        // The new size recenters it: (200 - 16) / 2 = 92 and (60 - 8) / 2 = 26.
        assertEquals(new Rect(92, 26, 108, 34), foreground.getBounds());
    }
}
