/*
 * Base for handlers that write one kind of argument value to an Android Bundle, read it back and
 * parse it from text, with subclasses supplying getValue, putValue, parseValue and typeName. The
 * shared static instances of two subclasses are created once when the class loads, each from a
 * boolean and an int. The base class keeps only whether null is allowed, plus default text
 * conversion and defaulting.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleArgType {
    public static final PrimitiveArgType nonNullType2 = new PrimitiveArgType(false, 2);
    public static final PrimitiveArgType nonNullType4 = new PrimitiveArgType(false, 4);
    public static final ObjectArgType nullableType4 = new ObjectArgType(true, 4);
    public static final ObjectArgType nullableType5 = new ObjectArgType(true, 5);
    public static final PrimitiveArgType nonNullType3 = new PrimitiveArgType(false, 3);
    public static final ObjectArgType nullableType6 = new ObjectArgType(true, 6);
    public static final ObjectArgType nullableType7 = new ObjectArgType(true, 7);
    public static final PrimitiveArgType nonNullType1 = new PrimitiveArgType(false, 1);
    public static final ObjectArgType nullableType2 = new ObjectArgType(true, 2);
    public static final ObjectArgType nullableType3 = new ObjectArgType(true, 3);
    public static final PrimitiveArgType nonNullType0 = new PrimitiveArgType(false, 0);
    public static final ObjectArgType nullableType0 = new ObjectArgType(true, 0);
    public static final ObjectArgType nullableType1 = new ObjectArgType(true, 1);
    public static final PrimitiveArgType nonNullType5 = new PrimitiveArgType(true, 5);
    public static final ObjectArgType nullableType8 = new ObjectArgType(true, 8);
    public static final ObjectArgType nullableType9 = new ObjectArgType(true, 9);
    public final boolean isNullableAllowed;

    public BundleArgType(boolean isNullableAllowed) {
        this.isNullableAllowed = isNullableAllowed;
    }

    /**
     * defaultValue is ignored, and the result is whatever parseValue makes of the key string, so a
     * subclass that needs the supplied default has to override this.
     */
    public Object getDefault(Object defaultValue, String key) {
        return this.parseValue(key);
    }

    /**
     * String.valueOf turns a null value into the text "null" instead of throwing.
     */
    public String toStringValue(Object value) {
        return String.valueOf(value);
    }

    /**
     * Delegates to typeName(), so logs and string concatenation show the subclass's type name.
     */
    @Override
    public final String toString() {
        return this.typeName();
    }

    public abstract Object getValue(Bundle bundle, String name);

    public abstract String typeName();

    public abstract Object parseValue(String value);

    public abstract void putValue(Bundle bundle, String name, Object value);
}
