package unnamed;

import android.util.Property;

public abstract class TypedProperty extends Property {
    public final int kind;

    public TypedProperty(String str, int i) {
        // The declared value type and set agree: kind 1 declares and sets Integer, every other
        // kind Float.
        super(i == 1 ? Integer.class : Float.class, str);
        this.kind = i;
    }

    @Override
    public final void set(Object obj, Object value) {
        switch (this.kind) {
            case 1:
                setIntValue(obj, (Integer) value);
                break;
            default:
                setFloatValue(obj, (Float) value);
                break;
        }
    }

    public abstract void setFloatValue(Object obj, float f);

    public abstract void setIntValue(Object obj, int i);
}
