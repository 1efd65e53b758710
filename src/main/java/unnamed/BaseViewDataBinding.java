package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's hand-named bindings (package unnamed and the IM UI kit). It is the library's
 * ViewDataBinding with the statics that those bindings and their views call made public, and the
 * constructor in the (root, local field count, component) order they pass.
 */
public abstract class BaseViewDataBinding extends ViewDataBinding {

    protected BaseViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return ViewDataBinding.bind(bindingComponent, view, layoutId);
    }

    /**
     * The includes table of these bindings has no entries (its type declares none), so views are
     * found by their ids and binding tags only.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, Object includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings, Object includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, roots, numBindings, null, viewsWithIds);
    }

    public static void executeBindingsOn(ViewDataBinding other) {
        ViewDataBinding.executeBindingsOn(other);
    }
}
