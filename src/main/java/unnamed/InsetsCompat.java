/*
 * Immutable left, top, right and bottom insets with value equality, converting to and from the
 * platform Insets type. of and fromPlatform return one shared EMPTY instance for all-zero values.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsCompat {
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // The bitwise OR is zero only when all four values are zero, negatives included, so of(0,
        // 0, 0, 0) returns EMPTY while of(0, -1, 0, 0) builds a new object.
        if ((left | top | right | bottom) == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    public static InsetsCompat fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatform() {
        return PlatformInsetsFactory.create(this.left, this.top, this.right, this.bottom);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so only another InsetsCompat with the same four values
        // counts as equal.
        if (obj != null && InsetsCompat.class == obj.getClass()) {
            InsetsCompat insetsCompat = (InsetsCompat) obj;
            if (this.bottom == insetsCompat.bottom && this.left == insetsCompat.left && this.right == insetsCompat.right && this.top == insetsCompat.top) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the four values with multiplier 31: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 =
        // 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return StringConcatUtils.appendIntChar(sb, this.bottom, '}');
    }
}
