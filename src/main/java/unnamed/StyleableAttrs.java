package unnamed;

/**
 * Styleable attribute ID array; its order defines the index of each attribute in the obtained
 * TypedArray.
 */
public abstract class StyleableAttrs {
    public static final int[] attrsPrimary = {16842948, 16842987, 16842993, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969634, 2130970013, 2130970130, 2130970206};
}
