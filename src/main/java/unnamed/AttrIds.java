/*
 * Holds one static table of fourteen consecutive integer attribute identifiers, read by index.
 */
package unnamed;

public abstract class AttrIds {

    public static final int[] attributeIds = {
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
            2130969760,
            2130969761,
            2130969762
    };
}
