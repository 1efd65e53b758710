/*
 * Data-binding class for layout_widget_user_live whose static inflate and bind delegate to
 * BaseViewDataBinding and cast the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class WidgetUserLiveBinding extends BaseViewDataBinding {
    @NonNull
    public static WidgetUserLiveBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // reading the mapper makes sure the binding utility class is initialised
        DataBinderMapperImpl mapper = ViewDataBinderUtil.mapper;
        // Inflates with no parent and attachToRoot false, passing null as the last argument.
        return (WidgetUserLiveBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_user_live, null, false, null);
    }

    public static WidgetUserLiveBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = ViewDataBinderUtil.mapper;
        // Passes null as the first argument along with the view and this layout id.
        return (WidgetUserLiveBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_user_live);
    }

    /**
     * Passes the view, the int and the object to the superclass unchanged.
     */
    public WidgetUserLiveBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }

}
