/*
 * Renders an agency invitation as a chat bubble with accept and decline buttons for the receiver
 * and no buttons for the sender. The invitation's state is taken from the message's remote
 * extension "agencyAcceptStatus" when present, otherwise from the local extension "status", and it
 * decides which button is shown, enabled and labelled. Taps are passed to NimUIKit's personal chat
 * delegate along with the attachment's president uid, phone and guild id. A decline, or an accept
 * on an expired invitation, writes local status 3 through updateImMessage and refreshes the holder
 * so it redraws as declined.
 */
package com.caltevio.mobile.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.IRunBackgroundRefreshClient;
import com.pelridor.xchat_core.im.custom.bean.CustomInvitationAttachment;
import unnamed.ServiceLocator;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用邀请反馈类
 * 部分邀请函操作依赖服务器回调,部分依赖于客户端本地，具体看实际
 *
 */
public class MsgViewHolderSelector extends MsgViewHolderBase {

    private TextView bodyTextView;
    private TextView btnCancel;// 拒绝或者取消
    private TextView btnOk; // 确定

    public MsgViewHolderSelector(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_selector;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
        btnCancel = findViewById(R.id.nim_item_text_cancel);
        btnOk = findViewById(R.id.nim_item_text_confirm);
    }

    protected String getDisplayText() {
        return message.getContent();
    }

    /**
     * Picks the left or right bubble background by direction, so received and sent invitations
     * look mirrored.
     */
    private void layoutDirection() {
        LinearLayout layout = findViewById(R.id.nim_message_item_text_content);
        if (isReceivedMessage()) {
            layout.setBackgroundResource(R.drawable.nim_message_item_left_new_xc);
        } else {
            layout.setBackgroundResource(R.drawable.nim_message_item_right_new_xc);
        }
    }

    @Override
    protected void bindContentView() {
        CustomInvitationAttachment attachment = (CustomInvitationAttachment) message.getAttachment();
        layoutDirection();
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), 0);
        // Starts at 0, the pending state, when neither extension holds an Integer. The instanceof
        // checks skip values of any other type instead of failing the cast.
        int operaStatus = 0;
        if (message.getRemoteExtension() != null && message.getRemoteExtension().get("agencyAcceptStatus") instanceof Integer) {
            operaStatus = (int) message.getRemoteExtension().get("agencyAcceptStatus");
        } else if (message.getLocalExtension() != null && message.getLocalExtension().get("status") instanceof Integer) {
            operaStatus = (int) message.getLocalExtension().get("status");
        }
        // Overwrites the text set just above with the formatted invitation, built from the guild
        // id and guild name.
        bodyTextView.setText(String.format(context.getString(R.string.invite_join_agency), String.valueOf(attachment.getGuildId()), attachment.getGuildName()));
        if (isReceivedMessage()) {
            bodyTextView.setTextColor(ContextCompat.getColor(context, R.color.common_text_primary2));
            // Example: remote status 1 hides decline and shows a disabled "accepted"; status 2 or
            // 3 hides accept and shows a disabled "declined"; other values match none of these
            // branches and change no buttons.
            if (operaStatus == 0) {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setEnabled(true);
                btnCancel.setEnabled(true);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(context.getString(R.string.decline));
                btnOk.setText(context.getString(R.string.accept));
            } else if (operaStatus == 1) {
                btnCancel.setVisibility(View.GONE);
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setEnabled(false);
                btnOk.setText(context.getString(R.string.accepted));
            } else if (operaStatus == 2 || operaStatus == 3) {
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setEnabled(false);
                btnCancel.setText(context.getString(R.string.declined));
            }
        } else {
            bodyTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            btnOk.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        // The listeners are attached even for sent messages, where the buttons are hidden and
        // cannot be tapped.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.notifyClients(IRunBackgroundRefreshClient.class, "agencyInvite", context.getString(R.string.invitation_declined));
                // Marks the invitation locally before the delegate runs, so the bubble shows as
                // declined even if no delegate is registered.
                updateImMessage(message);
                if (NimUIKit.getPersonalChatDelegate() != null) {
                    NimUIKit.getPersonalChatDelegate().personalChatDelegateRejectInvite(attachment.getPresidentUid(), attachment.getPhone(), attachment.getGuildId(), message);
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 24 * 3600 * 1000 is 86,400,000 ms, one day. Math.abs also treats a message time
                // more than a day in the future as expired. Example: a message 25 hours old is
                // marked status 3, a toast is shown, and the delegate is not called.
                if (Math.abs(System.currentTimeMillis() - message.getTime()) >= 24 * 3600 * 1000) {
                    // 过期
                    updateImMessage(message);//更新消息
                    SingleToastUtil.showShortToast(context.getString(R.string.expired_invitation));
                    return;
                }
                if (NimUIKit.getPersonalChatDelegate() != null) {
                    NimUIKit.getPersonalChatDelegate().personalChatDelegateInviteSelected(attachment.getPresidentUid(), attachment.getPhone(), attachment.getGuildId(), message);
                }
            }

        });
    }

    /**
     * Always writes status 3, replacing the whole local extension, persists it with MsgService,
     * then calls refresh() so the bubble is rebound in the declined layout.
     */
    private void updateImMessage(IMMessage message) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("status", 3);
        message.setLocalExtension(map);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        refresh();
    }
}
