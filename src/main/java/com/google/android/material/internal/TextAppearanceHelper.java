/*
 * Keeps a TextPaint configured from a TextAppearance and caches the width of the measured text.
 * That cache is invalidated whenever the appearance changes or a font finishes loading
 * asynchronously. The host is held weakly and is told of changes through TextStateHost, so it can
 * relayout and refresh its drawable state.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class TextAppearanceHelper {
  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private TextAppearance textAppearance;
  /**
   * Synchronous results are ignored because setTextAppearance already marks the width dirty and
   * notifies the host; only late loads and failures need a fresh measurement here.
   */
  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          if (fontResolvedSynchronously) {
            return;
          }

          TextAppearanceHelper.this.textWidthDirty = true;
          TextStateHost delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextAppearanceChanged();
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          TextAppearanceHelper.this.textWidthDirty = true;
          TextStateHost delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextAppearanceChanged();
          }
        }
      };

  private float measuredWidth;
  private boolean textWidthDirty = true;
  /**
   * Weak, so the helper never keeps the host alive; get() may return null, and every use checks
   * for that.
   */
  private WeakReference<TextStateHost> delegateRef = new WeakReference<>(null);

  public TextAppearanceHelper(TextStateHost delegate) {
    setDelegate(delegate);
  }

  private float measureText(CharSequence text) {
    if (text == null) {
      // A null text measures as zero width.
      return 0;
    }
    return textPaint.measureText(text, 0, text.length());
  }

  // Returns the cached width until the text is marked dirty again.
  public float getTextWidth(String text) {
    // The cache is not keyed by text, so callers must call setTextWidthDirty(true) when the string
    // changes or they get the old width.
    if (!textWidthDirty) {
      return measuredWidth;
    }

    measuredWidth = measureText(text);
    textWidthDirty = false;
    return measuredWidth;
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public void updateTextPaint(Context context) {
    // Requires a text appearance to have been set first.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  public void setDelegate(TextStateHost delegate) {
    this.delegateRef = new WeakReference<>(delegate);
  }

  public void setTextAppearance(TextAppearance textAppearance, Context context) {
    // Compares by identity, so an equal but different instance still triggers a full update.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);

        TextStateHost delegate = delegateRef.get();
        if (delegate != null) {
          // Copies the host's state into the paint before updateDrawState, so state-dependent
          // colours resolve for the current state.
          textPaint.drawableState = delegate.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // The host is notified even when the appearance is cleared to null; the paint then keeps its
      // last settings.
      TextStateHost delegate = delegateRef.get();
      if (delegate != null) {
        delegate.onTextAppearanceChanged();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  public void setTextWidthDirty(boolean textWidthDirty) {
    this.textWidthDirty = textWidthDirty;
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  public interface TextStateHost {
    void onTextAppearanceChanged();

    int[] getState();

    boolean onStateChange(int[] state);
  }
}
