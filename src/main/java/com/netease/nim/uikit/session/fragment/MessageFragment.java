/*
 * Hosts one conversation inside a fragment. onViewCreated reads the arguments and passes this
 * fragment, a ModuleProxy, into a Container. It then builds the message list panel and the input
 * panel over the view from onCreateView and registers for incoming messages. sendMessage shows a
 * message in the list and then hands it to the IM service. onResume and onPause set and clear the
 * open conversation. onDestroyView unregisters and destroys both panels, and the public methods
 * forward to them.
 */
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo;
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo;

import java.util.List;

/**
 * One conversation: its message list above and the input bar below. Its arguments name the other
 * account ("account"), the session type ("type") and the session's settings ("customization").
 * While it is shown, the IM service counts the conversation as read.
 */
public class MessageFragment extends TFragment implements ModuleProxy {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    private SessionCustomization customization;
    private MessageListPanelEx messageListPanel;
    private InputPanel inputPanel;

    /**
     * Kept as a field so that onDestroyView can unregister this same instance.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messageListPanel != null) {
                messageListPanel.onIncomingMessage(messages);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a vertical LinearLayout, because onViewCreated casts the view to
        // LinearLayout for InputPanel.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView messageListView = new RecyclerView(inflater.getContext());
        messageListView.setId(R.id.messageListView);
        // Height 0 with weight 1 lets the list take all the height the input bar leaves.
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseIntent must run first, because the Container and both panels read sessionId,
        // sessionType and customization.
        parseIntent();
        Container container = new Container(requireActivity(), sessionId, sessionType, this);
        messageListPanel = new MessageListPanelEx(container, view.findViewById(R.id.messageListView));
        inputPanel = new InputPanel(container, (LinearLayout) view,
                customization == null ? null : customization.actions);
        // true registers the observer, and onDestroyView passes false with the same observer to
        // remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    private void parseIntent() {
        // Without arguments an empty Bundle is used, so sessionId and customization end up null
        // and the type falls back to P2P.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        customization = (SessionCustomization) arguments.getSerializable("customization");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared again in onPause, so only a resumed fragment marks its conversation as the one
        // being chatted.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the panels are destroyed, so no incoming batch reaches a destroyed
        // list panel.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        super.onDestroyView();
    }

    /** Sends a message of this conversation; it shows in the list at once, its status when sent. */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (messageListPanel != null) {
            // The list shows the message before the service call. The false flag marks this as a
            // first send, not a resend.
            messageListPanel.onMsgSend(message);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // Always returns true, whatever the service reports later.
        return true;
    }

    /** Answers an invitation of this conversation with a text. */
    public void replyInviteMessage(String content) {
        // Builds a text message for this same session, so the reply goes to sessionId with
        // sessionType.
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, content));
    }

    /** Nothing of the chat itself closes on back; the host handles it. */
    public boolean onBackPressed() {
        return false;
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    public void updateNewImage() {
        if (inputPanel != null) {
            inputPanel.updateNewImage();
        }
    }

    public void showQuickReply(QuickReplyListInfo replyList) {
        if (inputPanel != null) {
            inputPanel.showQuickReply(replyList);
        }
    }

    public void changeQuickReply(List<QuickReplyInfo> replies) {
        if (inputPanel != null) {
            inputPanel.changeQuickReply(replies);
        }
    }

    public void hideQuickReply() {
        if (inputPanel != null) {
            inputPanel.hideQuickReply();
        }
    }
}
