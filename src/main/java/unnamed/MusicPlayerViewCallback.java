/*
 * Kotlin Function1 callback for a MusicPlayerView, where the mode chosen at construction picks the
 * action. Modes 0 to 2 hand off to the view's static click handlers and return their result. Modes
 * 4 to 8 set a BottomViewStateHolder's onClick to a new callback of another mode, and the
 * remaining modes hide the view or pause playback. For modes other than 0 to 2 the result is
 * Unit.INSTANCE.
 */
package unnamed;

import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.pelridor.xchat_core.player.IPlayerCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MusicPlayerViewCallback implements Function1 {
    public final int mode;
    public final MusicPlayerView view;

    public MusicPlayerViewCallback(MusicPlayerView musicPlayerView, int i) {
        this.mode = i;
        this.view = musicPlayerView;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MusicPlayerView musicPlayerView = this.view;
        switch(this.mode) {
            case 0: {
                return MusicPlayerView.onPreviousClick(musicPlayerView);
            }
            case 1: {
                return MusicPlayerView.onNextClick(musicPlayerView);
            }
            case 2: {
                return MusicPlayerView.onPlayPauseClick(musicPlayerView);
            }
            case 3: {
                musicPlayerView.hideBox();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder)obj;
                bottomViewStateHolder.getClass();
                // Modes 4 to 8 map to handler modes 3, 10, 2, 1 and 0; 10 reaches the default
                // branch, so modes 4 and 5 both wire up hiding the box.
                bottomViewStateHolder.onClick = new MusicPlayerViewCallback(musicPlayerView, 3);
                return Unit.INSTANCE;
            }
            case 5: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder)obj;
                bottomViewStateHolder.getClass();
                bottomViewStateHolder.onClick = new MusicPlayerViewCallback(musicPlayerView, 10);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder)obj;
                bottomViewStateHolder.getClass();
                bottomViewStateHolder.onClick = new MusicPlayerViewCallback(musicPlayerView, 2);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder)obj;
                bottomViewStateHolder.getClass();
                bottomViewStateHolder.onClick = new MusicPlayerViewCallback(musicPlayerView, 1);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder)obj;
                bottomViewStateHolder.getClass();
                bottomViewStateHolder.onClick = new MusicPlayerViewCallback(musicPlayerView, 0);
                return Unit.INSTANCE;
            }
            case 9: {
                // The Boolean is unboxed but not otherwise used; a detached view is left alone.
                boolean roomFinish = (boolean)(((Boolean)obj));
                if(!musicPlayerView.isAttachedToWindow()) {
                    return kotlin.Unit.INSTANCE;
                }
                // 0 is View.VISIBLE, so the box is hidden only when it is currently shown.
                if(musicPlayerView.getVisibility() == 0) {
                    musicPlayerView.hideBox();
                }
                IPlayerCore iPlayerCore = (IPlayerCore)ServiceLocator.getInstance(IPlayerCore.class);
                // Playback is left untouched when no player core is registered, and pause is
                // called only when its state is 1.
                if(iPlayerCore == null) {
                    return kotlin.Unit.INSTANCE;
                }
                if(iPlayerCore.getState() == 1) {
                    iPlayerCore.pause();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                musicPlayerView.hideBox();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
