/*
 * Immutable description of a shape fill: its color, whether filling is on, the path fill type and
 * two shading values. createContent wraps it in a FillContent tied to a drawable and layer.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ContentModel {
   public final String color;
   public final boolean fillEnabled;
   public final Path.FillType fillType;
   public final ShadingValue startShading;
   public final ShadingValue endShading;
   public final boolean hasShading;

   public ShapeFill(String color, boolean fillEnabled, Path.FillType fillType, ShadingValue startShading, ShadingValue endShading, boolean hasShading) {
      this.color = color;
      this.fillEnabled = fillEnabled;
      this.fillType = fillType;
      this.startShading = startShading;
      this.endShading = endShading;
      this.hasShading = hasShading;
   }

   @Override
   public final Content createContent(LottieDrawable drawable, BaseLayer layer) {
      return new FillContent(drawable, layer, this);
   }

   @Override
   public final String toString() {
      // Only fillEnabled is appended after the literal prefix, with '}' given to close it; the
      // color value is not printed.
      return LogFormatter.appendAndClose(new StringBuilder("ShapeFill{color=, fillEnabled="), this.fillEnabled, '}');
   }
}
