package unnamed;

/** Number ranges of the screens: a value kept between its bounds. */
public final class MathUtils {

    private MathUtils() {
    }

    /** The value, raised to min or lowered to max: (120, 0, 100) gives 100. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static long clampLong(long value, long min, long max) {
        return clamp(value, min, max);
    }
}
