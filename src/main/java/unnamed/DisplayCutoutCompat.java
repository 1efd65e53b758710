/*
 * Wraps a platform DisplayCutout and reports its safe insets, giving 0 for every side below API
 * 28, where DisplayCutout does not exist. create turns a null cutout into a null wrapper, and two
 * wrappers are equal when their cutouts are equal.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {

    public final DisplayCutout displayCutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    /**
     * Returns null rather than a wrapper around null, so callers test the wrapper itself to detect
     * that there is no cutout.
     */
    public static DisplayCutoutCompat create(DisplayCutout displayCutout) {
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    public int getSafeInsetTop() {
        if (Build.VERSION.SDK_INT >= 28) {
            return l81.c(this.displayCutout);
        }
        return 0;
    }

    public int getSafeInsetBottom() {
        if (Build.VERSION.SDK_INT >= 28) {
            return l81.d(this.displayCutout);
        }
        return 0;
    }

    public int getSafeInsetLeft() {
        if (Build.VERSION.SDK_INT >= 28) {
            return l81.e(this.displayCutout);
        }
        return 0;
    }

    public int getSafeInsetRight() {
        if (Build.VERSION.SDK_INT >= 28) {
            return l81.f(this.displayCutout);
        }
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DisplayCutoutCompat.class != o.getClass()) {
            return false;
        }
        DisplayCutoutCompat displayCutoutCompat2 = (DisplayCutoutCompat) o;
        return Objects.equals(this.displayCutout, displayCutoutCompat2.displayCutout);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a wrapper built directly with a null cutout, which matches equals, where two
        // null cutouts compare equal.
        return this.displayCutout == null ? 0 : this.displayCutout.hashCode();
    }

    public String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }
}
