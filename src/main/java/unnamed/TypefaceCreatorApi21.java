/*
 * Typeface creator that reaches Typeface's createFromFamiliesWithDefault by reflection and builds
 * a typeface from a single font family object. It relies on fontFamilyClass and
 * createFromFamiliesMethod already being set.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreatorApi21 extends TypefaceCreator {
    public TypefaceCreatorApi21() {
    }

    @Override
    public final Method getCreateFromFamiliesMethod(Class<?> familyClass) throws NoSuchMethodException {
        // Reflection needs the exact array class of the family type, and that class is obtained by
        // creating a one-element array of it.
        Class<?>[] paramTypes = new Class[]{Array.newInstance(familyClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE};
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", paramTypes);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object familyArray) {
        try {
            Object familyArray2 = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray2, 0, familyArray);
            // The family is wrapped in a one-element array, and sans-serif is passed as the
            // default family name. The two -1 values fill the remaining int parameters.
            return (Typeface)createFromFamiliesMethod.invoke(null, new Object[]{familyArray2, "sans-serif", -1, -1});
        } catch (IllegalAccessException | InvocationTargetException err) {
            // A reflection failure is passed to handleError, and the method then yields null.
            IconCompatLogger.handleError(err);
            return null;
        }
    }
}
