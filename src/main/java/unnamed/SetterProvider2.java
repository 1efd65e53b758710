package unnamed;

/**
 * A property that also exposes its setter.
 */
public interface SetterProvider2 extends CallableProperty, KProperty {
    PropertySetter getSetter();
}
