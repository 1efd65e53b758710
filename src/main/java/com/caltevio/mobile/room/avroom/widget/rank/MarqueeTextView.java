/*
 * A text view that keeps its marquee scrolling by always reporting itself as selected and by
 * ignoring loss of view focus and window focus.
 */
package com.caltevio.mobile.room.avroom.widget.rank;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.qualerix.androidx.widget.DrawableTextView;

public final class MarqueeTextView extends DrawableTextView {
  public MarqueeTextView(Context context) {
    this(context, (AttributeSet) null, 6);
  }
  public MarqueeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }
  // Bit 2 of defaultsMask drops the given attribute set; the default style is always 0.
  public MarqueeTextView(Context context, AttributeSet attrs, int defaultsMask) {
    super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
  }
  @Override
  public final boolean isSelected() {
    // TextView runs a marquee while the view is selected, so returning true keeps it scrolling
    // without focus.
    return true;
  }
  @Override
  public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    // Loss of focus is not passed on to TextView, so the marquee does not stop when the view loses
    // focus.
    if (focused) {
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

  }
  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    // Loss of window focus is likewise not passed on, so the marquee keeps running when the window
    // loses focus.
    if (hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
    }

  }
}
