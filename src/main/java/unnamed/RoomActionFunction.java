/*
 * A three-argument callback that chooses its action by kind, using two captured objects plus the
 * three call arguments. Kind 0 replaces a queue-ticket handler with one built from the activity.
 * Kinds 1 and 2 check two block flags before opening a private chat, from the recent-contacts
 * fragment or from the chat dialog. Any other kind exits a one-to-one video room, with income if
 * room info exists. Every captured object and argument is cast to the type its kind expects.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment;
import com.caltevio.mobile.room.avroom.other.RoomExitJob;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.caltevio.mobile.ui.videocall.VideoCallHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.IntimacyInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoomActionFunction implements ThreeArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public RoomActionFunction(int i, Object o, Object o1) {
        this.kind = i;
        this.first = o;
        this.second = o1;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (this.kind) {
            // Builds a new handler by applying first to the activity, gives it the ticket, then
            // passes the activity and new handler to second. The incoming handler is only
            // null-checked through getClass.
            case 0: {
                Function1 function = (Function1) this.first;
                Function2 function1 = (Function2) this.second;
                Activity activity = (Activity) o;
                QueueTicketHandler handler = (QueueTicketHandler) o1;
                QueueTicket ticket = (QueueTicket) o2;
                activity.getClass();
                handler.getClass();
                ticket.getClass();
                QueueTicketHandler newHandler = (QueueTicketHandler) function.invoke(activity);
                newHandler.onQueueTicket(ticket);
                function1.invoke(activity, newHandler);
                return Unit.INSTANCE;
            }
            case 1: {
                PlatformCallback callback = (PlatformCallback) this.first;
                RecentContact contact = (RecentContact) this.second;
                Boolean blockedByOther = (Boolean) o;
                Boolean blockedByMe = (Boolean) o1;
                IntimacyInfo info = (IntimacyInfo) o2;
                // The fragment's activity must be a RoomPersonalChatDialog for the chat branch to
                // work.
                Fragment fragment = (RecentContactsNewFragment) callback.target;
                // Blocked-by-other is checked first, then blocked-by-me, and chat opens only when
                // both are false. For example, true and true shows only the first toast. A null
                // flag throws when unboxed.
                if (blockedByOther) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.you_have_been_blocked_by_the_other_party), 0).show();
                } else if (blockedByMe) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.you_have_blocked_the_other_party), 0).show();
                } else {
                    ((RoomPersonalChatDialog) fragment.getActivity()).showPrivateChat(contact.getContactId());
                }
                return null;
            }
            case 2: {
                RoomPersonalChatDialog dialog = (RoomPersonalChatDialog) this.first;
                String s = (String) this.second;
                boolean booleanValue = ((Boolean) o).booleanValue();
                boolean booleanValue1 = ((Boolean) o1).booleanValue();
                IntimacyInfo info = (IntimacyInfo) o2;
                WeakReference dialogRef = RoomPersonalChatDialog.instance;
                // Being blocked by the other party always closes the dialog. Having blocked them
                // closes it only when directChatEntry is set; otherwise the dialog stays open.
                if (booleanValue) {
                    ToastUtils.showToast(0, dialog.getString(R.string.you_have_been_blocked_by_the_other_party));
                    dialog.finish();
                } else if (booleanValue1) {
                    ToastUtils.showToast(0, dialog.getString(R.string.you_have_blocked_the_other_party));
                    if (dialog.directChatEntry) {
                        dialog.finish();
                    }
                } else {
                    dialog.showPrivateChat(s);
                }
                return Unit.INSTANCE;
            }
            default: {
                VideoCallOneMasterRoomFragment fragment = (VideoCallOneMasterRoomFragment) this.first;
                RoomInfo info = (RoomInfo) this.second;
                Boolean first = (Boolean) o;
                Boolean second = (Boolean) o1;
                Boolean third = (Boolean) o2;
                // Cancels and clears any pending exit job first, so it cannot run alongside this
                // exit.
                kotlinx.coroutines.j job = RoomExitJob.job;
                if (job != null) {
                    job.cancel(null);
                }
                RoomExitJob.job = null;
                // Without room info, an empty account string is used for the queue lookup.
                String s = info != null ? String.valueOf(info.getUid()) : "";
                RoomQueueInfo roomQueueMemberInfoByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(s);
                fragment.getMvpPresenter().onExitRoom();
                LogUtil.d("doExit", "currRoomInfo = " + info);
                if (info != null) {
                    String avatar;
                    // Prefers the avatar of the room owner's queue member entry and falls back to
                    // the room info avatar.
                    if ((roomQueueMemberInfoByAccount != null ? roomQueueMemberInfoByAccount.mChatRoomMember : null) != null) {
                        IMChatRoomMember mChatRoomMember = roomQueueMemberInfoByAccount.mChatRoomMember;
                        mChatRoomMember.getClass();
                        avatar = mChatRoomMember.getAvatar();
                    } else {
                        avatar = info.getAvatar();
                    }
                    VideoCallHelperCompanion companion = VideoCallHelper.Companion;
                    // callId is read before release(true) so the exit reports the current call
                    // record.
                    long callId = CallRecordStore.current().callId;
                    LogUtil.d("doExit", "exitRoomWithIncome ---> callId = " + callId);
                    fragment.exitWithIncome(info.getRoomId(), info.getUid(), avatar, callId, info.getLiveRecordId());
                    CallRecordStore.current().release(true);
                } else {
                    // Without room info, the fragment simply finishes and no income exit is made.
                    fragment.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
