/*
 * Looks up three hidden list-selection methods on AbsListView and AdapterView once, at class load,
 * and makes them accessible for reflective calls. reflectionReady records whether every lookup
 * succeeded. Callers should check it before using the Method fields, which can be null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {

    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final boolean reflectionReady;

    static {
        boolean initializeReflection = true;
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        try {
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector",
                    int.class, View.class, boolean.class, float.class, float.class);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            setNextSelectedPositionInt.setAccessible(true);

        } catch (NoSuchMethodException e) {
            // A missing method clears the flag, but methods found before the failure stay
            // assigned. If only setNextSelectedPositionInt is missing, for example, the first two
            // fields are non-null while reflectionReady is false.
            initializeReflection = false;
            e.printStackTrace();
        }
        // Assigned after the try block so each final field is set exactly once on both paths.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionReady = initializeReflection;
    }
}
