/*
 * Carries out one action of the room level dialog when invoked as a Kotlin Function0, with mode
 * choosing the action. Mode 0 opens the level rules web page and mode 4 the room's sign-user list,
 * while modes 1 and 5 both open the task page. Mode 2 closes the dialog manager's dialog and sends
 * a sign request for the room, and mode 3 opens the share sheet. Mode 6 moves the sign reward
 * pager back, and any other mode moves it forward.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.caltevio.mobile.room.audio.activity.RoomSignUserActivity;
import com.caltevio.mobile.room.dialog.level.RoomLevelDialog;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomLevelClickListener implements Function0<Unit> {
    public final int mode;
    public final RoomLevelDialog receiver;

    public RoomLevelClickListener(RoomLevelDialog roomLevelDialog, int i) {
        this.mode = i;
        this.receiver = roomLevelDialog;
    }

    @Override
    public final Unit invoke() {
        int i = this.mode;
        RoomLevelDialog roomLevelDialog = this.receiver;
        switch (i) {
            case 0: {
                CommonWebViewActivity.start(roomLevelDialog.requireContext(), BaseUrl.ROOM_LEVEL_RULE);
                return Unit.INSTANCE;
            }
            case 1: {
                roomLevelDialog.openTaskPage();
                return Unit.INSTANCE;
            }
            case 2: {
                // The dialog manager's dialog is closed before the sign request; with no manager
                // this step is skipped.
                DialogManager dialogManager = roomLevelDialog.getDialogManager3();
                if (dialogManager != null) {
                    dialogManager.dismiss();
                }
                RoomLevelRewardPresenter roomLevelRewardPresenter = roomLevelDialog.getMvpPresenter();
                // The sign request is skipped silently when the presenter is absent.
                if (roomLevelRewardPresenter != null) {
                    roomLevelRewardPresenter.sign(roomLevelDialog.getRoomInfo().getRoomId());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Mode 3 opens the share sheet, with the dialog itself as its share callback.
                ShareBottomSheetDialog shareBottomSheetDialog = new ShareBottomSheetDialog(roomLevelDialog.requireContext(),
                        roomLevelDialog.getString(com.caltevio.mobile.R.string.share_room), true);
                shareBottomSheetDialog.setDelegate(roomLevelDialog);
                shareBottomSheetDialog.show();
                return Unit.INSTANCE;
            }
            case 4: {
                Context context = roomLevelDialog.requireContext();
                long roomId = roomLevelDialog.getRoomInfo().getRoomId();
                Intent intent = new Intent(context, RoomSignUserActivity.class);
                // The room id goes in as a long under the "roomId" extra.
                intent.putExtra("roomId", roomId);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 5: {
                roomLevelDialog.openTaskPage();
                return Unit.INSTANCE;
            }
            case 6:
                // Back moves only from index 1 or more, with animation; at index 0 nothing
                // happens.
                if (roomLevelDialog.getPageIndex() > 0) {
                    roomLevelDialog.getBinding().signRewardPager.setCurrentItem(roomLevelDialog.getPageIndex() - 1, true);
                }
                return Unit.INSTANCE;
            default:
                // Forward moves only below the last index: with 3 pages, index 2 is not below 2,
                // so nothing happens.
                if (roomLevelDialog.getPageIndex() < roomLevelDialog.getPageCount() - 1) {
                    roomLevelDialog.getBinding().signRewardPager.setCurrentItem(roomLevelDialog.getPageIndex() + 1, true);
                }
                return Unit.INSTANCE;
        }
    }
}
