/*
 * Bundles a target object, an int argument and an action code into one Runnable, so a single class
 * can be posted to handlers or executors for many unrelated jobs. run() switches on the action
 * code, casts the target to the type that case expects and uses arg as a size, position, progress
 * value, style or error code. Several cases slide a view in from above its place; others resize an
 * audio buffer, close camera surfaces, return a buffer index to an encoder, refresh list rows or
 * start a live preview. All three fields are final, so an instance performs the same action on the
 * same target each time it runs.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.camera.video.internal.encoder.EncoderImpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity;
import com.netease.nim.uikit.common.media.picker.activity.PreviewImageFromLocalActivity;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nim.uikit.session.activity.WatchMessagePictureActivity;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseListFragment;
import com.caltevio.mobile.room.avroom.widget.room.AnchorTaskProgressView;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.ui.home.fragment.VideoListFragment;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;
import com.caltevio.mobile.ui.message.fragment.PrivateChatListFragment;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.js.JSInterface;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.preview.CanvasWrap;
import com.pelridor.xchat_core.preview.PreviewLiveProxy;
import com.pelridor.xchat_core.preview.PreviewManage;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ActionRunnable implements Runnable {
    public final int action; // 操作类型，表示执行什么操作
    public final Object target; // 操作的目标对象
    public final int arg; // 传递的整数参数

    /**
     * Parameters come in the order target, arg, action. Nothing is checked here, so a target whose
     * type does not match the action's case fails with ClassCastException only when run()
     * executes.
     */
    public ActionRunnable(Object target, int arg, int action) {
        super();
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each action code expects one specific target type. Any code not listed below, including
        // negatives and values above 17, falls to the default case.
        switch (this.action) {

            case 0: {
                // Slides the view down from above its own top edge, from -(height + arg) to 0 over
                // 300 ms. With height 200 and arg 20, the view starts 220 px above its laid-out
                // position.
                int arg = this.arg;
                SlidingView slidingView = (SlidingView) this.target;
                int height = slidingView.getHeight();
                // A height of 0 means the view has not been measured yet, so no start offset can
                // be computed. The view is just made visible, with no animation.
                if (height > 0) {
                    float startY = (float) -(height + arg);
                    slidingView.setTranslationY(startY);
                    slidingView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(slidingView, View.TRANSLATION_Y, startY, 0.0f);
                    animator.setDuration(300L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.start();
                    // Keeps a reference to the running set on the view, replacing any earlier one.
                    slidingView.animatorSet = animatorSet;
                } else {
                    slidingView.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 1: {
                ((AnchorTaskProgressView) this.target).setProgress(this.arg);
                break;
            }

            // Resizes the buffer to a whole number of frames, and only when the request differs
            // from the current size. With frameSize 4 and arg 4099 the buffer becomes 1024 * 4 =
            // 4096. A request smaller than one frame gives 0, and a frameSize of 0 throws
            // ArithmeticException.
            case 2: {
                AudioStreamController controller = (AudioStreamController) this.target;
                int newSize = this.arg;
                int oldSize = controller.bufferSize;
                // The comparison uses the raw request, not the rounded value. So with bufferSize
                // 4096 and arg 4099, the size is rewritten to 4096 and still logged as a change.
                if (oldSize != newSize) {
                    int frameSize = controller.frameSize;
                    // round down to a whole number of frames
                    controller.bufferSize = newSize / frameSize * frameSize;
                    // The log shows the old size and then the rounded new size.
                    LogHelper.debug("BufferedAudioStream",
                            StringHelper.build(oldSize, "Update buffer size from ", " to ").append(controller.bufferSize).toString());
                }
                break;
            }

            case 3: {
                ((CameraStateListener) this.target).onStateChanged(this.arg);
                break;
            }

            // Walks every session, but only error code 5 does any work. For any other code the
            // loop passes without effect.
            case 4: {
                LinkedHashSet sessions = (LinkedHashSet) this.target;
                int errorCode = this.arg;
                for (CaptureSession session : (AbstractCollection<CaptureSession>) sessions) {
                    if (errorCode == 5) {
                        Object lock = session.lock;
                        // Holds the session's own lock while checking and closing. This step is
                        // therefore serialized with any other code that synchronizes on the same
                        // lock.
                        synchronized (lock) {
                            // Sessions that are inactive, or that have no surface list, are left
                            // untouched.
                            if (session.isActive() && session.deferrableSurfaces != null) {
                                session.log("Close DeferrableSurfaces for CameraDevice error.");
                                for (ActionTarget surface : (ArrayList<ActionTarget>) session.deferrableSurfaces) {
                                    surface.close();
                                }
                            }
                        }
                    }
                }
                break;
            }

            // Hands a freed input buffer index back to the encoder. If the releaser is already
            // stopped, the index is dropped with a warning and never queued.
            case 5: {
                Releaser releaser = (Releaser) this.target;
                int bufferIndex = this.arg;
                boolean stopped = releaser.stopped;
                EncoderImpl encoder = releaser.encoder;
                if (stopped) {
                    LogHelper.warn(encoder.mTag, "Receives input frame after codec is reset.");
                    break;
                }

                // State ordinals 1 to 6 queue the index and then run the matching step. Ordinals
                // 0, 7 and 8 drop the index silently, and any other ordinal is reported as
                // unknown.
                switch (encoder.mState.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        break;

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        encoder.mFreeInputBufferIndexQueue.offer(bufferIndex);
                        encoder.matchAcquisitionsAndFreeBufferIndexes();
                        break;

                    default:
                        CrashLogger.reportUnexpected(encoder.mState, "Unknown state: ");
                        break;
                }
                break;
            }

            // Same slide-in as action 0, but timed by the view's own animDuration. Unlike action
            // 0, nothing at all happens while the height is still 0, so the view keeps whatever
            // visibility it had.
            case 6: {
                FreeCouponRoomCallView freeCouponRoomCallView = (FreeCouponRoomCallView) this.target;
                int height = freeCouponRoomCallView.getHeight();
                if (height > 0) {
                    // arg here is the field value, because the local variable from action 0 is out
                    // of scope.
                    float startY = (float) -(height + arg);
                    freeCouponRoomCallView.setTranslationY(startY);
                    freeCouponRoomCallView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(freeCouponRoomCallView, View.TRANSLATION_Y, startY, 0.0f);
                    animator.setDuration(freeCouponRoomCallView.animDuration);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.start();
                    freeCouponRoomCallView.animatorSet = animatorSet;
                }
                break;
            }

            // Clears the room's video-ready flag and rebinds that row. This happens only when the
            // adapter exists, position is below the list size, and the room at that position is
            // currently flagged ready. A negative position passes the size check, and get() then
            // throws IndexOutOfBoundsException.
            case 7: {
                BaseListFragment fragment = (HomeDiscoverFragment) this.target;
                int position = this.arg;
                BaseQuickAdapter adapter = fragment.adapter;
                if (adapter != null && (position < adapter.getData().size() && !fragment.adapter.getData().isEmpty()
                        && ((HomeRoom) fragment.adapter.getData().get(position)).isVideoReady())) {
                    ((HomeRoom) fragment.adapter.getData().get(position)).setVideoReady(false);
                    fragment.adapter.notifyItemChanged(position);
                }
                break;
            }

            // The JS interface's activity must be a CommonWebViewActivity, or the cast throws
            // ClassCastException.
            case 8: {
                JSInterface jsInterface = (JSInterface) this.target;
                int style = this.arg;
                BaseMvpBillingActivity activity = jsInterface.activity;
                AppToolBar target = ((CommonWebViewActivity) activity).toolbar;
                // arg 2 selects the black back arrow and black title color. Any other value
                // selects white for both.
                int res = style == 2 ? R.drawable.arrow_left_black : R.drawable.arrow_left_white;
                target.setLeftImgRes(res);
                int color = style == 2 ? R.color.black : R.color.white;
                target.setTitleColor(ColorUtils.getColor(activity, color));
                break;
            }

            // Same slide-in as action 6, using this view's animDuration. Nothing happens while its
            // height is 0.
            case 9: {
                LiveOpenNotifyView liveOpenNotifyView = (LiveOpenNotifyView) this.target;
                int height = liveOpenNotifyView.getHeight();
                if (height > 0) {
                    float startY = (float) -(height + arg);
                    liveOpenNotifyView.setTranslationY(startY);
                    liveOpenNotifyView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(liveOpenNotifyView, View.TRANSLATION_Y, startY, 0.0f);
                    animator.setDuration(liveOpenNotifyView.animDuration);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.start();
                    liveOpenNotifyView.animatorSet = animatorSet;
                }
                break;
            }

            case 10: {
                MessageListPanelEx.refreshItemAt((MessageListPanelEx) this.target, this.arg);
                break;
            }

            case 11: {
                PickerAlbumPreviewActivity.selectPage((PickerAlbumPreviewActivity) this.target, this.arg);
                break;
            }

            case 12: {
                PreviewImageFromLocalActivity.loadImageAt((PreviewImageFromLocalActivity) this.target, this.arg);
                break;
            }

            // arg is the adapter position whose row is rebound.
            case 13: {
                ((PrivateChatListFragment) this.target).adapter.notifyItemChanged(this.arg);
                break;
            }

            case 14: {
                RecentContactsFragment.notifyItemAt((RecentContactsFragment) this.target, this.arg);
                break;
            }

            // Starts or switches the live preview for the room at position, inside that row's
            // surface container. Nothing happens if the adapter is missing, the position fails
            // isValidPosition, the container is not a FrameLayout, or the room entry is null.
            case 15: {
                VideoListFragment runnable = (VideoListFragment) this.target;
                int position = this.arg;
                if (runnable.adapter != null && runnable.isValidPosition(position)) {
                    HomeRoom room = (HomeRoom) runnable.adapter.getData().get(position);
                    View container = runnable.findViewAtPosition(position, R.id.surface_view_container);
                    FrameLayout targetView = container instanceof FrameLayout ? (FrameLayout) container : null;

                    if (targetView != null && room != null) {
                        // The room is recorded as the current preview before the switch call is
                        // made.
                        runnable.previewRoom = room;
                        SurfaceView surfaceView;

                        // An existing first child is reused, so repeated calls for the same row do
                        // not stack surfaces. That child must be a SurfaceView, or the cast throws
                        // ClassCastException.
                        if (targetView.getChildCount() > 0) {
                            View child = targetView.getChildAt(0);
                            child.getClass();
                            surfaceView = (SurfaceView) child;
                        } else {
                            // A new surface fills the container (-1 is MATCH_PARENT for both
                            // sides), has a transparent background, is layered as a media overlay
                            // and gets 11 dp rounded corners.
                            surfaceView = new SurfaceView(runnable.getContext());
                            surfaceView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            surfaceView.setBackgroundResource(R.color.transparent);
                            surfaceView.setZOrderMediaOverlay(true);
                            ActivityUtils.setRoundCorners(surfaceView, DensityUtils.dpToPx(11));
                            targetView.addView(surfaceView);
                        }

                        PreviewLiveProxy previewProxy = PreviewManage.Companion.getInstance();
                        String agoraKey = room.getAgoraKey();
                        // A null key is sent as an empty string, and the room id is passed as text
                        // twice. The uid is narrowed to int, which keeps only its low 32 bits.
                        previewProxy.switch_(
                                agoraKey == null ? "" : agoraKey,
                                String.valueOf(room.getRoomId()),
                                true,
                                new CanvasWrap(
                                        (int) room.getUid(),
                                        String.valueOf(room.getRoomId()),
                                        surfaceView,
                                        targetView,
                                        true
                                )
                        );
                    }
                }
                break;
            }

            case 16: {
                WatchMessagePictureActivity.updatePage((WatchMessagePictureActivity) this.target, this.arg);
                break;
            }

            case 17: {
                com.netease.nimlib.v2.n.c.c((V2NIMConversationFilter) this.target, this.arg);
                break;
            }

            // Every code not matched above, not only 18, lands here and casts the target to
            // V2NIMLocalConversationFilter. A wrong code with any other target type therefore
            // fails with ClassCastException.
            default: {
                com.netease.nimlib.v2.n.d.d((V2NIMLocalConversationFilter) this.target, this.arg);
            }
        }
    }
}
