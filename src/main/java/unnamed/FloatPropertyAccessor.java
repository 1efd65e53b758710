/*
 * Exposes one of four float fields of AnimatedValues as a named property, and index picks which
 * one: 0 startFraction, 1 endFraction, 2 offset, and any other value scale.
 */
package unnamed;

public final class FloatPropertyAccessor extends FloatValueProperty {
    public final int index;

    public FloatPropertyAccessor(String string, int n) {
        super(string, 0);
        this.index = n;
    }

    @Override
    public final void setValue(Object object, float f) {
        // setValue and get use the same mapping, so a value written through an instance reads back
        // from the same field.
        switch (this.index) {
            default: {
                ((AnimatedValues)object).scale = f;
                return;
            }
            case 2: {
                ((AnimatedValues)object).offset = f;
                return;
            }
            case 1: {
                ((AnimatedValues)object).endFraction = f;
                return;
            }
            // The empty case leaves the switch, and the line after it handles index 0.
            case 0: 
        }
        ((AnimatedValues)object).startFraction = f;
    }

    @Override
    public final Object get(Object object) {
        switch (this.index) {
            default: {
                return Float.valueOf(((AnimatedValues)object).scale);
            }
            case 2: {
                return Float.valueOf(((AnimatedValues)object).offset);
            }
            case 1: {
                return Float.valueOf(((AnimatedValues)object).endFraction);
            }
            case 0: 
        }
        return Float.valueOf(((AnimatedValues)object).startFraction);
    }
}
