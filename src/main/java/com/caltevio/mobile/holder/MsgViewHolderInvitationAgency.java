/*
 * Shows an invitation to join an agency: its avatar and name, plus accept, decline and enter
 * buttons. Their visibility and text depend on the message direction and on a status number kept
 * in the message's local extension. Accepting and entering pass the work to the personal chat
 * delegate registered in NimUIKit. Declining stores status 3 on the message itself and refreshes
 * the holder.
 */
package com.caltevio.mobile.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;

import java.util.HashMap;
import java.util.Map;

import unnamed.GlideImageLoader;

public class MsgViewHolderInvitationAgency extends MsgViewHolderBase {

    private AppCompatImageView ivAvatar;
    private AppCompatTextView btnOk, btnCancel, btnEnter;
    private AppCompatTextView tvNick, tvReject;

    public MsgViewHolderInvitationAgency(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_anchor;
    }

    @Override
    protected void inflateContentView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);
        btnEnter = findViewById(R.id.btn_enter);
        tvReject = findViewById(R.id.tv_reject);
        tvNick = findViewById(R.id.nick_text_view);
    }

    @Override
    protected void bindContentView() {
        final AgencyInviteAttachment attachment = (AgencyInviteAttachment) message.getAttachment();
        GlideImageLoader.loadRoundedImage(ivAvatar, attachment.getLaborUnionAvatar(), R.dimen.dp_6, 120);
        tvNick.setText(attachment.getLaborUnionName());
        Map<String, Object> localExtension = message.getLocalExtension();
        // With no local extension, or no "status" key in it, the invite counts as pending, status
        // 0.
        int status = 0;
        if (localExtension != null && localExtension.containsKey("status")) {
            status = (int) localExtension.get("status");
        }

        if (isReceivedMessage()) {
            tvNick.setTextColor(ContextCompat.getColor(context, R.color.nim_message_item_invite_anchor_text_color_primary));
            tvReject.setTextColor(ContextCompat.getColor(context, R.color.nim_message_item_invite_anchor_text_color_secondary));
            // For received invites, 0 shows accept and decline, and 1 shows an enabled enter
            // button. Both 2 and 3 show a disabled button labelled disagree, with text that tells
            // another guild joined (2) apart from a rejected invite (3). Any other value changes
            // no button.
            if (status == 0) {
                btnOk.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnEnter.setVisibility(View.GONE);
                tvReject.setText(context.getString(R.string.invite_join_guild));
            } else if (status == 1) {
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.VISIBLE);
                tvReject.setText(context.getString(R.string.join_guild));
                btnEnter.setText(context.getString(R.string.enter_the_guild));
                btnEnter.setEnabled(true);
            } else if (status == 3 || status == 2) {
                btnOk.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnEnter.setVisibility(View.VISIBLE);
                tvReject.setText(context.getString(status == 2 ? R.string.join_other_guild : R.string.reject_invite));
                btnEnter.setText(context.getString(R.string.disagree));
                btnEnter.setEnabled(false);
            }
        } else {
            // The sender always sees white text and a disabled invited-guild button, whatever the
            // status.
            tvNick.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvReject.setTextColor(ContextCompat.getColor(context, R.color.white));
            btnEnter.setEnabled(false);
            btnOk.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setText(R.string.invited_guild);
            tvReject.setText(context.getString(R.string.join_guild));
        }

        btnOk.setOnClickListener(v -> {
            // Nothing happens if no delegate is registered. Otherwise the delegate receives the
            // agency id, the president uid and the message.
            if (NimUIKit.getPersonalChatDelegate() != null) {
                NimUIKit.getPersonalChatDelegate().personalChatDelegateInviteAgencySelected(attachment.getLaborUnionId(), attachment.getPresidentUid(), message);
            }
        });
        // Declining writes the status locally through updateImMessage; no delegate is called.
        btnCancel.setOnClickListener(v -> {
            updateImMessage(message);
        });
        btnEnter.setOnClickListener(v -> {
            if (NimUIKit.getPersonalChatDelegate() != null) {
                NimUIKit.getPersonalChatDelegate().personalChatDelegateEnterAgency(attachment.getLaborUnionId());
            }
        });
    }

    private void updateImMessage(IMMessage message) {
        // The new one-entry map becomes the message's whole local extension. It is saved through
        // the NIM message service before refresh() is called, so the stored status 3 is already on
        // the message.
        Map<String, Object> localExtension = new HashMap<>(1);
        localExtension.put("status", 3);
        message.setLocalExtension(localExtension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        refresh();
    }
}
