/*
 * Abstract base that holds the task card's views as final fields. A subclass finds the views and
 * passes them in, together with the root, through the constructor. Nothing here looks them up or
 * checks them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

/**
 * Base binding of view_audio_room_task (the party room's gift task card): the task name, the
 * expand arrow, the reward row and the level progress.
 */
public abstract class ViewAudioRoomTaskBinding extends BaseViewDataBinding {
    public final AppCompatImageView arrowView;

    public final LinearLayout rewardsLayout;

    public final ProgressBar progressView;

    public final AppCompatTextView levelText;

    public final AppCompatTextView rewardsLevelText;

    public final AppCompatTextView rewardAmountText;

    public final MarqueeTextView titleText;

    /**
     * Protected, so only subclasses build it; the views passed must belong to root, as no lookup
     * or check happens here.
     */
    protected ViewAudioRoomTaskBinding(View root, AppCompatImageView arrowView, LinearLayout rewardsLayout,
            ProgressBar progressView, AppCompatTextView levelText, AppCompatTextView rewardsLevelText,
            AppCompatTextView rewardAmountText, MarqueeTextView titleText) {
        // The root goes to BaseViewDataBinding with 0 and null, the same two values for every
        // subclass.
        super(root, 0, null);
        this.arrowView = arrowView;
        this.rewardsLayout = rewardsLayout;
        this.progressView = progressView;
        this.levelText = levelText;
        this.rewardsLevelText = rewardsLevelText;
        this.rewardAmountText = rewardAmountText;
        this.titleText = titleText;
    }
}
