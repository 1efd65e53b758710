/*
 * Sends member selection and track-count changes to a video room fragment, and keeps all counting
 * state in the fragment. onMemberSelected forwards the member, while onStatus records the reported
 * count and, when it is zero and the fragment's last action time is more than ten seconds away,
 * posts the fragment's delayed task.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.OnTrackCountChangeListener;

public final class VideoRoomTrackListener implements MemberCallback, OnTrackCountChangeListener {

    public final VideoRoomDetailFragment fragment;

    public VideoRoomTrackListener(VideoRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMemberSelected(IMChatRoomMember member) {
        fragment.onMemberClick(member);
    }

    @Override
    public void onStatus(int num) {
        LogHelper.logValue(num, "->num=", "openFaceCheck");
        final VideoRoomDetailFragment fragment = this.fragment;
        // On the first zero after a nonzero count, a pending finish is flagged and the last action
        // time is reset to 0, so the ten-second check below passes at once.
        if (num == 0 && fragment.getPendingEventType() != num) {
            fragment.setHasPendingFinish(true);
            fragment.setLastActionTime(0L);
        }
        fragment.setPendingEventType(num);
        // Math.abs also lets a last action time in the future pass the check once it lies more
        // than 10000 ms away.
        if (num == 0 && Math.abs(System.currentTimeMillis() - fragment.getLastActionTime()) > 10000L) {
            LogUtil.i("openFaceCheck", "post no face");
            // With no pending finish the task is posted at once; this path is reached only by
            // repeated zero counts.
            if (!fragment.getHasPendingFinish()) {
                AvRoomDataManager.get().getDelayHandler().post(fragment.getDelayedTask());
            } else if (!fragment.getDelayedTaskPosted()) {
                AvRoomDataManager.get().getDelayHandler().postDelayed(fragment.getDelayedTask(), 3000L);
                fragment.setDelayedTaskPosted(true);
            }
        }
    }
}
