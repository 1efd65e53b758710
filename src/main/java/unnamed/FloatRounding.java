/*
 * Rounds a float or double to an int through Math.round, which sends halves toward positive
 * infinity, so -2.5 gives -2. NaN is rejected with IllegalArgumentException.
 */
package unnamed;

/** Rounding to the nearest int, halves up. */
public final class FloatRounding {
    private FloatRounding() {
    }

    public static int round(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int round(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round(double) yields a long, so clamping turns 3e9 into Integer.MAX_VALUE instead
        // of a wrapped value.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
