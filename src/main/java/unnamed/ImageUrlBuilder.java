/*
 * Turns a source image URL into a processed-image URL by appending resize, format and optional
 * rounding segments, but only for two recognised hosts. An instance holds url, spec and shape; the
 * setters replace spec and shape, and build() reads all three. DEFAULT starts with no url,
 * ImageConfig.DEFAULT and ImageShape.PLAIN.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;

import kotlin.text.StringsKt;

public final class ImageUrlBuilder {
   public static final ImageUrlBuilder DEFAULT;
   public String url;
   public ImageConfig spec;
   public ImageShape shape;

   static {
      ImageConfig defaultSpec = ImageConfig.DEFAULT;
      ImageUrlBuilder builder = new ImageUrlBuilder();
      builder.url = null;
      builder.spec = defaultSpec;
      builder.shape = ImageShape.PLAIN;
      DEFAULT = builder;
   }

   public String build() {
      String url = this.url;
      // A null or empty url gives "" rather than null.
      if (url != null) {
         if (url.length() == 0) {
            return "";
         } else {
            // The host match ignores case; a URL from any other host is returned unchanged.
            if (StringsKt.contains(url, "https://app-client.cdn.example/", true) || StringsKt.contains(url, "https://pic.cdn.example", true)) {
               StringBuilder builder = new StringBuilder(url);
               // "?imageslim" opens a query only when none exists, and later segments are chained
               // with "|".
               if (!StringsKt.contains((CharSequence)builder, "?", false)) {
                  builder.append("?imageslim");
               }

               builder.append("|imageView2");
               ImageConfig spec = this.spec;
               spec.getClass();
               builder.append("/1");
               spec = this.spec;
               spec.getClass();
               // Width and height both use spec.size, so the result is square; with size 200 this
               // step adds "/w/200/h/200".
               builder.append("/w/" + spec.size);
               spec = this.spec;
               spec.getClass();
               builder.append("/h/" + spec.size);
               builder.append("|imageMogr2");
               spec = this.spec;
               // Worked case: with size 200, a round shape and an imageType value of "webp", the
               // URL gains
               // "?imageslim|imageView2/1/w/200/h/200|imageMogr2/format/webp|roundPic/radius/100".
               builder.append("/format/".concat((String)spec.imageType.value));
               ImageShape shape = this.shape;
               if (shape.isRound) {
                  spec = this.spec;
                  spec.getClass();
                  spec = this.spec;
                  spec.getClass();
                  int size = spec.size;
                  // The radius is half the size, so 200 gives radius 100; a size of zero or less
                  // skips rounding even for a round shape.
                  if (size > 0) {
                     builder.append("|roundPic/radius/" + size / 2);
                  }
               }

               url = builder.toString();
               LogUtil.d("ProcessingMode", "build --> url : " + url);
               return url;
            } else {
               return url;
            }
         }
      } else {
         return "";
      }
   }

   public void setSpec(ImageConfig spec) {
      // Calling getClass on a null argument throws NullPointerException, so spec never becomes
      // null.
      spec.getClass();
      this.spec = spec;
   }

   public void setShape(ImageShape shape) {
      shape.getClass();
      this.shape = shape;
   }
}
