/*
 * A WebView with a transparent background that applies the app locale again right after the
 * WebView constructor runs. On detach it applies the locale again and destroys itself before the
 * framework's own detach handling. Any exception from that teardown is printed and swallowed, so
 * super.onDetachedFromWindow still runs.
 */
package com.caltevio.mobile.room.avroom.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.qualerix.androidx.international.utils.LocaleUtils;
import com.caltevio.mobile.R;

import unnamed.ColorUtils;

public final class WebGameView extends WebView {
   // Bit 2 of defaultsMask means no attributes were given.
   public WebGameView(Context context, AttributeSet attrs, int defaultsMask) {
      // With mask 6 from the one-argument constructor, 6 & 2 is non-zero, so null attributes reach
      // WebView.
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      this.setBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
      LocaleUtils.applyLocale(context);
   }

   public WebGameView(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   public WebGameView(Context context) {
      this(context, null, 6);
   }

   @Override
   public final void onDetachedFromWindow() {
      try {
         Context context = this.getContext();
         LocaleUtils.applyLocale(context);
         // destroy runs inside the try block, so a failure cannot skip the super call below.
         this.destroy();
      } catch (Exception e) {
         e.printStackTrace();
      }

      super.onDetachedFromWindow();
   }
}
