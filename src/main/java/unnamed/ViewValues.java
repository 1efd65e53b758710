package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds a target view and the values recorded for it.
 */
public final class ViewValues {

    /**
     * The View whose values are tracked by this class
     */
    public View view;

    /**
     * This holds the set of values for the tracked view.
     */
    public final HashMap values = new HashMap();

    /**
     * items takes no part in equals, hashCode or toString.
     */
    public final ArrayList items = new ArrayList();

    public ViewValues(View view) {
        this.view = view;
    }

    /**
     * Two TransitionValues objects are equal if they are for the same view and contain the
     * same values in their property maps.
     *
     * @param other The TransitionValues object being compared to.
     * @return equal True if the objects are equal
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ViewValues)) {
            return false;
        }
        ViewValues that = (ViewValues) other;
        // Views are compared by reference and values by map contents.
        if (view == that.view && values.equals(that.values)) {
            return true;
        }
        return false;
    }

    /**
     * Hash built from the view and the values map.
     */
    @Override
    public int hashCode() {
        // Throws if view is null. The hash follows the values map, so changing values changes the
        // hash while the object sits in a hashed collection.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Keys are cast to String, so a non-String key throws here.
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

}
