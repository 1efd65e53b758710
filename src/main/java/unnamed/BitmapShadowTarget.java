/*
 * Glide target that takes a loaded bitmap for a LevelBadgeSpan. Without a badge URL, the bitmap
 * goes straight to the span through applyBitmap. With a badge URL, the bitmap is padded, and a
 * second bitmap load of the badge is chained. That load hands the padded canvas and bitmap to
 * ShadowBitmapCallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public final class BitmapShadowTarget extends ImageLoadTarget {
   public final LevelBadgeSpan owner;

   public BitmapShadowTarget(LevelBadgeSpan owner) {
      this.owner = owner;
   }

   @Override
   public final void onResourceReady(Object resource, ImageTransition transition) {
      Bitmap biMap = (Bitmap)resource;
      LevelBadgeSpan owner = this.owner;
      String badgeUrl = owner.badgeUrl;
      // An empty badge URL ends here, so no padded copy is made and no second request is sent.
      if (StringFormatUtils.isEmpty(badgeUrl)) {
         new Canvas(biMap).drawBitmap(biMap, 0.0F, 0.0F, null);
         owner.applyBitmap(biMap, 5, 5);
         return;
      }

      // Draws the bitmap into a copy padded by 20px on each side, then loads the badge at that size
      Bitmap output = Bitmap.createBitmap(biMap.getWidth() + 40, biMap.getHeight() + 40, Bitmap.Config.ARGB_4444);
      Canvas canvas = new Canvas(output);
      canvas.drawBitmap(biMap, 20.0F, 20.0F, null);
      // The badge is requested at the padded size, so a 100x60 bitmap asks for a 140x100 badge.
      BaseRequest req = ((BitmapRequest)((GlideRequests)Glide.with(owner.context)).asBitmap().load(badgeUrl)).override(output.getWidth(), output.getHeight());
      req.into(new ShadowBitmapCallback(this, canvas, output), null, req, CallbackExecutors.DEFAULT);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
