/*
 * Shows an auto-match chat message: the attachment's text and rounded image, plus a call button
 * tied to the chat's session id. inflateContentView looks up the three views and bindContentView
 * fills them for the current message, so binding relies on inflation having run first.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.ruffian.library.widget.RLinearLayout;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.pelridor.xchat_core.im.custom.bean.AutoMatchAttachment;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.text.StringsKt;

public final class MsgViewHolderAutoMatch extends MsgViewHolderBase {
    public AppCompatImageView matchImage;
    public AppCompatTextView matchMessage;
    public RLinearLayout callMeLayout;


    public MsgViewHolderAutoMatch(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }


    @Override
    public final void bindContentView() {
        MsgAttachment attach = this.message.getAttachment();
        // Any other attachment type leaves the views unbound.
        AutoMatchAttachment result = attach instanceof AutoMatchAttachment ? (AutoMatchAttachment) attach : null;
        if (result != null) {
            TextView textView = this.matchMessage;
            if (textView != null) {
                String msg = result.getMessage();
                // A null message is shown as empty text rather than passing null to setText.
                if (msg == null) {
                    msg = "";
                }
                textView.setText(msg);
            }
            GlideImageLoader.loadImageRoundedEmpty(this.matchImage, result.getImage(), R.dimen.dp_12, 220);
            // A session id that does not parse as a long falls back to 0, which hides the button.
            // For example, "12345" gives 12345 and a visible button, while "abc" gives 0.
            Long rid = StringsKt.toLongOrNull(this.message.getSessionId());
            long roomId = rid != null ? rid : 0L;
            View view = this.callMeLayout;
            if (view != null) {
                // The call button only shows for a positive room id.
                view.setVisibility(roomId > 0L ? View.VISIBLE : View.GONE);
            }
            View view2 = this.callMeLayout;
            if (view2 != null) {
                // roomId is captured from this bind. Setting a new listener on each bind replaces
                // the previous one, so a click always uses the id from the latest bind.
                view2.setOnClickListener(v -> {
                    // "Call me" calls the other side of this chat: a p2p session id is their uid.
                    if (roomId > 0L) {
                        UserInfo target = new UserInfo();
                        target.setUid(roomId);
                        VideoCallBusinessHandler.getInstance().startCallWithUser(target);
                    }
                });
            }
        }
    }


    @Override
    public final int getContentResId() {
        return R.layout.nim_message_item_auto_match;
    }


    @Override
    public final void inflateContentView() {
        // These lookups may return null if the layout lacks an id, which is why bindContentView
        // null-checks the text and button views.
        this.matchImage = (AppCompatImageView) findViewById(R.id.iv_match_image);
        this.matchMessage = (AppCompatTextView) findViewById(R.id.tv_match_message);
        this.callMeLayout = (RLinearLayout) findViewById(R.id.rl_call_me);
    }


    @Override
    public final int leftBackground() {
        return 0;
    }


    @Override
    public final int rightBackground() {
        return 0;
    }
}
