/*
 * Renders a new-follower system message with the follower's nickname and avatar, and opens that
 * follower's profile when the bubble is tapped. inflateContentView caches the three views once,
 * and bindContentView fills them from the message's SysMsgNewFansAttachment each time the holder
 * is bound. The profile shown comes from the attachment first, then from the IM SDK's cached user
 * info looked up by uid. onClick reads the attachment again, so it always acts on the message
 * currently bound.
 */
package com.caltevio.mobile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.pelridor.xchat_framework.util.util.StringUtils;

import unnamed.GlideImageLoader;

public class MsgViewHolderNewFans extends MsgViewHolderBase implements View.OnClickListener {
    private ImageView avatar;
    private TextView nick;
    private View container;

    public MsgViewHolderNewFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_new_fans;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        nick = findViewById(R.id.tv_nick);
        container = findViewById(R.id.cl_container);
    }

    @Override
    protected void bindContentView() {
        // A null attachment leaves the views exactly as a previous bind left them, since nothing
        // is reset before this return.
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // Nick and avatar carried in the attachment win. Only when the nick is empty is the cached
        // user info looked up by uid, and if that is also absent the nick and avatar are cleared.
        if (!StringUtils.isEmpty(attachment.getNick())) {
            nick.setText(attachment.getNick());
            GlideImageLoader.loadImageWithFade(avatar, attachment.getAvatar());
        } else {
            UserInfo userInfo = NIMClient.getService(UserService.class)
                    .getUserInfo(String.valueOf(attachment.getUid()));
            if (userInfo != null) {
                nick.setText(userInfo.getName());
                GlideImageLoader.loadImageWithFade(avatar, userInfo.getAvatar());
            } else {
                // Clearing both views here matters because holders are recycled; without it a
                // previous follower's name and picture would stay visible.
                nick.setText("");
                avatar.setImageDrawable(null);
            }
        }
        // The listener is set on every bind; it holds no per-message state because onClick reads
        // the current message itself.
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        // A uid of 0 is treated as "no user", so the tap does nothing rather than opening a
        // profile for it.
        if (attachment != null && attachment.getUid() != 0) {
            UserInfoActivity.start(context, attachment.getUid());
        }
    }
}
