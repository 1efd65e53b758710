/*
 * One-entry attribute array for reading android:orientation through obtainStyledAttributes, found
 * at index 0.
 */
package unnamed;

public abstract class OrientationAttrs {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}
