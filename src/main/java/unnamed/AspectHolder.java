/*
 * Mutable holder pairing a Rational ratio with separate horizontal and vertical scale factors.
 */
package unnamed;

import android.util.Rational;

public final class AspectHolder {
  public Rational ratio;

  public float scaleX;

  public float scaleY;
}
