/*
 * Binds the diamond countdown layout. bind checks that four views exist under the given root, in
 * the order ivBg, ivDiamond, tvCountDownTime and tv_diamond, and keeps only the two text views.
 * The first id not found is named in the message passed to SdkToggleTask.throwNullPointer.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

public final class DiamondCountdownBinding implements ViewBinding {
    /**
     * The root is kept as a plain View with no cast, so the layout's root may be any view type.
     */
    private final View root_;

    @NonNull
    public final TextView tvCountDownTime;
    @NonNull
    public final TextView tvDiamond;

    public DiamondCountdownBinding(@NonNull View rootView, @NonNull TextView tvCountDownTime, @NonNull TextView tvDiamond) {
        this.root_ = rootView;
        this.tvCountDownTime = tvCountDownTime;
        this.tvDiamond = tvDiamond;
    }

    @NonNull
    public static DiamondCountdownBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a failure reports the id that was just tried; the
        // two image views must exist even though no field holds them.
        int id = R.id.ivBg;
        AppCompatImageView ivBg = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivBg, rootView);
        if (ivBg != null) {
            id = R.id.ivDiamond;
            AppCompatImageView ivDiamond = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivDiamond, rootView);
            if (ivDiamond != null) {
                id = R.id.tvCountDownTime;
                TextView tvCountDownTime = (TextView) CollectionUtils.findChildViewById(R.id.tvCountDownTime, rootView);
                if (tvCountDownTime != null) {
                    id = R.id.tv_diamond;
                    TextView tvDiamond = (TextView) CollectionUtils.findChildViewById(R.id.tv_diamond, rootView);
                    if (tvDiamond != null) {
                        return new DiamondCountdownBinding(rootView, tvCountDownTime, tvDiamond);
                    }
                }
            }
        }
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
