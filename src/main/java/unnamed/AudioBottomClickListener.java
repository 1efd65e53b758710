/*
 * Turns clicks into calls on the listener wrapper of an AudioBottomView, with one class filling
 * every role through an integer mode fixed at construction. A setup instance is invoked with a
 * BottomViewStateHolder and stores in it a second instance that shares the same view but carries a
 * click mode. That second instance is later invoked with the clicked View and forwards to exactly
 * one listener method. The wrapper is fetched through the getter on every click rather than
 * cached, so each click sees whatever the getter returns at that moment.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.bottom.AudioBottomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Immutable after construction, so one instance can sit in a holder and be invoked any number of
 * times with the same effect.
 */
public final class AudioBottomClickListener implements Function1 {
	/**
	 * Selects the branch of invoke; values 0-22 have explicit cases, and any other value, negative
	 * included, falls to the default setup branch that installs mode 14.
	 */
	public final int mode;
	/**
	 * The view whose listener wrapper receives clicks; it is passed unchanged to every click
	 * instance a setup branch creates.
	 */
	public final AudioBottomView view;

	/**
	 * Argument order is view then mode, matching the calls such as new
	 * AudioBottomClickListener(audioBottomView, 3) in the setup branches.
	 */
	public AudioBottomClickListener(AudioBottomView audioBottomView, int i) {
        this.mode = i;
        this.view = audioBottomView;
    }

	// Modes 3-9 and 11-15 handle a click on a view; the other modes attach one of those handlers to a holder
	@Override
	public final Object invoke(Object arg) {
        // The argument's type depends on mode: setup modes cast it to BottomViewStateHolder and
        // click modes cast it to View, so passing the other kind throws ClassCastException.
        int mode = this.mode;
        AudioBottomView audioBottomView = this.view;
        // Function1 must return an Object, so every branch returns Kotlin's Unit singleton.
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 0 installs mode 3, which calls onMicClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 3);
                return unit;
            }
            case 1: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 1 installs mode 13, which calls onRedPacketClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 13);
                return unit;
            }
            case 2: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 2 installs mode 12, which calls onChatListClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 12);
                return unit;
            }
            case 3: {
                // The clicked View is only cast, never read, so the handler acts the same
                // whichever view triggered it.
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                // With no wrapper the click does nothing and still returns Unit rather than
                // throwing.
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMicClick();
                }
                return unit;
            }
            case 4: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onSpeakerClick();
                }
                return unit;
            }
            case 5: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMessageClick();
                }
                return unit;
            }
            case 6: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onFaceClick();
                }
                return unit;
            }
            case 7: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onGiftClick();
                }
                return unit;
            }
            case 8: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMoreClick();
                }
                return unit;
            }
            case 9: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onShareClick();
                }
                return unit;
            }
            case 10: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 10 installs mode 7, which calls onGiftClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 7);
                return unit;
            }
            case 11: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onGameClick();
                }
                return unit;
            }
            case 12: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onChatListClick();
                }
                return unit;
            }
            case 13: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onRedPacketClick();
                }
                return unit;
            }
            case 14: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    // Mode 14 calls onMicClick just as mode 3 does; it is the handler the default
                    // setup branch installs, so both setup routes reach the same listener method.
                    bottomViewListenerWrapper.onMicClick();
                }
                return unit;
            }
            case 15: {
                View clickedView = (View) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                BottomViewListener bottomViewListenerWrapper = audioBottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMusicClick();
                }
                return unit;
            }
            case 16: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 16 installs mode 6, which calls onFaceClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 6);
                return unit;
            }
            case 17: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 17 installs mode 4, which calls onSpeakerClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 4);
                return unit;
            }
            case 18: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 18 installs mode 5, which calls onMessageClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 5);
                return unit;
            }
            case 19: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 19 installs mode 8, which calls onMoreClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 8);
                return unit;
            }
            case 20: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 20 installs mode 15, which calls onMusicClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 15);
                return unit;
            }
            case 21: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 21 installs mode 9, which calls onShareClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 9);
                return unit;
            }
            case 22: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Mode 22 installs mode 11, which calls onGameClick.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 11);
                return unit;
            }
            default: {
                BottomViewStateHolder bottomViewStateHolder = (BottomViewStateHolder) arg;
                int initialValue = AudioBottomView.INITIAL_VALUE;
                // Catches every unlisted mode and installs mode 14, the second onMicClick handler.
                bottomViewStateHolder.clickListener = new AudioBottomClickListener(audioBottomView, 14);
                return unit;
            }
        }
    }
}
