/*
 * Groups float values, the Property to animate and its targets; both arrays are stored as passed,
 * not copied.
 */
package unnamed;

import android.util.Property;

public abstract class PropertyAnimationHolder {
    public final float[] values;
    public final Object[] targets;
    public final Property property;
    public PropertyAnimationHolder(float[] values, Property property, Object[] targets) {
        super();
        this.values = values;
        this.property = property;
        this.targets = targets;
    }
}
