/*
 * Typed data binding for the view_audio_master_rank_banner layout that exposes three rank icons
 * and a title view. bind and inflate delegate to BaseViewDataBinding and cast its result to this
 * type. The cast succeeds only when the object returned is an instance of this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class ViewAudioMasterRankBannerBinding extends BaseViewDataBinding {
    public final AppCompatImageView rankIcon;
    public final AppCompatImageView rankIconSecond;
    public final AppCompatImageView rankIconThird;
    public final AppCompatTextView rankTitle;

    public ViewAudioMasterRankBannerBinding(View root, AppCompatImageView rankIcon, AppCompatImageView rankIconSecond, AppCompatImageView rankIconThird, AppCompatTextView rankTitle) {
        // Passes 0 and null as the int and Object arguments of the base constructor, while
        // DialogMicroStyleSwitchBinding forwards whatever values its caller supplies.
        super(root, 0, null);
        this.rankIcon = rankIcon;
        this.rankIconSecond = rankIconSecond;
        this.rankIconThird = rankIconThird;
        this.rankTitle = rankTitle;
    }

    public static ViewAudioMasterRankBannerBinding bind(View root) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The mapper is read but not used; binding goes through BaseViewDataBinding.
        return (ViewAudioMasterRankBannerBinding) BaseViewDataBinding.bind(null, root, R.layout.view_audio_master_rank_banner);
    }

    @NonNull
    public static ViewAudioMasterRankBannerBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned root to a view group.
        return (ViewAudioMasterRankBannerBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.view_audio_master_rank_banner, null, false, null);
    }
}
