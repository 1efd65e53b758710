package unnamed;

import com.pelridor.xchat_core.invitation.BonusInfo;
import com.pelridor.xchat_core.invitation.InvitationInfo;
import com.pelridor.xchat_core.invitation.InvitationPeopleResult;
import com.qualerix.androidx.international.share.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of the invitation screen (InvitationPresenter): the user's invitation, the people
 * invited, the bonuses, and the share and copy actions. Each callback does nothing unless the
 * screen shows it.
 */
public interface InvitationView extends MvpView {
    void toast(String message);

    void dismissDialog();

    default void showInvitationInfo(InvitationInfo info) {
    }

    /** The people invited; screens that take them as showInvitationPeople get them there. */
    default void showInvitedPeople(InvitationPeopleResult result) {
        showInvitationPeople(result);
    }

    default void showInvitationPeople(InvitationPeopleResult result) {
    }

    default List<?> getPeopleList() {
        return new ArrayList<>();
    }

    /** The bonus rows shown so far (their date headers are not repeated on the next page). */
    default List<BonusInfo> getBonusKeys() {
        return new ArrayList<>();
    }

    default void showBonusResult(List<BonusInfo> bonuses, String newBonus, String totalBonus) {
    }

    default void setInputEnabled(boolean enabled) {
    }

    default void setLoadingVisible(boolean visible) {
    }

    default void copyInvitationContent() {
    }

    default void shareInvitation(Platform platform) {
    }
}
