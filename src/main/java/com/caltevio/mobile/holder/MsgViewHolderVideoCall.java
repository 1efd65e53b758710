/*
 * Renders a call record message as a coloured bubble holding an icon and either the call length or
 * a text message, plus the sender's avatar on the matching side. The layout file is chosen by
 * direction, and bindContentView fills the views from the CallStateAttachment. Both the icon and
 * the gradient background are picked from the attachment's getFirst() code. The avatar comes from
 * the IM user info provider, or from the attachment when no avatar is known there.
 */
package com.caltevio.mobile.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerix.androidx.widget.DpUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.team.ui.SquareImageView;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.noober.background.drawable.DrawableCreator;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class MsgViewHolderVideoCall extends MsgViewHolderBase {
    private TextView content;
    private LinearLayout container;
    private ImageView ivImg;

    public MsgViewHolderVideoCall(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Received and sent calls use separate layouts; both must contain tv_msg, layout_container
        // and iv_img for inflateContentView.
        return isReceivedMessage() ? R.layout.layout_msg_view_holder_video_call_receiver : R.layout.layout_msg_view_holder_video_call;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.tv_msg);
        container = findViewById(R.id.layout_container);
        ivImg = findViewById(R.id.iv_img);
    }

    @Override
    protected void bindContentView() {
        CallStateAttachment attachment = (CallStateAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        if (isReceivedMessage())//判断消息的发送方还是接收方
        {
            loadBuddyAvatar(message, avatarLeft);
        } else {
            loadBuddyAvatar(message, avatarRight);
        }
        // The time is in milliseconds and only a positive value is shown as a duration. Example:
        // 125000 ms gives 125 s, minute 2 and second 5, each passed to TimeUtils.unitFormat after
        // the "video" label. Zero or less falls back to the attachment's message text.
        if (attachment.getTime() > 0) {
            long mTmp = attachment.getTime() / 1000;
            long minute = mTmp / 60;
            long second = mTmp % 60;
            Context context = content.getContext();
            content.setText(String.format("%s %s:%s", context.getString(R.string.video), TimeUtils.unitFormat((int) minute), TimeUtils.unitFormat((int) second)));
        } else {
            content.setText(attachment.getMessage());
        }
        // Codes 161 and 163 select the no-response icon, 160 the reject icon, and any other code
        // the time icon.
        int resid = attachment.getFirst() == 161 || attachment.getFirst() == 163 ?
                R.drawable.icon_call_no_response : attachment.getFirst() == 160 ? R.drawable.icon_call_reject : R.drawable.icon_call_time;
        ivImg.setImageResource(resid);
        container.setBackground(generateDrawable(attachment.getFirst()));
    }

    @Override
    protected int leftBackground() {
        // Returns 0, which is never a valid Android resource id, so no bubble resource is supplied
        // here; the gradient set on the container in bindContentView serves as the background.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Always builds an 8dp rounded drawable with a 180-degree gradient angle. Codes 161/163, 160
     * and 162 each get their own colour pair; any other code gets no gradient colours set at all.
     */
    private Drawable generateDrawable(int result) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setCornersRadius(DpUtil.dpToPx(BasicConfig.INSTANCE.getAppContext(), 8.0F));
        builder.setGradientAngle(180);
        switch (result) {
            case 161:
            case 163:
                builder.setGradientColor(Color.parseColor("#00DCFF"), Color.parseColor("#41A1FF"));
                break;
            case 160:
                builder.setGradientColor(Color.parseColor("#FFC056"), Color.parseColor("#FF7655"));
                break;
            case 162:
                builder.setGradientColor(Color.parseColor("#E158FF"), Color.parseColor("#9B5CFF"));
                break;
        }
        return builder.build();
    }

    //加载头像信息
    public void loadBuddyAvatar(IMMessage imMessage, final SquareImageView account) {
        // Defaults to the sender account; a robot message whose attachment says the robot sent it
        // uses the robot's account instead.
        String accountId = imMessage.getFromAccount();
        if (imMessage.getMsgType() == MsgTypeEnum.robot) {
            RobotAttachment attachment = (RobotAttachment) imMessage.getAttachment();
            if (attachment.isRobotSend()) {
                accountId = attachment.getFromRobotAccount();
            }
        }
        loadBuddyAvatar(imMessage, accountId, account);
    }

    // 加载帐号头像
    public void loadBuddyAvatar(final IMMessage imMessage, final String account, final SquareImageView avatar) {
        final UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // Falls back to the avatar stored in the call attachment when the user is unknown to the
        // provider or has an empty avatar; otherwise the view loads the avatar by account itself.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            CallStateAttachment attachment = (CallStateAttachment) imMessage.getAttachment();
            avatar.loadAvatar(attachment.getAvatar());
        } else {
            avatar.loadBuddyAvatar(account);
        }
    }
}
