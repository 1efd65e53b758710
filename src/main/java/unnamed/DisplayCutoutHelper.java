/*
 * Static pass-throughs to the platform DisplayCutout class. One builds a cutout from safe insets
 * and bounding rectangles, and the others read its bounding rectangles or the safe inset of a
 * single edge, in pixels.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public abstract class DisplayCutoutHelper {
   public static DisplayCutout create(Rect safeInsets, List<Rect> boundingRects) {
      return new DisplayCutout(safeInsets, boundingRects);
   }

   public static List<Rect> getBoundingRects(DisplayCutout cutout) {
      return cutout.getBoundingRects();
   }

   public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }
}
