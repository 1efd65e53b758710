package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelridor.erban.libcommon.widget.MultiTextView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Base binding of view_game_rage_open (the rage game's opening countdown): background, top image,
 * the countdown text, the dim layer and the opening animation.
 */
public abstract class GiftCountdownBaseBinding extends BaseViewDataBinding {
    public final AppCompatImageView ivBg;

    public final AppCompatImageView ivTop;

    public final MultiTextView countdownText;

    public final View vDim;

    public final AnimView vapView;

    protected GiftCountdownBaseBinding(View root, AppCompatImageView ivBg, AppCompatImageView ivTop,
            MultiTextView countdownText, View vDim, AnimView vapView) {
        super(root, 0, null);
        this.ivBg = ivBg;
        this.ivTop = ivTop;
        this.countdownText = countdownText;
        this.vDim = vDim;
        this.vapView = vapView;
    }
}
