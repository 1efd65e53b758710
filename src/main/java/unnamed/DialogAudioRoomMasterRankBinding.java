/*
 * Holds typed references to the views of the dialog_audio_room_master_rank layout, so callers
 * reach them without lookups. The static inflate and bind both pass that layout id to
 * BaseViewDataBinding and cast the result to this type. The class is abstract, so instances only
 * come from a concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DialogAudioRoomMasterRankBinding extends BaseViewDataBinding {
    public final DrawableTextView rankTab;
    public final AppCompatTextView rankTitle;
    public final AppCompatImageView avatarIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView levelIcon;
    public final AppCompatImageView arrowIcon;
    public final RecyclerView rankList;
    public final RecyclerView contributionList;
    public final SmartRefreshLayout refreshLayout;
    public final AppCompatTextView rankNameText;
    public final AppCompatTextView scoreText;
    public final AppCompatTextView countText;
    public final DrawableTextView ruleButton;

    /**
     * The parameter order differs from the field order, since rankTitle comes before rankTab, so a
     * caller must follow this list. The base receives 0 and null, and each view reference is
     * stored once and never reassigned.
     */
    public DialogAudioRoomMasterRankBinding(View view, AppCompatTextView rankTitle, DrawableTextView rankTab,
                                            AppCompatImageView avatarIcon, AppCompatImageView closeIcon,
                                            AppCompatImageView levelIcon, AppCompatImageView arrowIcon,
                                            RecyclerView rankList, RecyclerView contributionList,
                                            SmartRefreshLayout refreshLayout,
                                            AppCompatTextView rankNameText, AppCompatTextView scoreText, AppCompatTextView countText,
                                            DrawableTextView ruleButton) {
        super(view, 0, null);
        this.rankTitle = rankTitle;
        this.rankTab = rankTab;
        this.avatarIcon = avatarIcon;
        this.closeIcon = closeIcon;
        this.levelIcon = levelIcon;
        this.arrowIcon = arrowIcon;
        this.rankList = rankList;
        this.contributionList = contributionList;
        this.refreshLayout = refreshLayout;
        this.rankNameText = rankNameText;
        this.scoreText = scoreText;
        this.countText = countText;
        this.ruleButton = ruleButton;
    }

    /**
     * Passes the layout id with a null parent and false. The cast assumes the base returns this
     * binding type for that id.
     */
    @NonNull
    public static DialogAudioRoomMasterRankBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogAudioRoomMasterRankBinding)
                BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_room_master_rank, null, false, null);
    }

    /**
     * Binds a root view that is already inflated, with a null first argument. The cast throws if
     * the base returns a binding of another type.
     */
    public static DialogAudioRoomMasterRankBinding bind(View root) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogAudioRoomMasterRankBinding)
                BaseViewDataBinding.bind(null, root, R.layout.dialog_audio_room_master_rank);
    }
}
