/*
 * Holds four public static int arrays that callers read by index. attrsPrimary and attrsSecondary
 * hold the same single value but are separate arrays, so writing to one leaves the other
 * unchanged.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] attrsPrimary = {16842755};
    public static final int[] attrsSecondary = {16842755};
    public static final int[] attrsTertiary = {2130969282};

    public static final int[] THEME_ATTRS =
            new int[] {
                16843071,
                16843072,
                2130969025,
                2130969026,
                2130969027,
                2130969029,
                2130969030,
                2130969031,
                2130969222,
                2130969223,
                2130969225,
                2130969226,
                2130969228
            };
}
