/*
 * Data-binding holder for the view_user_home_cp layout that keeps typed references to its couple
 * detail view, avatar image, spacer and label. The constructor takes child views the caller has
 * already found and passes the root to the t46 base. bind wraps a view that is already inflated,
 * and inflate builds a new view tree from the same layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.CoupleDetailView;
import com.caltevio.mobile.ui.widget.view.LtRImageView;

public abstract class CoupleUserHomeBinding extends t46 {

    public static final int flags = 0;

    public final CoupleDetailView coupleDetail;

    public final LtRImageView avatar;

    public final Space spacer;

    public final AppCompatTextView label;

    public CoupleUserHomeBinding(View root, CoupleDetailView coupleDetail, LtRImageView avatar, Space spacer, AppCompatTextView label) {
        // The other base arguments are fixed at 0 and null for this layout.
        super(root, 0, null);
        this.coupleDetail = coupleDetail;
        this.avatar = avatar;
        this.spacer = spacer;
        this.label = label;
    }

    public static CoupleUserHomeBinding bind(View root) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Binds root against view_user_home_cp and casts the generic result to this binding type.
        return (CoupleUserHomeBinding) bind(null, root, R.layout.view_user_home_cp);
    }

    @NonNull
    public static CoupleUserHomeBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // With a null parent and a false attach flag, the new view tree is not added to any
        // container, so the caller must attach the returned root.
        return (CoupleUserHomeBinding) t46.inflateInternal(inflater, R.layout.view_user_home_cp, null, false, null);
    }
}
