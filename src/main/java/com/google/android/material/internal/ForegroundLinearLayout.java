/*
 * Draws a foreground drawable over a LinearLayoutCompat's children, placed by a gravity inside
 * either the whole view or its padded area. Layout and size changes only set boundsDirty. draw()
 * then recomputes the drawable's bounds lazily on the next frame and paints it after the children.
 * setForeground wires up the drawable's callback, state and the view's drawing flag. The state,
 * hotspot and jump overrides pass view events on, so a stateful foreground such as a ripple tracks
 * presses.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
  private Drawable foreground;

  /**
   * Scratch rects reused on each recompute: overlayBounds is the container area and selfBounds is
   * the result of applying gravity.
   */
  private final Rect overlayBounds = new Rect();
  private final Rect selfBounds = new Rect();
  private int foregroundGravity = Gravity.FILL;

  /**
   * When true, the overlay area in draw() is the whole view; when false, it is the view minus its
   * padding.
   */
  protected boolean foregroundInsidePadding = true;
  /**
   * Set by onLayout and onSizeChanged and cleared in draw() once the bounds have been recomputed.
   */
  boolean boundsDirty = false;

  public ForegroundLinearLayout(Context context) {
    this(context, null);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.ForegroundLinearLayout,
            defStyleAttr,
            0);

    foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

    final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (d != null) {
      // Goes through setForeground so the callback and state are wired exactly as for a runtime
      // call.
      setForeground(d);
    }

    foregroundInsidePadding =
        a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

    a.recycle();
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    if (foreground != null) {
      // Example: a 200x100 view with 10px padding and foregroundInsidePadding false gives an
      // overlay of (10,10,190,90); with FILL, the drawable gets exactly that rect whatever its
      // intrinsic size.
      if (boundsDirty) {
        boundsDirty = false;
        // The size is taken from the view's own edges, so bounds are in local coordinates starting
        // at 0.
        final int w = getRight() - getLeft();
        final int h = getBottom() - getTop();

        if (foregroundInsidePadding) {
          overlayBounds.set(0, 0, w, h);
        } else {
          overlayBounds.set(
              getPaddingLeft(),
              getPaddingTop(),
              w - getPaddingRight(),
              h - getPaddingBottom()
          );
        }

        Gravity.apply(
            foregroundGravity,
            foreground.getIntrinsicWidth(),
            foreground.getIntrinsicHeight(),
            overlayBounds,
            selfBounds
        );

        foreground.setBounds(selfBounds);
      }

      // Drawn after super.draw so it sits over the children.
      foreground.draw(canvas);
    }

  }

  @Override
  @TargetApi(21)
  public void drawableHotspotChanged(float x, float y) {
    super.drawableHotspotChanged(x, y);
    if (foreground != null) {
      foreground.setHotspot(x, y);
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    final Drawable d = foreground;
    // Only stateful drawables receive the view's state, such as pressed.
    if (d != null && d.isStateful()) {
      foreground.setState(getDrawableState());
    }
  }

  @Override
  public Drawable getForeground() {
    return this.foreground;
  }

  @Override
  public int getForegroundGravity() {
    return foregroundGravity;
  }

  @Override
  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    if (foreground != null) {
      foreground.jumpToCurrentState();
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    boundsDirty = true;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    boundsDirty = true;
  }

  @Override
  public void setForeground(Drawable d) {
    if (foreground != d) {
      if (foreground != null) {
        // Detaches the old drawable's callback and its pending scheduled frames, so it no longer
        // invalidates this view.
        foreground.setCallback(null);
        unscheduleDrawable(foreground);
      }

      foreground = d;

      if (d != null) {
        // With willNotDraw set, the framework may skip this view's draw() entirely and the
        // foreground would never be painted.
        setWillNotDraw(false);
        d.setCallback(this);
        if (d.isStateful()) {
          d.setState(getDrawableState());
        }
        if (foregroundGravity == Gravity.FILL) {
          Rect padding = new Rect();
          d.getPadding(padding);
        }
      } else {
        setWillNotDraw(true);
      }

      requestLayout();
      invalidate();
    }
  }

  @Override
  public void setForegroundGravity(int foregroundGravity) {
    if (this.foregroundGravity != foregroundGravity) {
      // Fills in a missing axis, so CENTER_VERTICAL alone is stored as CENTER_VERTICAL|START.
      if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
        foregroundGravity |= Gravity.START;
      }

      if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        foregroundGravity |= Gravity.TOP;
      }

      this.foregroundGravity = foregroundGravity;

      if (this.foregroundGravity == Gravity.FILL && foreground != null) {
        Rect padding = new Rect();
        foreground.getPadding(padding);
      }

      requestLayout();
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    // Lets the foreground's invalidate and scheduling requests be accepted by this view.
    return super.verifyDrawable(who) || who == foreground;
  }
}
