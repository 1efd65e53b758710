package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataBinderUtil {
    
    public static final DataBinderMapperImpl mapper;

    
    /**
     * Binds the children added since startChildren; one new child is bound by itself.
     */
    public static ViewDataBinding2 getBindingForChildren(ViewGroup container, int startChildren, int layoutId) {
        int targetLength = container.getChildCount() - startChildren;
        if (targetLength == 1) {
            // With one new child it is the last child.
            return mapper.getDataBinder(null, container.getChildAt(container.getChildCount() - 1), layoutId);
        }
        View[] targets = new View[targetLength];
        for (int i = 0; i < targetLength; i++) {
            targets[i] = container.getChildAt(i + startChildren);
        }
        return mapper.getDataBinder(null, targets, layoutId);
    }

    
    public static ViewDataBinding2 inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup, boolean attachToRoot) {
        // Only an attaching parent with a container needs the children path, because inflate then
        // returns the parent.
        boolean useChildren = (viewGroup == null || !attachToRoot) ? false : true;
        
        // viewGroup != null && attachToRoot
        int startChildren = useChildren ? viewGroup.getChildCount() : 0;
        // if viewGroup != null && attachToRoot is true, then root will be ignored, 
        // else call mapper.getDataBinder with root
        View root = inflater.inflate(layoutId, viewGroup, attachToRoot);
        if (useChildren) {
            return getBindingForChildren(viewGroup, startChildren, layoutId);
        } else {
            return mapper.getDataBinder(null, root, layoutId);
        }
    }

    static {
        // The collections are set before the mapper is added, as adding registers into them.
        DataBinderMapperImpl dataBinderMapperImpl = new DataBinderMapperImpl();
        dataBinderMapperImpl.a = new HashSet<>();
        dataBinderMapperImpl.b = new CopyOnWriteArrayList<>();
        dataBinderMapperImpl.c = new CopyOnWriteArrayList<>();
        dataBinderMapperImpl.a(new com.pelridor.erban.DataBinderMapperImpl());
        mapper = dataBinderMapperImpl;
    }
}
