/*
 * Click handler in the user info dialog that opens the room's message input to mention the shown
 * user, then always dismisses the dialog. It needs both the dialog's presenter and its user info;
 * a muted user gets a toast instead of the input.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 点击用户资料弹窗@
 *
 */
public final class SendMessageClickListener implements View.OnClickListener {
    public final UserInfoDialog dialog;

    public SendMessageClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChatInputListener listener = this.dialog.presenterTask;
        if (listener != null) {
            UserInfo nickName = this.dialog.userInfo;
            // Without user info the listener is treated as absent, so only the dismiss happens.
            if (nickName == null) {
                listener = null;
            }
            if (listener != null) {
                boolean banSendMsg = AvRoomDataManager.get().isBanSendMsg();
                BaseRoomDetailFragment fragment = listener.roomFragment;
                if (banSendMsg) {
                    ToastUtils.show(0, fragment.getString(R.string.you_have_been_muted));
                } else if (fragment.getInputMsgView().getVisibility() == View.GONE
                        && !ClickUtils.isFastDoubleClick()) {
                    // Reached only while the input is hidden and not on a fast repeated click, so
                    // a second tap does not refocus or mention again.
                    fragment.getInputMsgView().setVisibility(View.VISIBLE);
                    fragment.getInputMsgView().requestInputFocus();
                    fragment.getInputMsgView().showKeyboardDelayed();
                    AitSelector mentionListener = fragment.chatReportHelper;
                    if (mentionListener != null) {
                        // Mentions the user by uid, converted to a string, and nick.
                        mentionListener.onMention(String.valueOf(nickName.getUid()), nickName.getNick());
                    }
                }
            }
        }

        this.dialog.dismiss();
    }

}
