package unnamed;

/**
 * Styleable attribute id arrays. TypedArray index i matches entry i, so reordering entries shifts
 * every index.
 */
public abstract class StyleableAttrs4 {
    public static final int[] firstAttrs = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969608
    };

    public static final int[] secondAttrs = new int[]{
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422
    };

    public static final int[] thirdAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969414,
            2130969423,
            2130969424,
            2130969425,
            2130970411
    };
}
