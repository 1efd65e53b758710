/*
 * Abstract data-binding base for the activity_dynamic_publish layout that exposes its
 * RecyclerView. Concrete instances come from ViewDataBinding's inflateInternal or bind, both
 * called with a null component and cast back to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class DynamicPublishBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public DynamicPublishBinding(RecyclerView recyclerView, View rootView) {
        super(rootView, 0, null);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return (DynamicPublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_publish, null, false, null);
    }

    public static DynamicPublishBinding bind(@NonNull View view) {
        return (DynamicPublishBinding) ViewDataBinding.bind(null, view, R.layout.activity_dynamic_publish);
    }
}
