/*
 * Renders a chat message that carries a FreeCardAttachment as a row with an avatar, a tip text and
 * a tappable container. getContentResId names the row layout, inflateContentView caches the three
 * views, and bindContentView fills them from the current message. bindContentView uses the cached
 * fields, so it depends on inflateContentView having run first.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.im.custom.bean.FreeCardAttachment;

public class FreeCardViewHolder extends MsgViewHolderBase {
    public ImageView avatarView;
    public TextView tipText;
    public LinearLayout container;

    public FreeCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getContentResId() {
        return R.layout.layout_msg_view_holder_free_card;
    }

    @Override
    public final void inflateContentView() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        tipText = (TextView) findViewById(R.id.tip_text);
        container = (LinearLayout) findViewById(R.id.layout_container);
    }

    @Override
    public final void bindContentView() {
        // The cast fails for a message whose attachment is of another type. A null attachment
        // returns before any view is touched.
        FreeCardAttachment attachment = (FreeCardAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        tipText.setText(attachment.getMessage());
        GlideImageLoader.loadImageNoFade(avatarView, attachment.getAvatar());
        // Each bind sets a new click listener, replacing the one from the previous bind. A tap
        // opens the free-card web page, as the holder's copy MsgViewHolderFreeCard does.
        container.setOnClickListener(v -> CommonWebViewActivity.start(v.getContext(), BaseUrl.FREE_CARD));
    }
}
