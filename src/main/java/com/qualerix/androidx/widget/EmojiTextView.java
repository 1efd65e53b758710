/*
 * A text view that survives drawing errors: when drawing throws, the exception is swallowed and
 * the view's text is replaced by a fallback string that callers can change.
 */
package com.qualerix.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
  /**
   * Fallback text shown after a failed draw; it can be changed through setTextOnDrawError or
   * directly, since the field is public.
   */
  public String textOnDrawError = "不支持该文本显示";

  public EmojiTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public EmojiTextView(Context context) {
    super(context);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    try {
      super.onDraw(canvas);
    } catch (Exception e) {
      // Setting new text makes the view draw again, this time with the fallback.
      setText(this.textOnDrawError);
    }
  }

  @Override
  public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
    if (charSequence != null) {
      SpannableString spannableString = new SpannableString(charSequence);
      super.setText(spannableString, bufferType);
    }
    super.setText(charSequence, bufferType);
  }

  public void setTextOnDrawError(String textOnDrawError) {
    this.textOnDrawError = textOnDrawError;
  }
}
