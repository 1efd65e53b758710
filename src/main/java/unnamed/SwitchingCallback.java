/*
 * One RequestResultCallback serves several callers. kind picks a branch, and target is cast to the
 * type that branch expects, so a kind paired with the wrong target fails with ClassCastException.
 * Kind 0 feeds a country list to a phone-login view, 1 reports a VIP-state result to a profile
 * view, 2 forwards to another callback, 3 hands a room activity list to a room view, and 4 reports
 * a gift send in a UserInfoDialog.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;

// kind selects which caller this callback serves and how target is used
public final class SwitchingCallback extends RequestResultCallback {
    public final int kind;
    public final Object target;

    /**
     * The holder is not used; this form always sends results on to another RequestResultCallback.
     */
    public SwitchingCallback(NoticeMsgViewHolder holder, RequestResultCallback target) {
        super();
        this.kind = 2;
        this.target = target;
    }

    @Override
    public void onFail(int code, String message) {
        // On failure, kind 1 and any kind outside 0 to 4 go to the base class's onFail.
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                PhoneLoginPresenter loginPresenter = (PhoneLoginPresenter) target;
                // The view is touched only while getMvpView is non-null; on failure it is given a
                // null country list.
                if (loginPresenter.getMvpView() != null) {
                    ((LoginView) loginPresenter.getMvpView()).showCountryList((List) null);
                    return;
                }

                return;
            case 1:
            default:
                super.onFail(code, message);
                return;
            case 2:
                RequestResultCallback callback = (RequestResultCallback) target;
                callback.onFail(code, message);
                return;
            case 3:
                // As in kind 0, a failure reaches a present view as a null list.
                CustomRoomActivityListener listener = (CustomRoomActivityListener) ((BaseRoomPresenter) target).getMvpView();
                if (listener != null) {
                    listener.onListLoaded((List) null);
                    return;
                }

                return;
            case 4:
                String errorText = ((UserInfoDialog) target).getString(R.string.send_success_error);
                ToastUtils.showToast(1, errorText);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Object target = this.target;
        // Here the default branch covers kind 4 and every kind outside 0 to 3, so all of them
        // treat target as a UserInfoDialog and result as a GiftReceiveInfo.
        switch(kind) {
            case 0:
                List loginList = (List) result;
                PhoneLoginPresenter loginPresenter = (PhoneLoginPresenter) target;
                if (loginPresenter.getMvpView() != null) {
                    ((LoginView) loginPresenter.getMvpView()).showCountryList(loginList);
                    return;
                }

                return;
            case 1:
                Boolean success = (Boolean) result;
                MinePresenter minePresenter = (MinePresenter) target;
                if (minePresenter.getMvpView() != null) {
                    // The success toast appears only when result is true, but the view is told the
                    // new state, its dialog is dismissed and it is finished either way.
                    if (success) {
                        ((UserProfileView) minePresenter.getMvpView()).toast(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.submit_success));
                    }

                    ((UserProfileView) minePresenter.getMvpView()).onVipStateChanged(success);
                    ((UserProfileView) minePresenter.getMvpView()).dismissDialog();
                    ((UserProfileView) minePresenter.getMvpView()).finish();
                    return;
                }

                return;
            case 2:
                // A null string is forwarded as an empty string, so the wrapped callback never
                // gets null from this path.
                String text = (String) result;
                ((RequestResultCallback) target).onSuccess(text == null ? "" : text);
                return;
            case 3:
                List activities = (List) result;
                CustomRoomActivityListener listener = (CustomRoomActivityListener) ((BaseRoomPresenter) target).getMvpView();
                if (listener != null) {
                    listener.onListLoaded(activities);
                    return;
                }

                return;
            default:
                GiftReceiveInfo giftReceiveInfo = (GiftReceiveInfo) result;
                UserInfoDialog dialog = (UserInfoDialog) target;
                // The gift notice is sent only while presenterTask is set; the toast and dismiss
                // happen either way.
                if (dialog.presenterTask != null) {
                    String userId = String.valueOf(dialog.userId);
                    BaseRoomDetailFragment.sendGiftNotice(userId, giftReceiveInfo);
                }

                String successText = dialog.getString(R.string.send_success_msg);
                ToastUtils.showToast(1, successText);
                dialog.dismiss();
                return;
        }

    }

    /**
     * The two callbacks handle kinds 0 to 4; target's type must match the kind chosen.
     */
    public SwitchingCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
