/*
 * Packs four actions for a treasure-box dialog into one Kotlin Function0, chosen by the int given
 * at construction. Case 0 plays a box animation once the dialog is ready. Cases 1 and 2 close the
 * dialog and then, only while it is receiving and has a presenter, open either a game picker or a
 * recharge page. Any other value posts a treasure-receive request and records the time.
 */
package unnamed;

import android.util.ArrayMap;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.dialog.GameTreasureDialog;
import com.caltevio.mobile.room.dialog.GameTreasureDialog$receiveTreasure$1;
import com.caltevio.mobile.svga.SvgaLoader;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCallback implements Function0 {

    public final int arg$1;
    public final GameTreasureDialog arg$2;

    public DialogCallback(GameTreasureDialog dialog, int i) {
        this.arg$1 = i;
        this.arg$2 = dialog;
    }

    @Override
    public final Object invoke() {
        int i = this.arg$1;
        GameTreasureDialog dialog = this.arg$2;
        switch (i) {
            case 0:
                // Before the dialog is ready, case 0 does nothing and still returns Unit.
                if (!dialog.ready) {
                    return Unit.INSTANCE;
                }
                SvgaLoader.playSvga(
                        "game_box_treasure.svga",
                        new SvgaPlayCallback(dialog));
                return Unit.INSTANCE;
            case 1: {
                TreasureDialogCompanion companion = GameTreasureDialog.Companion;
                // The dialog is dismissed first and unconditionally, so a missing presenter or a
                // false receiving flag still closes it without opening anything else.
                dialog.dismiss();
                if (dialog.receiving) {
                    GameInfoCallback callback = dialog.presenter;
                    if (callback != null) {
                        FirebaseStatisticManager.onFirebaseEvent("game_box_play_active");
                        BaseRoomDetailFragment fragment = callback.fragment;
                        // The game dialog is created lazily and kept on the fragment in
                        // microphoneHelper, so later taps reuse the same instance, its select
                        // listener and its dismiss listener.
                        if (fragment.microphoneHelper == null) {
                            RoomGameDialog roomGameDialog = new RoomGameDialog(fragment.hostContext);
                            fragment.microphoneHelper = roomGameDialog;
                            roomGameDialog.gameSelectListener = fragment.miniGiftListener;
                            roomGameDialog.setOnDismissListener(new DismissListener2(callback, 0));
                        }
                        // Showing is skipped while it is already visible, which also keeps
                        // onGameViewHidden from running twice.
                        if (!fragment.microphoneHelper.isShowing()) {
                            fragment.microphoneHelper.show();
                            fragment.onGameViewHidden();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TreasureDialogCompanion companion = GameTreasureDialog.Companion;
                dialog.dismiss();
                if (dialog.receiving) {
                    GameInfoCallback callback = dialog.presenter;
                    if (callback != null) {
                        FirebaseStatisticManager.onFirebaseEvent("game_box_recharge_active");
                        DialogUtil.openRechargePage(callback.fragment.hostContext, 0, null, 13, true, 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            // Every value other than 0, 1 and 2 lands here, so an unexpected int sends a receive
            // request.
            default: {
                int boxId = dialog.box.getBoxId();
                ArrayMap cacheMap = CacheHolder.cacheMap;
                long uid = ((IAuthCore) ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid();
                ArrayMap params = ParamsFactory.create();
                params.put("uid", String.valueOf(uid));
                params.put("id", String.valueOf(boxId));
                // The request carries the current user id and the box id as strings; the response
                // goes to the dialog's receiveTreasure callback.
                RequestHelper.createRequest((IAuthCore) ServiceLocator.getInstance(IAuthCore.class), params, "ticket")
                        .doPostRequest(UriProvider.getGameBoxTreasure(), params,
                                new GameTreasureDialog$receiveTreasure$1(dialog));
                // The receive time is saved as soon as the request is posted, before any response
                // arrives, so it is stored even if the request later fails.
                DemoCache.saveGameBoxReceiveTime(System.currentTimeMillis());
                return Unit.INSTANCE;
            }
        }
    }
}
