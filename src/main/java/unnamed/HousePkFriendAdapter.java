/*
 * Binds one HousePkFriendInfo to each list row: the avatar image, the nickname and an invite
 * button whose text, enabled state and opacity show whether the friend was already invited.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.audiopk.HousePkFriendInfo;

public final class HousePkFriendAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        TextView textView;
        HousePkFriendInfo housePkFriendInfo = (HousePkFriendInfo) obj;
        if (housePkFriendInfo == null) {
            return;
        }
        // Registers the invite view for child clicks, so taps on it go to the adapter's item-child
        // click handling instead of being handled here.
        BaseViewHolder baseViewHolderAddOnClickListener = baseViewHolder.addOnClickListener(R.id.tv_invite);
        String avatar = housePkFriendInfo.getAvatar();
        GlideImageLoader.loadImageWithDefaults((ImageView) baseViewHolderAddOnClickListener.getView(R.id.iv_avatar), avatar, true, 0, 4);
        String nick = housePkFriendInfo.getNick();
        // A null nickname is shown as an empty string.
        if (nick == null) {
            nick = "";
        }
        baseViewHolder.setText(R.id.tv_nick, nick);
        TextView inviteView = (TextView) baseViewHolder.getView(R.id.tv_invite);
        // Both branches set the text, enabled state and alpha, so a recycled row never keeps the
        // previous friend's invite state.
        if (housePkFriendInfo.getInvited()) {
            inviteView.setText(R.string.invited_guild);
            inviteView.setEnabled(false);
            textView = inviteView;
            textView.setAlpha(0.5f);
        } else {
            textView = inviteView;
            textView.setText(R.string.invite_text);
            inviteView.setEnabled(true);
            textView.setAlpha(1.0f);
        }
    }

    public HousePkFriendAdapter(int i) {
        super(i);
    }
}
