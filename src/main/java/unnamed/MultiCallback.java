/*
 * Packs several unrelated callbacks into one object. The kind number and the three stored objects
 * mean different things depending on which interface method is called, and each method casts them
 * to the types it expects. then, execute and onHttpRequestComplete forward the objects to static
 * helpers, while the other methods do their work inline. Calling a method that does not match how
 * the instance was built fails with ClassCastException at the first cast.
 */
package unnamed;

import android.content.Context;
import android.util.Size;

import androidx.camera.view.PreviewView;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.highavailable.HighAvailableTool;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.avroom.other.KickMemberAction;
import com.caltevio.mobile.room.avroom.other.RemoveHostPermissionAction;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiCallback implements RoomActionTask2, Continuation, SynchronizationGuard.CriticalSection,
        FutureResolver, TransformListener, DialogClickListener, HighAvailableTool.HttpRequestCompleteCallback {
    // Selects which action onClick performs.
    public final int kind;
    /**
     * These slots are untyped and are set by the constructor call; nothing checks them until a
     * method casts them.
     */
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 1 instance for onClick, with the member in third, the context in first and the
     * text in second, which is the layout the default branch reads.
     */
    public MultiCallback(final IMChatRoomMember iMChatRoomMember, final Context context, final String text) {
        this.kind = 1;
        this.third = iMChatRoomMember;
        this.first = context;
        this.second = text;
    }

    /**
     * Detaches the observer from its owner's reference and from the camera's state source, and
     * cancels the observer's pending future.
     */
    public void clearStreamObserver() {
        final androidx.camera.view.d owner = (androidx.camera.view.d) this.first;
        final androidx.camera.view.a observer = (androidx.camera.view.a) this.second;
        final CameraHandle camera = (CameraHandle) this.third;
        AtomicReference reference = owner.a.g;
        // The compare-and-set is retried only while the reference still holds this observer. If
        // another value has replaced it, the loop ends without passing IDLE.
        do {
            if (reference.compareAndSet(observer, null)) {
                observer.b(PreviewView.StreamState.IDLE);
                break;
            }
        } while (reference.get() == observer);
        Future future = observer.e;
        if (future != null) {
            future.cancel(false);
            observer.e = null;
        }
        camera.getCameraStateSource().removeObserver(observer);
    }

    @Override
    public final Object then(final Task task) {
        // Forwards the three stored objects and the finished task to a static helper and returns
        // its result as the continuation result.
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first, (Task) this.second, (Task) this.third, task);
    }

    @Override
    public final Object attachCompleter(final androidx.concurrent.futures.b completer) {
        final SurfaceFuture surfaceFuture = (SurfaceFuture) this.first;
        final androidx.camera.core.impl.utils.executor.b executor = (androidx.camera.core.impl.utils.executor.b) this.second;
        final Collection surfaces = (Collection) this.third;
        // Registers a DispatchRunnable3 over surfaceFuture with the completer on the executor,
        // then adds a ContactChangedCallback built around the completer to surfaceFuture on the
        // same executor.
        completer.a(new DispatchRunnable3(surfaceFuture, 4), executor);
        FutureUtils.addCallback(surfaceFuture, new ContactChangedCallback(completer, 0), executor);
        // The returned string only labels the future; with two surfaces s1 and s2 it reads
        // surfaceList[[s1, s2]].
        return "surfaceList[" + surfaces + "]";
    }

    @Override
    public final void onHttpRequestComplete(final HighAvailableTool.HttpRequestCompleteParam httpRequestCompleteParam) {
        com.netease.nimlib.net.a.b.c.a.c((AtomicReference) this.first, (AtomicReference) this.second, (CountDownLatch) this.third, httpRequestCompleteParam);
    }

    @Override
    public final void sendGiftToRoom() {
        final VideoRoomMasterDetailFragment videoRoomMasterDetailFragment = (VideoRoomMasterDetailFragment)this.first;
        final GiftInfo giftInfo = (GiftInfo)this.second;
        final RoomInfo roomInfo = (RoomInfo)this.third;
        // The gift controller is reset before the presenter sends, with true, the gift id and the
        // room as arguments.
        videoRoomMasterDetailFragment.getGiftController().reset();
        videoRoomMasterDetailFragment.getMvpPresenter().sendGift(true, giftInfo.getGiftId(), roomInfo);
    }

    @Override
    public final void onTransformInfoUpdated(final TransformInfo info) {
        final androidx.camera.view.d owner = (androidx.camera.view.d) this.first;
        final CameraHandle camera = (CameraHandle) this.second;
        final PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.third;
        final PreviewView previewView = owner.a;
        final StringBuilder sb = new StringBuilder();
        sb.append("Preview transformation info updated. ");
        sb.append(info);
        CameraLog.debug("PreviewView", sb.toString());
        // The camera is treated as front facing when its lens facing value equals 0.
        final boolean isFrontCamera = camera.getCameraInfo().getLensFacing() == 0;
        final androidx.camera.view.c transform = previewView.d;
        final Size resolution = request.resolution;
        // getClass here only forces a NullPointerException if the transform is null, before any
        // field is written.
        transform.getClass();
        CameraLog.debug("PreviewTransform", "Transformation info set: " + info + " " + resolution + " " + isFrontCamera);
        transform.b_3 = info.cropRect;
        transform.c = info.rotationDegrees;
        transform.e = info.targetRotation;
        transform.a = resolution;
        transform.f = isFrontCamera;
        transform.g = info.hasCameraTransform;
        transform.d = info.sensorToBufferTransform;
        // A target rotation of -1 always sets the flag. Otherwise the flag is true only when the
        // current implementation is a SurfaceViewSession, and false when there is none.
        if (info.targetRotation != -1) {
            final PreviewImplementation implementation = previewView.b;
            if (implementation != null && implementation instanceof SurfaceViewSession) {
                previewView.e = true;
            }
            else {
                previewView.e = false;
            }
        }
        else {
            previewView.e = true;
        }
        previewView.a();
    }

    @Override
    public final void onClick() {
        final int kind = this.kind;
        final Object second = this.second;
        final Object third = this.third;
        final Object first = this.first;
        switch (kind) {
            // Every kind other than 0 lands here, including kind 1 from the three-argument
            // constructor. A null member only logs and opens no dialog.
            default:
                final IMChatRoomMember imChatRoomMember = (IMChatRoomMember) third;
                BaseMvpActivity pair = (BaseMvpActivity) first;
                String pairSecond = (String) second;

                if (null != imChatRoomMember) {
                    pair.getDialogManager().i(RoomNavigator.getString(R.string.cancel_host_permission), true, new RemoveHostPermissionAction(pairSecond, imChatRoomMember));
                    return;
                } else {
                    LogUtil.d("incomingChatObserver", "无用户信息");
                    return;
                }
            // Kind 0 formats the second object into the kick-out prompt and passes the third, as
            // an account string, to KickMemberAction. The first object must be a BaseMvpActivity.
            case 0:
                final Context context = (Context) this.first;
                final BaseMvpActivity baseMvpActivity = (BaseMvpActivity) context;
                final Object[] array = {(String) second};
                final String account = (String) this.third;
                baseMvpActivity.getDialogManager().i(RoomNavigator.getString(R.string.kit_out_user_room, array), true, new KickMemberAction(account));
                break;
        }
    }
    @Override
    public Object execute() {
        // Forwards the scheduler, transport context and event to a static helper and returns its
        // result.
        return DefaultScheduler.a((DefaultScheduler) first, (TransportContext) second, (EventInternal) third);
    }

    public MultiCallback(final Object o, final int kind, final Object second, final Object third) {
        this.kind = kind;
        this.first = o;
        this.second = second;
        this.third = third;
    }

}
