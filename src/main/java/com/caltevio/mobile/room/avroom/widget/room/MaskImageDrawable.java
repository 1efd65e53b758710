/*
 * An image view that draws a cover bitmap over its own content, limited to a bottom band whose
 * height is percent of the view height. The cover is decoded from a drawable resource when first
 * needed and scaled to the view size. rebuildBitmap creates the scaled copy when the view has a
 * nonzero size and no matching copy exists; releaseScaledBitmap frees it. Size changes and attach
 * rebuild the copy, detach recycles both bitmaps, and setPercent only redraws.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

public final class MaskImageDrawable extends AppCompatImageView {
   public int viewHeight;
   public int viewWidth;
   /**
    * Read as a percentage of the height, with no range enforced: 0 shows no cover and 100 covers
    * the whole view.
    */
   public int percent = 1;
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG.
    */
   public final Paint paint = new Paint(1);
   public Bitmap coverBitmap;
   public Bitmap scaledBitmap;
   /**
    * createScaledBitmap can hand back the source bitmap itself when no scaling is needed; this
    * flag keeps the cover from being recycled through the scaled reference.
    */
   public boolean ownsScaledBitmap;

   public MaskImageDrawable(Context context) {
      this(context, null);
   }

   public MaskImageDrawable(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final void rebuildBitmap() {
      if (this.viewWidth > 0 && this.viewHeight > 0) {
         Bitmap currentScaled = this.scaledBitmap;
         // An existing scaled bitmap is kept only if it is not recycled and is exactly the view
         // size.
         if (currentScaled != null && (currentScaled.isRecycled() || currentScaled.getWidth() != this.viewWidth || currentScaled.getHeight() != this.viewHeight)) {
            currentScaled = null;
         }

         if (currentScaled != null) {
            return;
         }

         Bitmap original = this.coverBitmap;
         if (original == null) {
            original = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_free_chat_card_cover);
            this.coverBitmap = original;
         }

         this.releaseScaledBitmap();
         Bitmap scaled = Bitmap.createScaledBitmap(original, this.viewWidth, this.viewHeight, true);
         this.scaledBitmap = scaled;
         this.ownsScaledBitmap = scaled != original;
      } else {
         // A zero width or height leaves no scaled bitmap, so draw adds no cover.
         this.releaseScaledBitmap();
      }

   }

   public final void releaseScaledBitmap() {
      Bitmap scaled = this.scaledBitmap;

      if (this.ownsScaledBitmap && scaled != null && !scaled.isRecycled()) {
         scaled.recycle();
      }

      this.scaledBitmap = null;
      this.ownsScaledBitmap = false;
   }

   @Override
   public final void draw(Canvas canvas) {
      super.draw(canvas);
      Bitmap scaled = this.scaledBitmap;
      if (scaled != null) {
         int saveCount = canvas.save();
         // only the bottom "percent" part of the view shows the cover
         canvas.clipRect(0, this.viewHeight - (int)(this.percent * this.viewHeight * 0.01), this.viewWidth, this.viewHeight);
         // Example: a height of 200 and a percent of 30 give a clip from y 140 to y 200. The
         // bitmap is drawn at the origin, and only that band shows.
         canvas.drawBitmap(scaled, 0.0F, 0.0F, this.paint);
         canvas.restoreToCount(saveCount);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Rebuilding here recreates the cover after a detach has recycled it.
      this.rebuildBitmap();
   }

   @Override
   public final void onDetachedFromWindow() {
      // The scaled copy goes first: if it is the cover itself it is only dropped, and the cover is
      // then recycled once.
      this.releaseScaledBitmap();
      Bitmap cover = this.coverBitmap;

      if (cover != null && !cover.isRecycled()) {
         cover.recycle();
      }

      this.coverBitmap = null;
      super.onDetachedFromWindow();
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.viewWidth = w;
      this.viewHeight = h;
      this.rebuildBitmap();
   }

   public final void setPercent(int num) {
      this.percent = num;
      this.invalidate();
   }
}
