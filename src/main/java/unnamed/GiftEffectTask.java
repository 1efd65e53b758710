/*
 * Runnable that, for one received gift, first decides whether to play the flying-gift animation in
 * the room view. It then hands the gift to the view's effect dispatcher in every case.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GiftEffectTask implements Runnable {
    public final int totalCoin;
    public final RoomInfo roomInfo;
    public final GiftReceiveInfo receiveInfo;
    public final GiftLazyView giftView;
    public final GiftInfo giftInfo;
    public final List giftList;

    public GiftEffectTask(int totalCoin, RoomInfo roomInfo, GiftReceiveInfo receiveInfo, GiftLazyView giftLazyView, GiftInfo giftInfo, List giftList) {
        this.totalCoin = totalCoin;
        this.roomInfo = roomInfo;
        this.receiveInfo = receiveInfo;
        this.giftView = giftLazyView;
        this.giftInfo = giftInfo;
        this.giftList = giftList;
    }

    @Override
    public final void run() {
        int defaultFlag = GiftLazyView.DEFAULT_FLAG;
        // Flying gifts show when the gift totals at least 520 coins or the room's prohibit switch
        // is off, and the room is either not a video room or is a multi-video, multi-show or
        // link-mode room. For example, 100 coins with the switch on fails the first test, so the
        // task only logs.
        if ((this.totalCoin >= 520 || !this.roomInfo.isProhibitGiftEffectSwitch()) && (!this.roomInfo.isVideoRoom() || AvRoomDataManager.get().isMultiVideoRoom() || AvRoomDataManager.get().isMultiShowVideoRoom() || AvRoomDataManager.get().isVideoRoomLinkMSMode())) {
            this.giftView.showFlyingGifts(this.giftInfo, this.receiveInfo.getUid(), CollectionsKt.C((Iterable) this.giftList));
        } else {
            LogUtil.i("GiftLazyView", "onReceiveGiftMsg -- do not show small gift effect, because of totalCoin : " + this.totalCoin + ", isProhibitGiftEffectSwitch : " + this.roomInfo.isProhibitGiftEffectSwitch());
        }
        this.giftView.dispatchGiftEffect(this.receiveInfo, this.giftInfo, this.totalCoin);
    }
}
