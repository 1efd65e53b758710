/*
 * Supplies a value chosen by the id fixed at construction each time invoke runs: new containers,
 * models and adapters, results of static factory calls, objects held in static fields, a Boolean
 * about the current room, or Unit after a toast. Ids 0 to 28 each have a case, and any other id
 * returns a new SpannableStringBuilder. Cases that construct return a fresh object per call, while
 * cases 5 and 6 return the object held in a static field.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity;
import com.caltevio.mobile.room.avroom.adapter.RoomActivityAdapter;
import com.caltevio.mobile.room.avroom.widget.couple.CoupleBannerView;
import com.caltevio.mobile.room.avroom.widget.enter.ComingMsgView;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.caltevio.mobile.room.avroom.widget.room.EstablishCallBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRageFrenzyBonusBannerView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.caltevio.mobile.ui.home.viewmodel.StarFeedbackViewModel;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.me.wallet.adapter.FloatBottomChargeListAdapter;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.dispatcher.DelayTaskDispatcher;
import com.pelridor.xchat_core.manager.play.GameRoomMusicPlayer;
import com.pelridor.xchat_core.pools.GiftTrackPools;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueFactory implements Function0 {
    public final int id;

    public ValueFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Only case 27 sets or reads this flag.
        boolean z = false;
        switch (this.id) {
            case 0:
                int i = ComboGiftView.DEFAULT_VALUE;
                return new LinkedList();
            case 1:
                int i2 = ComingMsgView.DEFAULT_FLAG;
                // A fresh builder per call, so no caller sees another caller's text or spans.
                return new SpannableStringBuilder();
            case 2:
                int i3 = CoupleBannerView.INITIAL_STATE;
                return new LinkedList();
            case 3:
                kotlin.reflect.KProperty[] properties = CustomRoomBackgroundActivity.delegatedProperties;
                return Unit.INSTANCE;
            case 4:
                return new DefaultConfig();
            case 5:
                // Sets size 200 and PNG on the shared INSTANCE and returns it, so every caller
                // gets the same object and any caller's changes to those two fields are
                // overwritten on the next call.
                ImageLoadOptions options = ImageLoadOptions.INSTANCE;
                options.size = 200;
                options.imageType = ImageType.PNG;
                return options;
            case 6:
                return SharedDefaults.INSTANCE;
            case 7:
                // Shows a toast with the string resource and yields Unit; ids 7 and 10 show the
                // same message, as do 8 and 9.
                ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_what_app));
                return Unit.INSTANCE;
            case 8:
                ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_telegram));
                return Unit.INSTANCE;
            case 9:
                ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_telegram));
                return Unit.INSTANCE;
            case 10:
                ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_what_app));
                return Unit.INSTANCE;
            case 11:
                // Ids 11 and 12 return whatever DelayTaskDispatcher's factory methods build.
                return DelayTaskDispatcher.createDelayTaskQueue();
            case 12:
                return DelayTaskDispatcher.createIdleHandler();
            case 13:
                return new DressUpModel();
            case 14:
                return new AttentionModel(0);
            case 15:
                DynamicDetailCompanion companion2 = DynamicDetailActivity.companion;
                return Unit.INSTANCE;
            case 16:
                int i4 = EstablishCallBannerView.DEFAULT_STYLE;
                return new LinkedList();
            case 17:
                return new StarFeedbackViewModel();
            case 18:
                return FileStorageCoreImpl.getSharedUploadManager();
            case 19:
                return FirebaseAuthManager.createInstance();
            case 20:
                FloatBottomWalletCompanion companion3 = FloatBottomWalletActivityV2.Companion;
                // A new adapter per call, given the wallet float recharge item layout.
                return new FloatBottomChargeListAdapter(R.layout.item_wallet_float_bottom_recharge);
            case 21:
                FloatBottomWalletCompanion companion4 = FloatBottomWalletActivityV2.Companion;
                return Unit.INSTANCE;
            case 22:
                int i5 = FloatWebViewActivity.DEFAULT_INDEX;
                return new RoomActivityAdapter(R.layout.item_rv_room_activity);
            case 23:
                int i6 = GameRageFrenzyBonusBannerView.DEFAULT_STYLE;
                return new LinkedList();
            case 24:
                int i7 = GameRewardNotifyView.DEFAULT_FLAG;
                return new ArrayList();
            case 25:
                // Ids 25 and 26 return what GameRoomMusicPlayer's factory methods produce.
                return GameRoomMusicPlayer.createRandom();
            case 26:
                return GameRoomMusicPlayer.createDownloadingList();
            case 27:
                // True when the current room is a multi-show video room; otherwise true when it is
                // a multi-video room or the manager is in video link mode. With no current room
                // only link mode decides, so a null room with link mode off gives false.
                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (currentRoomInfo == null || !currentRoomInfo.isMultiShowVideoRoom()) {
                    // The room is fetched again rather than reused, so this branch reads whatever
                    // AvRoomDataManager holds at that moment.
                    RoomInfo currentRoomInfo1 = AvRoomDataManager.get().getCurrentRoomInfo();
                    if (currentRoomInfo1 != null && currentRoomInfo1.isMultiVideoRoom()
                            || AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 28:
                // A new pool per call, constructed with 50.
                return new GiftTrackPools(50);
            default:
                // Any id outside 0 to 28, such as -1 or 29, lands here.
                int i8 = GiftEffectsView.DEFAULT_FLAG;
                return new SpannableStringBuilder();
        }
    }
}
