/*
 * Reads a drawable's optical insets by reflection on API levels below 29. The static block looks
 * up the Insets class, Drawable.getOpticalInsets and the four int fields once. If any lookup
 * fails, every handle stays null and available is false. getOpticalInsets copies the four values
 * into a Rect, and falls back to InsetsDefaults.EMPTY_INSETS on API 29+, when handles are missing,
 * on a null result or on a reflection failure.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InsetsReflector {
    public static Method getOpticalInsetsMethod;
    public static Field leftField;
    public static Field topField;
    public static Field rightField;
    public static Field bottomField;
    public static boolean available;

    static {
        boolean found;
        Method method = null;
        Field left = null;
        Field top = null;
        Field right = null;
        Field bottom = null;
        try {
            Class cls = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            left = cls.getField("left");
            top = cls.getField("top");
            right = cls.getField("right");
            bottom = cls.getField("bottom");
            // Reached only when the class, the method and all four fields were found.
            found = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            found = false;
        }
        // Either all reflective handles are available or none are used
        if (found) {
            getOpticalInsetsMethod = method;
            leftField = left;
            topField = top;
            rightField = right;
            bottomField = bottom;
            available = true;
        } else {
        getOpticalInsetsMethod = null;
        leftField = null;
        topField = null;
        rightField = null;
        bottomField = null;
        available = false;
        }
    }

    public static Rect getOpticalInsets(Drawable drawable) {
        // On API 29 and above the reflective path is skipped, so the result is always EMPTY_INSETS
        // there.
        if (Build.VERSION.SDK_INT < 29 && available) {
            try {
                Object invoke = getOpticalInsetsMethod.invoke(drawable, new Object[0]);
                if (invoke != null) {
                    // The fields are read as ints in left, top, right, bottom order, matching the
                    // Rect constructor's arguments.
                    return new Rect(leftField.getInt(invoke), topField.getInt(invoke), rightField.getInt(invoke), bottomField.getInt(invoke));
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
        // Shared fallback; callers get this same object whenever the insets could not be read.
        return InsetsDefaults.EMPTY_INSETS;
    }
}
