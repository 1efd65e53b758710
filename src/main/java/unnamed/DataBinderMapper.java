/*
 * Abstract base for data-binding mappers. Subclasses map a layout id to a binding for one root
 * view or for several root views, and map a tag to a layout id.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * By default a mapper declares no dependent mappers. The shared empty list is immutable, so
     * callers must not add to it.
     */
    public List collectDependencies() {
        return Collections.EMPTY_LIST;
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] child, int layoutId);

    public abstract int getLayoutId(String tag);

    /**
     * The app's mappers keep no BR name table, so no id has a name.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
