package com.netease.nim.uikit.session.module.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.CustomPushContentProvider;
import com.netease.nim.uikit.IMSensitiveHelperKt;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.dialog.QuickReplyEnterAdapter;
import com.netease.nim.uikit.session.helper.PersonalChatDelegate;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.panl.CheckUserBlacklistListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo;
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: the actions of the session (album, call, ...), the text field and its send
 * button, and above them the quick replies. A text goes out once the chat's host has checked it
 * (PersonalChatDelegate: the blacklist, then the text itself); with no host it goes out at once.
 */
public class InputPanel implements CheckUserBlacklistListener {
    private final Container container;
    private final List<BaseAction> actions;
    private final LinearLayout actionLayout;
    private final EditText messageEditText;
    private final TextView sendMessageButton;
    private final RecyclerView quickReplyView;
    private final QuickReplyEnterAdapter quickReplyAdapter = new QuickReplyEnterAdapter();

    /** The panel's views are added to root, which is a vertical LinearLayout. */
    public InputPanel(Container container, LinearLayout root, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions == null ? new ArrayList<>() : actions;
        Context context = root.getContext();

        quickReplyView = new RecyclerView(context);
        quickReplyView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        quickReplyView.setAdapter(quickReplyAdapter);
        quickReplyView.setVisibility(View.GONE);
        quickReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuickReplyInfo reply = quickReplyAdapter.getItem(position);
            if (reply != null) {
                onQuickReply(reply.getMsg());
            }
        });
        root.addView(quickReplyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        messageEditText = new EditText(context);
        messageEditText.setId(R.id.editTextMessage);
        sendMessageButton = new TextView(context);
        sendMessageButton.setId(R.id.buttonSendMessage);
        sendMessageButton.setText(R.string.input_panel_send);
        sendMessageButton.setOnClickListener(this::onSendClick);
        bar.addView(actionLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendMessageButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < this.actions.size(); i++) {
            BaseAction action = this.actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
        }
        updateNewImage();
        NimUIKit._mCheckUserBlacklistListener = this;
    }

    public void onDestroy() {
        if (NimUIKit._mCheckUserBlacklistListener == this) {
            NimUIKit._mCheckUserBlacklistListener = null;
        }
    }

    /**
     * The push text of an outgoing message: the registered provider's content and payload, else
     * the message's own text.
     */
    public static void defaultFcmConfig(IMMessage message, String text) {
        CustomPushContentProvider provider = NimUIKit.getCustomPushContentProvider();
        if (provider != null) {
            message.setPushContent(provider.getPushContent(message));
            message.setPushPayload(provider.getPushPayload(message));
        } else {
            message.setPushContent(text);
        }
    }

    /** Draws the action buttons again, after the limits of sending pictures changed. */
    public void updateNewImage() {
        actionLayout.removeAllViews();
        for (BaseAction action : actions) {
            ImageView button = new ImageView(actionLayout.getContext());
            button.setImageResource(action.getIconResId());
            button.setContentDescription(actionLayout.getContext().getString(action.getTitleId()));
            button.setOnClickListener(v -> action.onClick());
            actionLayout.addView(button);
        }
    }

    public void showQuickReply(QuickReplyListInfo replyList) {
        if (replyList == null || replyList.getMsgList().isEmpty()) {
            hideQuickReply();
        } else {
            changeQuickReply(replyList.getMsgList());
        }
    }

    public void changeQuickReply(List<QuickReplyInfo> replies) {
        quickReplyAdapter.setNewData(new ArrayList<>(replies));
        quickReplyView.setVisibility(View.VISIBLE);
    }

    public void hideQuickReply() {
        quickReplyView.setVisibility(View.GONE);
    }

    private void onSendClick(View view) {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        PersonalChatDelegate delegate = NimUIKit.getPersonalChatDelegate();
        if (delegate == null) {
            if (sendText(text)) {
                messageEditText.setText("");
            }
        } else {
            delegate.personalChatDelegateInputPanel(view, container.account);
        }
    }

    private void onQuickReply(String content) {
        PersonalChatDelegate delegate = NimUIKit.getPersonalChatDelegate();
        if (delegate == null) {
            sendText(content);
        } else {
            delegate.personalChatDelegateTextOperation(container.account, content);
        }
    }

    @Override
    public void onCheckUserBlacklist(View view) {
        String text = messageEditText.getText().toString();
        PersonalChatDelegate delegate = NimUIKit.getPersonalChatDelegate();
        if (delegate != null) {
            delegate.personalChatDelegateTextOperation(view, container.account, text);
        }
    }

    @Override
    public void onHealthLevelChange() {
        updateNewImage();
    }

    @Override
    public void onTxtOperationResult(String content) {
        sendText(content);
    }

    @Override
    public void onTxtOperationResult(View view, String content) {
        if (sendText(content)) {
            messageEditText.setText("");
        }
    }

    private boolean sendText(String text) {
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        defaultFcmConfig(message, text);
        return container.proxy.sendMessage(IMSensitiveHelperKt.addSensitiveVersion(message));
    }
}
