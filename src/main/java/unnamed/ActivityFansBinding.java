/*
 * Binds the activity_fans layout through BaseViewDataBinding and exposes its toolbar as a typed
 * field. Both factory methods hand the layout ID to the shared base helpers and cast what they
 * return to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityFansBinding extends BaseViewDataBinding {
    @NonNull
    public final AppToolBar toolbar;

    public ActivityFansBinding(View view, AppToolBar appToolBar) {
        // The base class receives the root view, with a zero and a null passed through unchanged.
        super(view, 0, null);
        this.toolbar = appToolBar;
    }

    public static ActivityFansBinding bind(@NonNull View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // The layout ID tells the base helper which binding to produce; the cast assumes it yields
        // this type.
        return (ActivityFansBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_fans);
    }

    @NonNull
    public static ActivityFansBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // container.
        return (ActivityFansBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_fans, null, false, null);
    }
}
