/*
 * Creates data binding objects from inflated layouts through one shared mapper built in the static
 * initializer. inflateBinding inflates a layout, then either binds the returned view or, when
 * views were attached to a parent, collects the children that inflation appended and binds those
 * instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataBinderUtil {
    
    /**
     * Set once when the class loads; other binding classes read it just to trigger that load.
     */
    public static final DataBinderMapperImpl mapper;

    
    /**
     * The container's child count must already include the new views, which start at index
     * startChildren.
     */
    public static <T extends ViewDataBinding> T getBindingForChildren(ViewGroup container, int startChildren, int layoutId) {
        int targetLength = container.getChildCount() - startChildren;
        // A single new child is the last child, so it is bound alone rather than as an array.
        // Example: 3 children before inflation and 4 after gives length 1 and child index 3.
        if (targetLength == 1) {
            return (T) mapper.getDataBinder(null, container.getChildAt(container.getChildCount() - 1), layoutId);
        }
        View[] targets = new View[targetLength];
        for (int i = 0; i < targetLength; i++) {
            targets[i] = container.getChildAt(i + startChildren);
        }
        return (T) mapper.getDataBinder(null, targets, layoutId);
    }

    
    public static <T extends ViewDataBinding> T inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup, boolean attachToRoot) {
        // Children are bound only for a non-null parent with attachToRoot, because inflate then
        // returns the parent rather than the new layout's root.
        boolean useChildren = (viewGroup == null || !attachToRoot) ? false : true;
        
        // viewGroup != null && attachToRoot
        int startChildren = useChildren ? viewGroup.getChildCount() : 0;
        // if viewGroup != null && attachToRoot is true, then root will be ignored, 
        // else call mapper.getDataBinder with root
        View root = inflater.inflate(layoutId, viewGroup, attachToRoot);
        if (useChildren) {
            return getBindingForChildren(viewGroup, startChildren, layoutId);
        } else {
            return (T) mapper.getDataBinder(null, root, layoutId);
        }
    }

    static {
        // The root mapper registers the app module's mapper itself.
        mapper = new DataBinderMapperImpl();
    }
}
