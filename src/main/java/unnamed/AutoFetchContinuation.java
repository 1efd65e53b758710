/*
 * Packages the arguments of a deferred call so it can run later, either as a task continuation or
 * as a pending action. The first constructor fixes variant at 0 and stores a ConfigAutoFetch with
 * two tasks, and then() passes them, with the completed task, to ConfigAutoFetch.a. The second
 * constructor stores a room fragment, its RoomInfo and a text. run() then uses variant to pick the
 * fragment class to cast to, and sends a micro request through that fragment's presenter.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class AutoFetchContinuation implements Continuation, PendingAction {
    /**
     * Chooses the branch in run(). It must match the concrete fragment class given to the second
     * constructor, or the cast throws ClassCastException.
     */
    public final int variant;
    /**
     * Declared as Object because each constructor stores a different type here (ConfigAutoFetch or
     * a fragment, a Task or a RoomInfo, a Task or a String). target, source and extra are cast
     * back when they are used.
     */
    public final Object target;

    public final Object source;

    public final Object extra;

    public final long timestamp;

    public final int mode;


    public AutoFetchContinuation(ConfigAutoFetch configAutoFetch, Task task, Task task2, long timestamp, int mode) {
        this.variant = 0;
        this.target = configAutoFetch;
        this.source = task;
        this.extra = task2;
        this.timestamp = timestamp;
        this.mode = mode;
    }


    @Override
    public void run() {
        int variant = this.variant;
        Object extra = this.extra;
        Object source = this.source;
        Object target = this.target;
        // Variant 1 expects a VideoCallOneSlaveRoomFragment, 2 a VideoRoomSlaveDetailFragment, and
        // any other value a VideoRoomSlaveMultiDetailFragment.
        switch (variant) {
            case 1: {
                VideoCallOneSlaveRoomFragment fragment = (VideoCallOneSlaveRoomFragment) target;
                RoomInfo info = (RoomInfo) source;
                String text = (String) extra;
                // The screenshot is taken before the room helper is reset, and its result goes
                // into the request below with the stored mode and timestamp.
                String screenshot = fragment.saveScreenshot();
                fragment.getRoomHelper().reset();
                fragment.getMvpPresenter().sendMicroRequestWithTarget(this.mode, info.getRoomId(), text, screenshot, this.timestamp);
                return;
            }
            case 2: {
                VideoRoomSlaveDetailFragment fragment = (VideoRoomSlaveDetailFragment) target;
                RoomInfo info = (RoomInfo) source;
                String text = (String) extra;
                String screenshot = fragment.saveScreenshot();
                fragment.getRoomHelper().reset();
                fragment.getMvpPresenter().sendMicroRequestWithTarget(this.mode, info.getRoomId(), text, screenshot, this.timestamp);
                return;
            }
            default: {
                VideoRoomSlaveMultiDetailFragment fragment = (VideoRoomSlaveMultiDetailFragment) target;
                RoomInfo info = (RoomInfo) source;
                String text = (String) extra;
                String screenshot = fragment.saveScreenshot();
                fragment.getRoomHelper().reset();
                fragment.getMvpPresenter().sendMicroRequestWithTarget(this.mode, info.getRoomId(), text, screenshot, this.timestamp);
                return;
            }
        }
    }


    /**
     * Reads the fields in the first constructor's layout: target as ConfigAutoFetch, and source
     * and extra as tasks.
     */
    @Override
    public Object then(Task task) {
        return ConfigAutoFetch.a((ConfigAutoFetch) this.target, (Task) this.source, (Task) this.extra, this.timestamp, this.mode, task);
    }


    /**
     * The argument order differs from the first constructor: mode comes before timestamp here,
     * while the first constructor takes timestamp first.
     */
    public AutoFetchContinuation(VideoRoomDetailFragment fragment, RoomInfo info, int mode, long timestamp, String extra, int variant) {
        this.variant = variant;
        this.target = fragment;
        this.source = info;
        this.mode = mode;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
