/*
 * Result callback with two unrelated flows chosen by the constructor. Mode 0 uploads media one
 * file at a time for the auto-reply create fragment, and each success starts the next upload. Mode
 * 1 sends a gift in a room: it reports server errors through the presenter's view and notifies a
 * GiftActionListener either way. The shared fields change meaning by mode, as each constructor
 * shows.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyCreateFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.gift.GiftInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class MediaUploadGiftCallback extends RequestResultCallback {
    public final int mode;
    public final Object target;
    public final Serializable extra;
    public final Object payload;
    public final int index;

    /**
     * Mode 0 constructor: target is the fragment, extra is the file just uploaded, payload is the
     * full list to upload, and index is this file's position in it.
     */
    public MediaUploadGiftCallback(AdvancedMatchAutoReplyCreateFragment advancedMatchAutoReplyCreateFragment, File file, ArrayList arrayList, int i) {
        this.mode = 0;
        this.target = advancedMatchAutoReplyCreateFragment;
        this.extra = file;
        this.payload = arrayList;
        this.index = i;
    }

    @Override
    public final void onFail(int i, String str) {
        int i2 = this.mode;
        Object obj = this.target;
        switch (i2) {
            case 0:
                AdvancedMatchAutoReplyCreateFragment fragment = (AdvancedMatchAutoReplyCreateFragment) obj;
                kotlin.reflect.KProperty[] kPropertyArr = AdvancedMatchAutoReplyCreateFragment.delegatedProperties;
                DialogManager dialogManager = fragment.getDialogManager();
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                // A null or empty server message falls back to the upload_failed string, so the
                // toast is never blank.
                if (str == null) {
                    str = fragment.getString(R.string.upload_failed);
                } else if (!(str.length() > 0)) {
                    str = fragment.getString(R.string.upload_failed);
                }
                ToastUtils.showToast(0, str);
                // Refreshing after a failure updates the slots. The chain of uploads stops here,
                // because only onSuccess calls uploadMedia.
                fragment.refreshMediaSlots();
                return;
            default:
                RoomPresenter presenter = (RoomPresenter) this.payload;
                if (presenter.getMvpView() != null) {
                    // Code 2103 shows tip dialog 3, code 8018 shows the blocked tip, and any other
                    // code shows the raw message. Nothing is shown when the view is detached.
                    if (i == 2103) {
                        ((RoomView) presenter.getMvpView()).showTipDialog(3);
                    } else if (i != 8018) {
                        ((RoomView) presenter.getMvpView()).toast(str);
                    } else {
                        ((RoomView) presenter.getMvpView()).showBlockedTip();
                    }
                }
                // In mode 1 the target may be null, so the listener is checked before use.
                GiftActionListener giftActionListener = (GiftActionListener) obj;
                if (giftActionListener != null) {
                    giftActionListener.onSendFailed();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.mode;
        int i2 = this.index;
        Serializable obj2 = this.extra;
        Object obj3 = this.target;
        Object obj4 = this.payload;
        switch (i) {
            case 0:
                String str = (String) obj;
                AdvancedMatchAutoReplyCreateFragment fragment = (AdvancedMatchAutoReplyCreateFragment) obj3;
                // An empty or null URL skips adding the media but still moves on to the next file.
                if (str == null) {
                    str = "";
                }
                if (str.length() > 0) {
                    File file = (File) obj2;
                    ArrayList<LocalRemoteMedia> arrayList = fragment.mediaItems;
                    String absolutePath = file.getAbsolutePath();
                    Objects.requireNonNull(absolutePath);
                    // Each kept item pairs the file's absolute local path with the returned remote
                    // string.
                    arrayList.add(new LocalRemoteMedia(absolutePath, str, null));
                    fragment.refreshMediaSlots();
                }
                ArrayList uris = (ArrayList) obj4;
                // The chain advances by one. For example, success on index 2 calls uploadMedia(3,
                // uris), so the files upload one after another.
                int i3 = i2 + 1;
                kotlin.reflect.KProperty[] kPropertyArr = AdvancedMatchAutoReplyCreateFragment.delegatedProperties;
                fragment.uploadMedia(i3, uris);
                return;
            default:
                Boolean bool = (Boolean) obj;
                if (bool != null && bool.booleanValue()) {
                    ((RoomPresenter) obj4).getMvpView();
                }
                GiftActionListener giftActionListener = (GiftActionListener) obj3;
                if (giftActionListener != null) {
                    // Passes the stored index and GiftInfo to the listener, whatever the Boolean
                    // result was.
                    giftActionListener.onGiftSelected(i2, (GiftInfo) obj2);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 1 constructor: payload is the presenter, target is the optional listener, extra is the
     * gift, and index is forwarded on success.
     */
    public MediaUploadGiftCallback(RoomPresenter roomPresenter, GiftActionListener giftActionListener, GiftInfo giftInfo, int i) {
        this.mode = 1;
        this.payload = roomPresenter;
        this.target = giftActionListener;
        this.extra = giftInfo;
        this.index = i;
    }
}
