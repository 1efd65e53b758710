/*
 * Renders a chat message that carries a request to leave an agency. It shows the request text and,
 * for received messages only, accept and decline buttons whose state follows a stored status.
 * inflateContentView looks up the three views that bindContentView later fills for the current
 * message. bindContentView reads the status from the message's remote extension first and falls
 * back to the local one, then attaches click listeners built from this holder and the attachment.
 * Two static accessors return the holder's current message.
 */
package unnamed;

import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.im.custom.bean.CustomAgencyQuitAttachment;

import java.util.Map;

public class AgencyQuitViewHolder extends MsgViewHolderBase {
    /**
     * Key looked up in both the remote and the local extension map to find the accept status.
     */
    public final String acceptStatusKey = "agencyAcceptStatus";
    public TextView bodyText;
    public TextView cancelButton;
    public TextView confirmButton;

    public AgencyQuitViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public static IMMessage messageOf(AgencyQuitViewHolder holder) {
        return holder.message;
    }

    public static IMMessage currentMessage(AgencyQuitViewHolder holder) {
        return holder.message;
    }

    @Override
    public final void bindContentView() {
        // The cast assumes every message bound here carries a CustomAgencyQuitAttachment; any
        // other attachment type throws ClassCastException.
        final CustomAgencyQuitAttachment attachment = (CustomAgencyQuitAttachment) this.message.getAttachment();
        View containerView = this.findViewById(R.id.nim_message_item_text_content);
        if (this.isReceivedMessage()) {
            containerView.setBackgroundResource(R.drawable.nim_message_item_left_new_xc);
        } else {
            containerView.setBackgroundResource(R.drawable.nim_message_item_right_new_xc);
        }
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), this.bodyText, this.message.getContent(), ImageSpan.ALIGN_BOTTOM);
        // Stays 0 when neither map holds an Integer under the key; a missing key or a value of
        // another type, such as a Long, counts as 0.
        int acceptStatus = 0;
        Map<String, Object> remoteExtension = this.message.getRemoteExtension();
        Map<String, Object> localExtension = this.message.getLocalExtension();
        // The remote value wins over the local one, so remote 2 with local 1 gives 2; the local
        // map is read only when the remote value is not an Integer.
        Object remoteStatus = remoteExtension == null ? null : remoteExtension.get(this.acceptStatusKey);
        if (remoteStatus instanceof Integer) {
            acceptStatus = (Integer) remoteStatus;
        } else {
            Object localStatus = localExtension == null ? null : localExtension.get(this.acceptStatusKey);
            if (localStatus instanceof Integer) {
                acceptStatus = (Integer) localStatus;
            }
        }
        bodyText.setText(String.format(this.context.getString(R.string.request_exit_agency), String.valueOf(attachment.getGuildId()), attachment.getGuildName()));
        if (this.isReceivedMessage()) {
            // Holders are reused, so both buttons are first made enabled and visible again before
            // the status hides or disables one of them.
            this.confirmButton.setEnabled(true);
            this.cancelButton.setEnabled(true);
            this.confirmButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.bodyText.setTextColor(ColorUtils.getColor(this.context, R.color.common_text_primary2));
            this.cancelButton.setText(this.context.getString(R.string.decline));
            this.confirmButton.setText(this.context.getString(R.string.accept));
            // Status 0 shows both buttons, 1 hides decline and disables accept, and 2 or 3 hides
            // accept and disables decline; any other value leaves both enabled and visible.
            if (acceptStatus == 0) {
                this.confirmButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.VISIBLE);
            } else if (acceptStatus == 1) {
                this.cancelButton.setVisibility(View.GONE);
                this.confirmButton.setEnabled(false);
            } else if (acceptStatus == 2 || acceptStatus == 3) {
                this.confirmButton.setVisibility(View.GONE);
                this.cancelButton.setEnabled(false);
            }
        } else {
            // Sent messages hide both buttons, though the listeners below are still attached.
            this.bodyText.setTextColor(ColorUtils.getColor(this.context, R.color.white));
            this.confirmButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }

        this.cancelButton.setOnClickListener(new AgencyQuitCancelClickListener(this, attachment));
        this.confirmButton.setOnClickListener(new AgencyQuitConfirmClickListener(this, attachment));
    }

    @Override
    public final int getContentResId() {
        return R.layout.nim_message_item_agency_quit;
    }

    @Override
    public final void inflateContentView() {
        this.bodyText = this.findViewById(R.id.nim_message_item_text_body);
        this.cancelButton = this.findViewById(R.id.nim_item_text_cancel);
        this.confirmButton = this.findViewById(R.id.nim_item_text_confirm);
    }
}
