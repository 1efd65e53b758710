package unnamed;

/**
 * Fixed attribute resource id arrays; reordering changes the index of each id.
 */
public abstract class StyleableAttrs5 {

    public static final int[] ATTRS_PRIMARY = new int[]{
            16842755,
            2130968582,
            2130969272,
            2130969273,
            2130970289
    };


    public static final int[] ATTRS_SECONDARY = new int[]{
            2130969882
    };

    public static final int[] ATTRS_TERTIARY = new int[]{
            2130969440
    };
}
