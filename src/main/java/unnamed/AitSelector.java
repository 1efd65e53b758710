package unnamed;

import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.netease.nim.uikit.ait.AitBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The mentions (@member) of a room's chat input: the input view it serves and the mentions
 * picked for the message being typed. Sending or clearing the input resets them.
 */
public final class AitSelector {
    public final AitManager aitManager = new AitManager();
    public InputMsgView inputView;

    /** Binds this selector to the chat input of a screen. */
    public void setSoftInputLayout(InputMsgView view) {
        inputView = view;
        if (view != null) {
            view.mentionHelper = this;
        }
    }

    /** Drops the mentions of the current message. */
    public void reset() {
        aitManager.blocks.clear();
    }

    /** Drops the mentions and lets go of the input view. */
    public void release() {
        reset();
        if (inputView != null && inputView.mentionHelper == this) {
            inputView.mentionHelper = null;
        }
        inputView = null;
    }

    /** The mentions of the message being typed, in the order they were picked. */
    public static final class AitManager {
        final List<AitBlock> blocks = new ArrayList<>();

        /** The first mention, which the room message carries; null when there is none. */
        public AitBlock getFirstAitMember() {
            return blocks.isEmpty() ? null : blocks.get(0);
        }
    }
}
