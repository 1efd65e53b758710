/*
 * Property interface that adds a PropertySetter accessor to CallableProperty and KProperty.
 */
package unnamed;

public interface MutableProperty extends CallableProperty, KProperty {
    PropertySetter getSetter();
}
