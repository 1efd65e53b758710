/*
 * Abstract named float property: subclasses read and write a single float on a target object.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class PropertyCompat {
    final String mPropertyName;

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);

    public PropertyCompat(String propertyName) {
        this.mPropertyName = propertyName;
    }

    /**
     * Wraps a platform FloatProperty under its own name.
     */
    public static <T> PropertyCompat createFloatPropertyCompat(FloatProperty<T> floatProperty) {
        return new FloatPropertyWrapper(floatProperty.getName(), floatProperty);
    }
}
