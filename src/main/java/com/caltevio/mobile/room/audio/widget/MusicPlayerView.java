package com.caltevio.mobile.room.audio.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.activity.MusicPlayerListActivity;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.IPlayerCoreClient;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Unit;

import unnamed.BoxAnimFactory;
import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.CoreEvent;
import unnamed.DataBinderUtil;
import unnamed.AppLog;
import kotlin.Lazy;
import unnamed.LayoutWidgetMusicPlayerBinding;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.ViewClickAction;
import unnamed.ViewValueAction;

/**
 * 音乐播放控件:
 * - 上一首/下一首
 * - 歌曲音量调节（拖动）
 * - 播放列表
 */
public final class MusicPlayerView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_PROGRESS = 0;
    public final Lazy boxEnterAnimLazy;
    public final Lazy boxExitAnimLazy;
    public LayoutWidgetMusicPlayerBinding binding;

    public MusicPlayerView(Context context) {
        this(context, null, 6);
    }

    public MusicPlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    private final ObjectAnimator getBoxEnterAnim() {
        return (ObjectAnimator) this.boxEnterAnimLazy.getValue();
    }

    private final ObjectAnimator getBoxExitAnim() {
        return (ObjectAnimator) this.boxExitAnimLazy.getValue();
    }

    private final IPlayerCore getPlayerCore() {
        // triggers class initialisation
        ArrayMap cache = CacheHolder.cache;
        return (IPlayerCore) ServiceLocator.get(IPlayerCore.class);
    }

    public static final Unit onNextClick(MusicPlayerView view) {
        IPlayerCore playerCore = view.getPlayerCore();
        if (playerCore == null) {
            // triggers class initialisation
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        // A null or empty play list is treated like a missing player core: the list screen opens
        // instead of trying to play.
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        int playNext = playerCore.playNext();
        // Any negative result is a failure; -3 gets its own message and every other negative code
        // gets the generic one.
        if (playNext < 0) {
            // -3: the play list is empty
            ToastUtils.showToastRes(playNext == -3 ? R.string.music_play_list_empty : R.string.music_play_failed_text, 1);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPlayPauseClick(MusicPlayerView view) {
        IPlayerCore playerCore = view.getPlayerCore();
        if (playerCore == null) {
            // triggers class initialisation
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        int state = playerCore.getState();
        // State 1 pauses and state 2 resumes via play(null); any other state starts the next
        // track.
        if (state == 1) {
            playerCore.pause();
        } else if (state != 2) {
            int playNext = playerCore.playNext();
            if (playNext < 0) {
                // -3: the play list is empty
                ToastUtils.showToastRes(playNext == -3 ? R.string.music_play_list_empty : R.string.music_play_failed_text, 1);
            } else {
                LogUtil.d("MusicPlayerWidgetView", "");
            }
        } else {
            playerCore.play(null);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPreviousClick(MusicPlayerView view) {
        IPlayerCore playerCore = view.getPlayerCore();
        if (playerCore == null) {
            // triggers class initialisation
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
            int flag = MusicPlayerListActivity.DEFAULT_FLAG;
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        int playPrevious = playerCore.playPrevious();
        if (playPrevious < 0) {
            // -3: the play list is empty
            ToastUtils.showToastRes(playPrevious == -3 ? R.string.music_play_list_empty : R.string.music_play_failed_text, 1);
        }
        return Unit.INSTANCE;
    }

    private final void setupMusicPlayerView(LocalMusicInfo localMusicInfo) {
        Unit unit = null;
        if (localMusicInfo != null) {
            LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding = this.binding;
            TextView textView = layoutWidgetMusicPlayerBinding == null ? null : layoutWidgetMusicPlayerBinding.timeText;
            if (textView != null) {
                textView.setText(localMusicInfo.getSongName());
            }
            IPlayerCore playerCore = getPlayerCore();
            // With no player core the state falls back to 2, so the non-playing icon is used.
            int state = playerCore == null ? 2 : playerCore.getState();
            LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding2 = this.binding;
            AppCompatImageView appCompatImageView = layoutWidgetMusicPlayerBinding2 == null ? null : layoutWidgetMusicPlayerBinding2.listButton;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(state == 1 ? R.drawable.icon_music_play : R.drawable.icon_music_pause_small);
                unit = Unit.INSTANCE;
            }
            // The early return happens only after the icon is set; if the binding or the button is
            // missing, the view falls through to the "no music" texts.
            if (unit != null) {
                return;
            }
        }
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding3 = this.binding;
        TextView textView2 = layoutWidgetMusicPlayerBinding3 == null ? null : layoutWidgetMusicPlayerBinding3.timeText;
        if (textView2 != null) {
            textView2.setText(getContext().getString(R.string.music_no_play));
        }
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding4 = this.binding;
        AppCompatImageView appCompatImageView2 = layoutWidgetMusicPlayerBinding4 != null ? layoutWidgetMusicPlayerBinding4.listButton : null;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setImageResource(R.drawable.icon_music_pause_small);
        }
    }

    public final void updateCurrentInfo() {
        IPlayerCore playerCore = getPlayerCore();
        setupMusicPlayerView(playerCore == null ? null : playerCore.getCurrent());
    }

    public final void showBox() {
        getBoxEnterAnim().start();
        updateCurrentInfo();
    }

    public final void hideBox() {
        getBoxExitAnim().start();
    }

    public final void syncVolume() {
        IPlayerCore playerCore = getPlayerCore();
        if (playerCore == null) {
            return;
        }
        int currentVolume = playerCore.getCurrentVolume();
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding = this.binding;
        ProgressBar progressBar = layoutWidgetMusicPlayerBinding == null ? null : layoutWidgetMusicPlayerBinding.progressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(currentVolume);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        // Registration must come before events can arrive, and it is balanced by unregister in
        // onDetachedFromWindow.
        CacheHolder.register(this);
        super.onAttachedToWindow();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo) {
        updateCurrentInfo();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // The seek listener is removed and the binding is unbound and set to null, so every later
        // binding access in this class must stay null-checked.
        CacheHolder.unregister(this);
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding = this.binding;
        if (layoutWidgetMusicPlayerBinding != null) {
            SeekBar seekBar = layoutWidgetMusicPlayerBinding.progressBar;
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(null);
            }
        }
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding2 = this.binding;
        if (layoutWidgetMusicPlayerBinding2 != null) {
            layoutWidgetMusicPlayerBinding2.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onMusicPause(LocalMusicInfo localMusicInfo) {
        updateCurrentInfo();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onMusicPlaying(LocalMusicInfo localMusicInfo) {
        updateCurrentInfo();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onMusicStop() {
        updateCurrentInfo();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        IPlayerCore playerCore = getPlayerCore();
        if (playerCore == null) {
            return;
        }
        // Progress changes, including programmatic ones from syncVolume or the constructor, are
        // passed straight to the player as the volume.
        playerCore.seekVolume(i);
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onRefreshPlayerList(List<? extends LocalMusicInfo> list) {
        if (list == null) {
            return;
        }
        if (!((list == null || list.isEmpty()) ? false : true)) {
            list = null;
        }
        if (list == null) {
            return;
        }
        setupMusicPlayerView(list.get(0));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public MusicPlayerView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of the flags argument means no attribute set was given; the one-argument
        // constructor passes 6 and the two-argument one passes 4.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        // The animators are built on first use and are not synchronised, so they should be touched
        // only from the UI thread.
        this.boxEnterAnimLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BoxAnimFactory(this, context, 0));
        this.boxExitAnimLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BoxAnimFactory(this, context, 1));
        this.binding = (LayoutWidgetMusicPlayerBinding) DataBinderUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_widget_music_player_view, this, true);
        SeekBar seekBar = this.binding.progressBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding = this.binding;
        if (layoutWidgetMusicPlayerBinding != null) {
            ProgressBar progressBar = layoutWidgetMusicPlayerBinding.progressBar;
            if (progressBar != null) {
                IPlayerCore playerCore = getPlayerCore();
                // Without a player core the bar starts at DEFAULT_PROGRESS, which is 0.
                progressBar.setProgress(playerCore != null ? playerCore.getCurrentVolume() : DEFAULT_PROGRESS);
            }
        }
        AppCompatImageView appCompatImageView = this.binding.divider;
        CollectionUtils.bindClick(appCompatImageView, new ViewClickAction(this, 4));
        AppCompatImageView appCompatImageView2 = this.binding.playButton;
        CollectionUtils.bindClick(appCompatImageView2, new ViewClickAction(this, 5));
        AppCompatImageView appCompatImageView3 = this.binding.nextButton;
        // Unlike the other buttons, the next button's action is built from the context rather than
        // from this view.
        CollectionUtils.bindClick(appCompatImageView3, new ViewValueAction(context, 1));
        AppCompatImageView appCompatImageView4 = this.binding.listButton;
        CollectionUtils.bindClick(appCompatImageView4, new ViewClickAction(this, 6));
        AppCompatImageView appCompatImageView5 = this.binding.modeButton;
        CollectionUtils.bindClick(appCompatImageView5, new ViewClickAction(this, 7));
        LayoutWidgetMusicPlayerBinding layoutWidgetMusicPlayerBinding2 = this.binding;
        AppCompatImageView appCompatImageView6 = layoutWidgetMusicPlayerBinding2 == null ? null : layoutWidgetMusicPlayerBinding2.closeButton;
        CollectionUtils.bindClick(appCompatImageView6, new ViewClickAction(this, 8));
        FlowExtKt.observe(this, "KEY_VIDEO_MS_MODE_CHANGE", new ViewClickAction(this, 9));
    }
}
