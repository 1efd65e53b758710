/*
 * Shows a shared user-home card inside a chat message. inflateContentView finds the nick, title,
 * avatar and background views, and bindContentView fills them from the message's
 * ShareUserHomeAttachment. Text colors depend on whether the message was received or sent, and the
 * avatar is loaded rounded through GlideImageLoader. The id line appears only when the cached
 * logged-in user's isOuterTube is true. The background gets a ShareUserHomeClickListener built
 * from this holder and the attachment.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareUserHomeAttachment;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public class ShareUserHomeHandler extends MsgViewHolderBase {
    public AppCompatTextView nickView;
    public AppCompatTextView titleView;
    public AppCompatImageView avatarView;
    public View backgroundView;

    public ShareUserHomeHandler(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    @Override
    public final int getContentResId() {
        return R.layout.nim_message_item_share_user_home;
    }

    @Override
    public final void inflateContentView() {
        this.nickView = (AppCompatTextView) this.findViewById(R.id.tv_nick);
        this.titleView = (AppCompatTextView) this.findViewById(R.id.tv_title);
        this.avatarView = (AppCompatImageView) this.findViewById(R.id.iv_avatar);
        this.backgroundView = this.findViewById(R.id.ll_bg);
    }

    @Override
    public final void bindContentView() {
        MsgAttachment msga = this.message.getAttachment();
        // Binding requires a ShareUserHomeAttachment, and the cast is not guarded, so any other
        // attachment type fails here.
        ShareUserHomeAttachment att = (ShareUserHomeAttachment) msga;
        // Received messages use the shared dark text color, while sent ones use opaque white
        // (0xffffffff) for both the nick and the title.
        if (this.isReceivedMessage()) {
            AppCompatTextView v1 = this.nickView;
            if (v1 != null) {
                v1.setTextColor(ViewUtils.getColor(R.color.common_received_message_text_dark_color));
            }

            v1 = this.titleView;
            if (v1 != null) {
                v1.setTextColor(ViewUtils.getColor(R.color.common_received_message_text_dark_color));
            }
        } else {
            AppCompatTextView v2 = this.nickView;
            if (v2 != null) {
                v2.setTextColor(0xffffffff);
            }

            v2 = this.titleView;
            if (v2 != null) {
                v2.setTextColor(0xffffffff);
            }

        }

        AppCompatTextView v = this.nickView;
        if(v != null) {
            v.setText(att.getNick());
        }

        // The rounded corners take their size from the dp_8 dimension resource.
        GlideImageLoader.loadImageRoundedEmpty(this.avatarView,
                att.getAvatar(),
                R.dimen.dp_8, 120);
        ArrayMap cores = ServiceLocator.instanceCache;
        IUserCore core = (IUserCore) ServiceLocator.getCore(IUserCore.class);
        // getCacheLoginUserInfo may return null, and a null user hides the title exactly as a user
        // whose isOuterTube is false does.
        UserInfo info = core.getCacheLoginUserInfo();
        if (info != null && info.isOuterTube()) {
            View title = this.titleView;
            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }

            v = this.titleView;
            if (v != null) {
                // The numeric id is turned into text and formatted into the id_with_number string
                // resource.
                v.setText(ViewUtils.getString(R.string.id_with_number, String.valueOf(att.getId())));
            }
        } else {
            View title = this.titleView;
            if (title != null) {
                title.setVisibility(View.GONE);
            }
        }

        View bgView = this.backgroundView;
        if(bgView != null) {
            // A new listener is set on every bind, so a click always uses the attachment from the
            // latest bind of this holder.
            bgView.setOnClickListener(new ShareUserHomeClickListener(this, att));
        }
    }

    /**
     * Opens the profile for the uid stored in the attachment, using the holder's context.
     */
    public static final void openUserHome(ShareUserHomeHandler holder, ShareUserHomeAttachment attachment) {
        UserInfoNavigator.openUserInfo(holder.context,
                attachment.getUid());
    }
}
