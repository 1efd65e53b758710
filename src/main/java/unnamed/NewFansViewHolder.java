/*
 * Shows a new-follower system message as a row with the follower's nickname and avatar.
 * inflateContentView finds the three views that bindContentView fills. Name and avatar come from
 * the attachment when it has a nickname; otherwise they come from the IM SDK's user info for the
 * attachment's uid. The holder sets itself as the row's click listener, reads the attachment again
 * on each tap, and passes its uid to UserInfoNavigator.start.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;

public class NewFansViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    public ImageView avatarView;
    public TextView nickView;
    public View containerView;

    public NewFansViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public final void bindContentView() {
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        // A null attachment returns before any view is touched or the listener is set, so a reused
        // holder keeps the previous row's content.
        if (attachment == null) {
            return;
        }
        // When the attachment has a nickname, its avatar is used as well, even if that avatar is
        // empty.
        if (!StringFormatUtils.isEmpty(attachment.getNick())) {
            nickView.setText(attachment.getNick());
            GlideImageLoader.loadImageWithFade(avatarView, attachment.getAvatar());
        } else {
            // Only a cached lookup is done; when it returns null the name and avatar are
            // cleared on this reused view.
            UserInfo requestedUserInfo = NIMClient.getService(UserService.class).getUserInfo(String.valueOf(attachment.getUid()));
            if (requestedUserInfo != null) {
                nickView.setText(requestedUserInfo.getName());
                GlideImageLoader.loadImageWithFade(avatarView, requestedUserInfo.getAvatar());
            } else {
                nickView.setText("");
                // The pending image load is cancelled before clearing, so an image from an earlier
                // bind cannot land on this row later.
                GlideImageLoader.cancelLoad(avatarView);
                avatarView.setImageDrawable(null);
            }
        }
        containerView.setOnClickListener(this);
    }

    @Override
    public final int getContentResId() {
        return R.layout.layout_msg_view_holder_new_fans;
    }

    @Override
    public final void inflateContentView() {
        avatarView = findViewById(R.id.avatar);
        nickView = findViewById(R.id.tv_nick);
        containerView = findViewById(R.id.cl_container);
    }

    @Override
    public void onClick(View v) {
        SysMsgNewFansAttachment attachment = (SysMsgNewFansAttachment) message.getAttachment();
        // A uid of 0 counts as no user, and the tap is ignored.
        if (attachment != null && attachment.getUid() != 0L) {
            UserInfoNavigator.start(context, attachment.getUid());
        }
    }
}
