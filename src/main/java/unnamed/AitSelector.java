package unnamed;

import android.text.Editable;

import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.netease.nim.uikit.ait.AitBlock;

import java.util.ArrayList;
import java.util.Iterator;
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
            view.aitSelector = this;
        }
    }

    /** Drops the mentions of the current message. */
    public void reset() {
        aitManager.blocks.clear();
    }

    /** Mentions are checked against the text once an edit is done (afterTextChanged). */
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /** Mentions are checked against the text once an edit is done (afterTextChanged). */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** An edit that broke a mention (its text no longer stands where it was put) drops it. */
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        Iterator<AitBlock> it = aitManager.blocks.iterator();
        while (it.hasNext()) {
            if (it.next().isIncompleteness(content)) {
                it.remove();
            }
        }
    }

    /**
     * Mentions a member from elsewhere in the room (a tap on their chat message): "@nick " goes at the
     * end of the input and counts as a mention of account while it stays there.
     */
    public void onMention(String account, String nick) {
        if (inputView == null) {
            return;
        }
        String text = "@" + nick + " ";
        int start = inputView.getInputText().length();
        inputView.onTextAdd(text, start, text.length());
        aitManager.blocks.add(new AitBlock(account, text, start));
    }

    /** Drops the mentions and lets go of the input view. */
    public void release() {
        reset();
        if (inputView != null && inputView.aitSelector == this) {
            inputView.aitSelector = null;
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
