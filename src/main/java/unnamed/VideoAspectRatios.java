/*
 * Holds one shared 16:9 Rational for video aspect ratios.
 */
package unnamed;

import android.util.Rational;

public abstract class VideoAspectRatios {

    public static final Rational ASPECT_RATIO_16_9 = new Rational(16, 9);
}
