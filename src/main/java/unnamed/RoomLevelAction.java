package unnamed;

import android.content.Context;
import android.content.Intent;

import com.caltevio.mobile.room.audio.activity.RoomSignUserActivity;
import com.caltevio.mobile.room.dialog.level.RoomLevelDialog;
import com.caltevio.mobile.room.dialog.level.RoomLevelPresenter$onRoomLevelSign$1;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action for RoomLevelDialog. The mode selects which button behaviour runs, and
 * every branch returns Unit.
 */
public final class RoomLevelAction implements Function0 {
    public final int mode;
    public final RoomLevelDialog receiver;

    public RoomLevelAction(RoomLevelDialog roomLevelDialog, int i) {
        this.mode = i;
        this.receiver = roomLevelDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        RoomLevelDialog roomLevelDialog = this.receiver;
        switch (i) {
            case 0: {
                DialogCompanion companion = RoomLevelDialog.companion;
                // Mode 0 opens the room level rules page in a web view.
                CommonWebViewActivity.start(roomLevelDialog.context, BaseUrl.ROOM_LEVEL_RULE);
                return Unit.INSTANCE;
            }
            case 1: {
                DialogCompanion companion = RoomLevelDialog.companion;
                // Modes 1 and 5 both open the task page.
                roomLevelDialog.openTaskPage();
                return Unit.INSTANCE;
            }
            case 2: {
                DialogCompanion companion = RoomLevelDialog.companion;
                // Mode 2 dismisses any dialog shown before it sends the sign request.
                DialogManager dialogManager = roomLevelDialog.getDialogManager();
                if (dialogManager != null) {
                    dialogManager.dismiss();
                }
                RoomLevelRewardPresenter roomLevelRewardPresenter = (RoomLevelRewardPresenter) roomLevelDialog.presenterProxy.getPresenter();
                // The sign request is skipped silently when the presenter or its model is absent.
                if (roomLevelRewardPresenter != null) {
                    long roomId = roomLevelDialog.roomInfo.getRoomId();
                    BaseMvpModel model = roomLevelRewardPresenter.getModel();
                    if (model != null) {
                        RoomLevelPresenter$onRoomLevelSign$1 callback = new RoomLevelPresenter$onRoomLevelSign$1(roomLevelRewardPresenter);
                        Map<String, String> defaultParams = model.getDefaultParams();
                        // The room id is added to the model's default parameters before posting.
                        defaultParams.put("roomId", String.valueOf(roomId));
                        model.postRequest(UriProvider.roomLevelSsign(), defaultParams, callback);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                DialogCompanion companion = RoomLevelDialog.companion;
                // Mode 3 opens the share sheet. requireNonNull throws if the dialog has no
                // context.
                ShareBottomSheetDialog shareBottomSheetDialog = new ShareBottomSheetDialog(Objects.requireNonNull(roomLevelDialog.context), roomLevelDialog.getString(com.caltevio.mobile.R.string.share_room), true);
                PropertyRef property = ShareBottomSheetDialog.delegatedProperties[0];
                // Registers the dialog itself as the shared callback through the delegated
                // property at index 0.
                shareBottomSheetDialog.onSharedCallbackDelegate.setValue(shareBottomSheetDialog, property, roomLevelDialog);
                shareBottomSheetDialog.show();
                return Unit.INSTANCE;
            }
            case 4: {
                DialogCompanion companion = RoomLevelDialog.companion;
                int defaultValue = RoomSignUserActivity.defaultValue;
                Context context = roomLevelDialog.context;
                long roomId = roomLevelDialog.roomInfo.getRoomId();
                // Mode 4 opens the sign-user list, passing the room id as a long extra.
                Intent intent = new Intent(context, RoomSignUserActivity.class);
                intent.putExtra("roomId", roomId);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 5: {
                DialogCompanion companion = RoomLevelDialog.companion;
                roomLevelDialog.openTaskPage();
                return Unit.INSTANCE;
            }
            case 6:
                // Mode 6 pages back. It does nothing on the first page.
                if (roomLevelDialog.pageIndex > 0) {
                    roomLevelDialog.getBinding().viewPager.setCurrentItem(roomLevelDialog.pageIndex - 1, true);
                }
                return Unit.INSTANCE;
            default:
                // The default branch pages forward and stops at the last page, pageCount minus 1.
                if (roomLevelDialog.pageIndex < roomLevelDialog.pageCount - 1) {
                    roomLevelDialog.getBinding().viewPager.setCurrentItem(roomLevelDialog.pageIndex + 1, true);
                }
                return Unit.INSTANCE;
        }
    }
}
