/*
 * Property accessor over SpriteProperties: float writes go through its setValue, and reads return
 * its value field.
 */
package unnamed;

public final class FloatFieldProperty extends TypedProperty {
    public FloatFieldProperty(String str, int i) {
        super(str, i);
    }

    @Override
    public final void setFloatValue(Object obj, float f) {
        ((SpriteProperties) obj).setValue(f);
    }

    @Override
    public final Object get(Object obj) {
        return ((SpriteProperties) obj).value;
    }
}
