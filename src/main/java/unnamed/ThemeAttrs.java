package unnamed;

/**
 * Styleable attribute ID arrays used for theme lookups.
 */
public abstract class ThemeAttrs {
    public static final int[] attrsPrimary = {16842755};
    public static final int[] attrsSecondary = {16842755};
    public static final int[] attrsTertiary = {2130969282};
}
