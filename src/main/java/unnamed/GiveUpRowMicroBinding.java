/*
 * Data-binding class for the layout_give_up_row_micro layout, with no view fields of its own;
 * instances are created only through BaseViewDataBinding by the two static factories.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class GiveUpRowMicroBinding extends BaseViewDataBinding {
    public GiveUpRowMicroBinding(android.view.View view, int i, java.lang.Object obj) {
        super(view, i, obj);
    }

    public static GiveUpRowMicroBinding bind(android.view.View view) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Binds an already inflated view of this layout; the null first argument means no binding
        // component is supplied.
        return (GiveUpRowMicroBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_give_up_row_micro);
    }

    @androidx.annotation.NonNull
    public static GiveUpRowMicroBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container.
        return (GiveUpRowMicroBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_give_up_row_micro, null, false, null);
    }
}
