/*
 * Gift panel listener for a room detail fragment. dispatchRoomId opens the user's info, and
 * sendGift sends gifts through the model of the fragment's RoomPresenter. sendGift forwards the
 * panel's arguments together with the gift id and then waits on the request callback. Success
 * deducts the spent gold and tells the panel, and failure reports to the room view and closes the
 * panel.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.pay.IPayCore;

import java.util.List;

public final class RoomGiftCallback implements GiftPanelListener {

    public final BaseRoomDetailFragment fragment;

    public RoomGiftCallback(BaseRoomDetailFragment baseRoomDetailFragment) {
        this.fragment = baseRoomDetailFragment;
    }

    @Override
    public final void dispatchRoomId(long uid) {
        this.fragment.showUserInfo(uid);
    }

    @Override
    public final void sendGift(GiftInfo giftInfo, List list, long targetUid, int count, long roomUid, long value1, long value2, GiftActionListener giftActionListener) {
        RoomPresenter roomPresenter = (RoomPresenter) this.fragment.getMvpPresenter();
        giftInfo.getGiftId();
        roomPresenter.getClass();
        int giftId = giftInfo.getGiftId();
        // value1 and value2 are forwarded to the model unchanged.
        roomPresenter.model.sendGift(giftId, targetUid, list, count, roomUid, value1, value2, new RequestResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The gift went out: the wallet pays it (its update shows the panel's new balance) and the panel
                // hears it (a backpack gift reloads the backpack).
                GiftReceiveInfo sent = (GiftReceiveInfo) result;
                // A null result deducts 0.0, so the balance is left as it was.
                CacheHolder.get(IPayCore.class).minusGold(sent == null ? 0.0 : sent.getUseGiftPurseGold());
                // The listener is optional; null skips the panel notice.
                if (giftActionListener != null) {
                    giftActionListener.onGiftSelected(count, giftInfo);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // As the room's other gift send answers: 2103 (too few coins) opens the recharge page.
                if (roomPresenter.getMvpView() != null && code == 2103) {
                    ((RoomView) roomPresenter.getMvpView()).onMicCountChanged(3);
                } else if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).toast(message);
                }
                // The panel is closed on every failure, whether or not a view is attached.
                if (giftActionListener != null) {
                    giftActionListener.onClose();
                }
            }
        });
    }
}
