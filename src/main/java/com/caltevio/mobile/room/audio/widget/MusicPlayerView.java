/*
 * Slide-in music box for a room that shows the current song name and a play or pause icon. Its
 * buttons step to the previous or next track, toggle playback and open the play list, and its seek
 * bar sets the music volume. The player is looked up through ServiceLocator on every use and may
 * be null. Each button first checks for a player with a non-empty list and opens the play list
 * instead when there is none. While attached, the view is registered with CacheHolder, and its
 * @CoreEvent handlers redraw the box through updateCurrentInfo, which passes the player's current
 * song to setupMusicPlayerView.
 */
package com.caltevio.mobile.room.audio.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.IPlayerCoreClient;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Unit;

import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.CoreEvent;
import unnamed.DataBinderUtil;
import unnamed.AppLog;
import kotlin.Lazy;
import com.pelridor.erban.databinding.LayoutWidgetMusicPlayerViewBinding;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * 音乐播放控件:
 * - 上一首/下一首
 * - 歌曲音量调节（拖动）
 * - 播放列表
 */
public final class MusicPlayerView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Volume shown on the bar when no player exists at construction time.
     */
    public static final int DEFAULT_PROGRESS = 0;
    public final Lazy boxEnterAnimLazy;
    public final Lazy boxExitAnimLazy;
    /**
     * Assigned in the constructor; the rest of the class still null-checks it before each use.
     */
    public LayoutWidgetMusicPlayerViewBinding binding;

    public MusicPlayerView(Context context) {
        // The last argument is a flag mask for the three-argument constructor, where bit 2 drops
        // the attribute set: 6 has bit 2 set, so attributes become null, while 4 (4 & 2 == 0)
        // keeps them.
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
        // May return null, and every caller handles that case.
        return ServiceLocator.get(IPlayerCore.class);
    }

    public static final Unit onNextClick(MusicPlayerView view) {
        IPlayerCore playerCore = view.getPlayerCore();
        if (playerCore == null) {
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        // Collapses a null list and an empty list into the same null, so both open the play list
        // instead of trying to play.
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        int playNext = playerCore.playNext();
        // Any other negative result shows the generic failure text, and a result of zero or more
        // shows no toast. Every path returns Unit.INSTANCE, which the click listener ignores.
        if (playNext < 0) {
            // -3: the play list is empty
            ToastUtils.showToastRes(playNext == -3 ? R.string.music_play_list_empty : R.string.music_play_failed_text, 1);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPlayPauseClick(MusicPlayerView view) {
        IPlayerCore playerCore = view.getPlayerCore();
        if (playerCore == null) {
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        // State 1 calls pause, state 2 calls play(null), and any other state starts the next track
        // with playNext.
        int state = playerCore.getState();
        if (state == 1) {
            playerCore.pause();
        } else if (state != 2) {
            int playNext = playerCore.playNext();
            if (playNext < 0) {
                // -3: the play list is empty
                ToastUtils.showToastRes(playNext == -3 ? R.string.music_play_list_empty : R.string.music_play_failed_text, 1);
            } else {
                // On success only an empty debug line is logged; the icon is updated later by the
                // player events.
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
            AppLog.openPlayerList(view.getContext());
            return Unit.INSTANCE;
        }
        List<LocalMusicInfo> playerListMusicInfos = playerCore.getPlayerListMusicInfos();
        // Same guard as the other buttons: with no player or no tracks, the play list opens
        // instead.
        if (((playerListMusicInfos == null || playerListMusicInfos.isEmpty()) ? null : playerListMusicInfos) == null) {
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

    /**
     * unit doubles as a success flag: it is set only once the song name and icon are both written.
     * A null song or a missing playImage falls through to the "no play" text and pause icon. If
     * the song is present but playImage is missing, the name written above is overwritten by that
     * text.
     */
    private final void setupMusicPlayerView(LocalMusicInfo localMusicInfo) {
        Unit unit = null;
        if (localMusicInfo != null) {
            LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding = this.binding;
            TextView textView = layoutWidgetMusicPlayerBinding == null ? null : layoutWidgetMusicPlayerBinding.timeText;
            if (textView != null) {
                textView.setText(localMusicInfo.getSongName());
            }
            IPlayerCore playerCore = getPlayerCore();
            // A missing player counts as state 2, so the pause icon is shown.
            int state = playerCore == null ? 2 : playerCore.getState();
            LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding2 = this.binding;
            AppCompatImageView appCompatImageView = layoutWidgetMusicPlayerBinding2 == null ? null : layoutWidgetMusicPlayerBinding2.playImage;
            if (appCompatImageView != null) {
                // Only state 1 shows icon_music_play; every other state shows
                // icon_music_pause_small.
                appCompatImageView.setImageResource(state == 1 ? R.drawable.icon_music_play : R.drawable.icon_music_pause_small);
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                return;
            }
        }
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding3 = this.binding;
        TextView textView2 = layoutWidgetMusicPlayerBinding3 == null ? null : layoutWidgetMusicPlayerBinding3.timeText;
        if (textView2 != null) {
            textView2.setText(getContext().getString(R.string.music_no_play));
        }
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding4 = this.binding;
        AppCompatImageView appCompatImageView2 = layoutWidgetMusicPlayerBinding4 != null ? layoutWidgetMusicPlayerBinding4.playImage : null;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setImageResource(R.drawable.icon_music_pause_small);
        }
    }

    public final void updateCurrentInfo() {
        IPlayerCore playerCore = getPlayerCore();
        // With no player, null is passed, which shows the "no play" state.
        setupMusicPlayerView(playerCore == null ? null : playerCore.getCurrent());
    }

    public final void showBox() {
        // The enter animation starts first and the text is then refreshed, so the box shows the
        // current song as it slides in.
        getBoxEnterAnim().start();
        updateCurrentInfo();
    }

    public final void hideBox() {
        // Only animates the box out of view; visibility and listeners are left as they are.
        getBoxExitAnim().start();
    }

    public final void syncVolume() {
        IPlayerCore playerCore = getPlayerCore();
        if (playerCore == null) {
            return;
        }
        int currentVolume = playerCore.getCurrentVolume();
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding = this.binding;
        ProgressBar progressBar = layoutWidgetMusicPlayerBinding == null ? null : layoutWidgetMusicPlayerBinding.progressBar;
        if (progressBar == null) {
            return;
        }
        // onProgressChanged ignores fromUser, so this call also sends the value back through
        // seekVolume whenever it changes the bar.
        progressBar.setProgress(currentVolume);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        // The view registers before super runs, and onDetachedFromWindow undoes the registration.
        CacheHolder.register(this);
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding = this.binding;
        if (layoutWidgetMusicPlayerBinding != null && layoutWidgetMusicPlayerBinding.progressBar != null) {
            layoutWidgetMusicPlayerBinding.progressBar.setOnSeekBarChangeListener(this);
        }
        super.onAttachedToWindow();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo) {
        // The argument is ignored; the current song is read from the player again.
        updateCurrentInfo();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // The seek listener is removed here and set again in onAttachedToWindow; the binding is
        // kept so the view still works when it is attached again.
        CacheHolder.unregister(this);
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding = this.binding;
        if (layoutWidgetMusicPlayerBinding != null) {
            SeekBar seekBar = layoutWidgetMusicPlayerBinding.progressBar;
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(null);
            }
        }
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
        // The bar position is used as the volume as is, whether the user dragged the bar or code
        // called setProgress.
        IPlayerCore playerCore = getPlayerCore();
        if (playerCore == null) {
            return;
        }
        playerCore.seekVolume(i);
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public final void onRefreshPlayerList(List<? extends LocalMusicInfo> list) {
        // A null or empty list is ignored. Otherwise the first entry of the list is shown, which
        // need not be the song that is playing.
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
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        // The animators are built on first use and are not synchronised, so they should be touched
        // only from the UI thread.
        // The box slides in from its own width at the end side and back out there, in 300 ms.
        this.boxEnterAnimLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> ObjectAnimator.ofFloat(this, "translationX", getWidth(), 0f).setDuration(300L));
        this.boxExitAnimLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> ObjectAnimator.ofFloat(this, "translationX", 0f, getWidth()).setDuration(300L));
        // The layout is inflated straight into this view, which becomes its parent.
        this.binding = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_music_player_view, this, true);
        SeekBar seekBar = this.binding.progressBar;
        if (seekBar != null) {
            // The listener is attached before the initial setProgress below, so that call can pass
            // the player's volume back through seekVolume.
            seekBar.setOnSeekBarChangeListener(this);
        }
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding = this.binding;
        if (layoutWidgetMusicPlayerBinding != null) {
            ProgressBar progressBar = layoutWidgetMusicPlayerBinding.progressBar;
            if (progressBar != null) {
                IPlayerCore playerCore = getPlayerCore();
                progressBar.setProgress(playerCore != null ? playerCore.getCurrentVolume() : DEFAULT_PROGRESS);
            }
        }
        View previousView = this.binding.dividerView;
        // The view bound as dividerView acts as the previous-track button.
        previousView.setOnClickListener(v -> onPreviousClick(this));
        this.binding.playImage.setOnClickListener(v -> onPlayPauseClick(this));
        this.binding.nextImage.setOnClickListener(v -> onNextClick(this));
        this.binding.listImage.setOnClickListener(v -> AppLog.openPlayerList(getContext()));
        // The cover opens the play list as well, where the tracks are chosen.
        this.binding.coverImage.setOnClickListener(v -> AppLog.openPlayerList(getContext()));
        LayoutWidgetMusicPlayerViewBinding layoutWidgetMusicPlayerBinding2 = this.binding;
        AppCompatImageView appCompatImageView6 = layoutWidgetMusicPlayerBinding2 == null ? null : layoutWidgetMusicPlayerBinding2.closeImage;
        if (appCompatImageView6 != null) {
            // Closing uses the same exit slide as hideBox.
            appCompatImageView6.setOnClickListener(v -> hideBox());
        }
        // A change of the room's mic mode puts the music box away.
        FlowExtKt.observe(this, "KEY_VIDEO_MS_MODE_CHANGE", value -> {
            hideBox();
            return Unit.INSTANCE;
        });
    }
}
