/*
 * Handles clicks on the bottom bar of a GameRoomBottomView in two stages, chosen by mode. Modes 0
 * to 3 take a BottomViewStateHolder and install, as its callback, a new handler for the same view
 * with the mode raised by four. Modes 4 to 7 then take the clicked View, which goes unused, and
 * forward to one action of the view's BottomViewListenerWrapper. Every branch returns Unit.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.bottom.GameRoomBottomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameRoomClickHandler implements Function1 {

    /**
     * Mode 0 leads to onFirstAction, 1 to onSecondAction, 2 to onThirdAction and 3 to
     * onDefaultAction; for example, mode 2 installs a mode-6 handler, whose invoke calls
     * onThirdAction.
     */
    public final int mode;
    public final GameRoomBottomView view;

    public GameRoomClickHandler(GameRoomBottomView gameRoomBottomView, int i) {
        this.mode = i;
        view = gameRoomBottomView;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.mode) {
            case 0: {
                final BottomViewStateHolder holder = (BottomViewStateHolder) o;
                final GameRoomBottomView gameRoomBottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                // A fresh handler is stored rather than this one, because this instance's mode
                // would route a click back into the holder-setting branch.
                holder.callback = new GameRoomClickHandler(gameRoomBottomView, 4);
                return Unit.INSTANCE;
            }
            case 1: {
                final BottomViewStateHolder holder = (BottomViewStateHolder) o;
                final GameRoomBottomView gameRoomBottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                holder.callback = new GameRoomClickHandler(gameRoomBottomView, 5);
                return Unit.INSTANCE;
            }
            case 2: {
                final BottomViewStateHolder holder = (BottomViewStateHolder) o;
                final GameRoomBottomView gameRoomBottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                holder.callback = new GameRoomClickHandler(gameRoomBottomView, 6);
                return Unit.INSTANCE;
            }
            case 3: {
                final BottomViewStateHolder holder = (BottomViewStateHolder) o;
                final GameRoomBottomView gameRoomBottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                holder.callback = new GameRoomClickHandler(gameRoomBottomView, 7);
                return Unit.INSTANCE;
            }
            case 4: {
                final View it = (View) o;
                final GameRoomBottomView bottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                final BottomViewListenerWrapper wrapper = bottomView.getBottomViewListenerWrapper();
                // The wrapper is fetched on every click rather than kept, so a listener set later
                // is still reached; a null wrapper makes the click do nothing.
                if (wrapper != null) {
                    wrapper.onFirstAction();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final View it = (View) o;
                final GameRoomBottomView bottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                final BottomViewListenerWrapper wrapper = bottomView.getBottomViewListenerWrapper();
                if (wrapper != null) {
                    wrapper.onSecondAction();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final View it = (View) o;
                final GameRoomBottomView bottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                final BottomViewListenerWrapper wrapper = bottomView.getBottomViewListenerWrapper();
                if (wrapper != null) {
                    wrapper.onThirdAction();
                }
                return Unit.INSTANCE;
            }
            // Besides mode 7, any mode outside 0 to 6 lands here and casts its argument to View.
            default: {
                final View it = (View) o;
                final GameRoomBottomView bottomView = view;
                final int i = GameRoomBottomView.INITIAL_VALUE;
                final BottomViewListenerWrapper wrapper = bottomView.getBottomViewListenerWrapper();
                if (wrapper != null) {
                    wrapper.onDefaultAction();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
