package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /**
     * No dependent mappers by default.
     */
    public List collectDependencies() {
        return Collections.EMPTY_LIST;
    }

    public abstract ViewDataBinding2 getDataBinder(BindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding2 getDataBinder(BindingComponent component, View[] child, int layoutId);

    public abstract int getLayoutId(String tag);
}
