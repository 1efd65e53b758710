/*
 * Turns a CustomAlertDialog separate-item click into a call on
 * MessageListPanelEx.MsgItemEventListener for one message. The integer fixed at construction
 * chooses which handler is called.
 */
package com.netease.nim.uikit.session.module.list;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MsgItemClickAction implements CustomAlertDialog.onSeparateItemClickListener {
    // selects which listener action runs on click
    public final int actionId;
    public final MessageListPanelEx.MsgItemEventListener listener;
    public final IMMessage message;

    /**
     * The int argument becomes actionId. The listener and message are stored as given, with no
     * null check, and are passed unchanged to the static handler on click.
     */
    public MsgItemClickAction(MessageListPanelEx.MsgItemEventListener msgItemEventListener, IMMessage iMMessage, int i) {
        this.actionId = i;
        this.listener = msgItemEventListener;
        this.message = iMMessage;
    }

    @Override
    public final void onClick() {
        int i = this.actionId;
        IMMessage iMMessage = this.message;
        MessageListPanelEx.MsgItemEventListener msgItemEventListener = this.listener;
        // actionId values 0 to 5 map to the first through sixth item handlers. Any other value,
        // including negatives or 6 and above, goes to the seventh; for example, 9 calls
        // onSeventhItemClick.
        switch (i) {
            case 0:
                MessageListPanelEx.MsgItemEventListener.onFirstItemClick(msgItemEventListener, iMMessage);
                return;
            case 1:
                MessageListPanelEx.MsgItemEventListener.onSecondItemClick(msgItemEventListener, iMMessage);
                return;
            case 2:
                MessageListPanelEx.MsgItemEventListener.onThirdItemClick(msgItemEventListener, iMMessage);
                return;
            case 3:
                MessageListPanelEx.MsgItemEventListener.onFourthItemClick(msgItemEventListener, iMMessage);
                return;
            case 4:
                MessageListPanelEx.MsgItemEventListener.onFifthItemClick(msgItemEventListener, iMMessage);
                return;
            case 5:
                MessageListPanelEx.MsgItemEventListener.onSixthItemClick(msgItemEventListener, iMMessage);
                return;
            default:
                MessageListPanelEx.MsgItemEventListener.onSeventhItemClick(msgItemEventListener, iMMessage);
                return;
        }
    }
}
