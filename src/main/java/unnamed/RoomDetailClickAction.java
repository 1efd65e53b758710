/*
 * Holds one fragment, a target ID and a type code, and runs a different room action on the target
 * depending on that type. refreshData uses the type to choose between updating the user blacklist
 * and adding to the room blacklist through the fragment's presenter. onClick uses it to kick the
 * target, open the report menu, or report a message with a category from 1 to 4. Both switches
 * fall back to a default for codes they do not list.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;

public final class RoomDetailClickAction implements ActionListener, RoomActionTask2 {
    public final int type;
    public final BaseRoomDetailFragment fragment;
    public final long targetId;

    public RoomDetailClickAction(BaseRoomDetailFragment baseRoomDetailFragment, long targetId, int type) {
        this.type = type;
        this.fragment = baseRoomDetailFragment;
        this.targetId = targetId;
    }

    @Override
    public void refreshData() {
        int type = this.type;
        long targetId = this.targetId;
        BaseRoomDetailFragment baseRoomDetailFragment = this.fragment;
        // getMvpPresenter must return a RoomPresenter in every branch, or the cast throws
        // ClassCastException.
        switch (type) {
            // Types 2, 4 and 5 go to updateUserBlackList, while 3 and every unlisted code go to
            // addToRoomBlackList; for example, type 0 adds the target to the room blacklist.
            case 2:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).updateUserBlackList(targetId, true);
                return;
            case 3:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).addToRoomBlackList(true, true, targetId);
                return;
            case 4:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).updateUserBlackList(targetId, true);
                return;
            case 5:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).updateUserBlackList(targetId, true);
                return;
            default:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).addToRoomBlackList(true, true, targetId);
                return;
        }
    }

    @Override
    public void onClick() {
        int type = this.type;
        long targetId = this.targetId;
        BaseRoomDetailFragment baseRoomDetailFragment = this.fragment;
        // Codes 7 to 10 report with categories 1 to 4, and 12 to 14 with categories 1 to 3. Codes
        // 1 and 11 both open the report menu. Any unlisted code, such as 2 or 6, reports with
        // category 4.
        switch (type) {
            case 0:
                ((RoomPresenter) baseRoomDetailFragment.getMvpPresenter()).kickMember2(targetId);
                return;
            case 1:
                baseRoomDetailFragment.showReportMenu(targetId);
                return;
            case 7:
                baseRoomDetailFragment.reportMessage(1, targetId);
                return;
            case 8:
                baseRoomDetailFragment.reportMessage(2, targetId);
                return;
            case 9:
                baseRoomDetailFragment.reportMessage(3, targetId);
                return;
            case 10:
                baseRoomDetailFragment.reportMessage(4, targetId);
                return;
            case 11:
                baseRoomDetailFragment.showReportMenu(targetId);
                return;
            case 12:
                baseRoomDetailFragment.reportMessage(1, targetId);
                return;
            case 13:
                baseRoomDetailFragment.reportMessage(2, targetId);
                return;
            case 14:
                baseRoomDetailFragment.reportMessage(3, targetId);
                return;
            default:
                baseRoomDetailFragment.reportMessage(4, targetId);
                return;
        }
    }
}
