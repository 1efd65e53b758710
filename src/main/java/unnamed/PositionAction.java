/*
 * Deferred action wrapped as a Kotlin Function0. The kind chooses the target type and what the int
 * value means: 0 removes a list item, 1 opens an image preview, and anything else tries to put the
 * user on a mic seat in a video room.
 */
package unnamed;

import android.content.Context;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicListAdapter;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragment;
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PositionAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order differs from the field order: the second argument is value and the third
     * is kind.
     */
    public PositionAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                DynamicListFragment dynamicListFragment = (DynamicListFragment) obj;
                ((DynamicListAdapter) dynamicListFragment.adapter).remove(i2);
                return Unit.INSTANCE;
            case 1:
                LivePrepareFragment livePrepareFragment = (LivePrepareFragment) obj;
                RoomLogger roomLogger = LivePrepareFragment.roomTitleHelper;
                int requestCode = UploadRoomCoverActivity.requestCode;
                Context context = livePrepareFragment.context;
                // value is forwarded as the preview argument, together with the fragment's
                // context.
                ImagePreviewHelper.open(context, i2);
                return Unit.INSTANCE;
            default:
                // For the default kind, target is a ControllerListener whose host must be this
                // fragment type, or the cast fails.
                VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment) ((ControllerListener) obj).host;
                RoomQueueInfo queueInfo = RoomPresenter.getQueueInfo(i2);
                // Continues only when a presenter exists and the seat at position value has mic
                // info but no chat-room member, which means the seat is empty. Otherwise it
                // returns null silently.
                if (fragment.getMvpPresenter() != null && queueInfo != null && queueInfo.mRoomMicInfo != null && queueInfo.mChatRoomMember == null) {
                    RoomInfo currentRoomInfo = RoomInfoProvider.getCurrentRoomInfo();
                    // When the owner is on a mic, the user gets a one-item dialog whose handler, a
                    // RoomActionHandler of kind 11, performs the move. Otherwise the code logs the
                    // room context and asks the presenter to go up on the mic directly.
                    if (AvRoomDataManager.get().isOwnerOnMic()) {
                        ArrayList arrayList = new ArrayList(1);
                        arrayList.add(new TaggedItem(fragment.getString(R.string.move_to_mic), new RoomActionHandler(fragment, i2, currentRoomInfo, 11)));
                        fragment.getButtonDialog().showItems(fragment.getString(R.string.cancel), arrayList);
                    } else {
                        StringBuilder s = CommonHelpers.buildMessage(i2, "do checkHasUpCurrentMicro -- micPosition : ", " ; isInviteUpMic : false ; roomType : ");
                        // Missing room info is logged as 0 for both the type and the id.
                        s.append(currentRoomInfo == null ? 0 : currentRoomInfo.getRoomType());
                        s.append(" ; roomId : ");
                        s.append(currentRoomInfo == null ? 0L : currentRoomInfo.getRoomId());
                        LogUtil.i("room_log-->IM", s.toString());
                        fragment.getMvpPresenter().requestUpMic(i2, true);
                    }
                }
                // Unlike kinds 0 and 1, this path returns null instead of Unit.
                return null;
        }
    }
}
