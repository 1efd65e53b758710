/*
 * A GiftAnimationView that only adds the defaults-mask constructors. The two-argument form passes
 * 4 and keeps attrs; the one-argument form passes 6, which hands null attributes to the parent.
 */
package com.caltevio.mobile.room.avroom.widget.gift;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.GiftAnimationView;

public final class RoomMiniGiftView extends GiftAnimationView {
   // Bit 2 of defaultsMask means no attributes were given.
   public RoomMiniGiftView(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs);
   }

   public RoomMiniGiftView(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   public RoomMiniGiftView(Context context) {
      this(context, null, 6);
   }
}
