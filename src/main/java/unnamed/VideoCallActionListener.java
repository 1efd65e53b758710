/*
 * Serves four callbacks of the one-to-one video call room fragment through one Function1 class,
 * picking the branch from the actionType fixed at construction. Every branch returns
 * Unit.INSTANCE. The event argument must have the type its branch casts to: nothing for 0, a
 * Bundle for 1, a Long for 2, a String otherwise; a mismatch throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caltevio.mobile.base.dialog.BaseAppDialogFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment;
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;
import com.caltevio.mobile.room.dialog.AdvancedMatchRewardSecuredDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * 视频通话房间的操作监听器实现类
 * 用于处理视频通话相关的各种事件回调
 */
public final class VideoCallActionListener implements Function1 {
    /**
     * 0, 1 and 2 each select their own branch; any other value, negatives included, falls to the
     * text branch.
     */
    public final int actionType;
    /**
     * The fragment every branch acts on, held for as long as this listener lives.
     */
    public final VideoCallOneMasterRoomFragment fragment;

    public VideoCallActionListener(VideoCallOneMasterRoomFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object event) {
        int actionType = this.actionType;
        VideoCallOneMasterRoomFragment fragment = this.fragment;
        switch (actionType) {
            case 0:
                // The event argument is not read here, so any value, null included, is accepted.
                fragment.eventReceived = true;
                return Unit.INSTANCE;
            case 1: {
                Bundle bundle = (Bundle) event;
                fragment.getMicroView();
                // The micro view must be a VideoCallMicroView or this cast throws; the Bundle is
                // passed on as received.
                VideoCallMicroView microView = (VideoCallMicroView) fragment.getMicroView();
                microView.applyBundle(bundle);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing means a null event throws NullPointerException here.
                long longValue = (Long) event;
                Unit result;
                // Only a positive reward on an attached fragment shows the dialog. Zero or a
                // negative value returns Unit with no other effect.
                if (fragment.isAdded() && longValue > 0L) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    // The dialog work is skipped when the manager is null or N() returns true.
                    if (childFragmentManager != null && !childFragmentManager.N()) {
                        Fragment existing = childFragmentManager.findFragmentByTag("AdvancedMatchRewardSecuredDialog");
                        BaseAppDialogFragment existingDialog;
                        // instanceof also rejects null, so a missing or differently typed fragment
                        // under the tag leaves existingDialog null.
                        if (existing instanceof AdvancedMatchRewardSecuredDialog) {
                            existingDialog = (AdvancedMatchRewardSecuredDialog) existing;
                        } else {
                            existingDialog = null;
                        }
                        if (existingDialog != null) {
                            // An earlier dialog under the same tag is dismissed first, allowing
                            // state loss, so the new one replaces it.
                            existingDialog.dismissAllowingStateLoss();
                        }
                        AdvancedMatchRewardSecuredDialog dialog = new AdvancedMatchRewardSecuredDialog();
                        Bundle bundle = new Bundle();
                        bundle.putLong("arg_reward", longValue);
                        // Example: a reward of 50 gives the arguments arg_reward=50 and
                        // arg_auto_hide_ms=3000, an auto-hide time of three seconds.
                        bundle.putLong("arg_auto_hide_ms", 3000L);
                        dialog.setArguments(bundle);
                        dialog.safeShow(childFragmentManager, "AdvancedMatchRewardSecuredDialog");
                    }
                    result = Unit.INSTANCE;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                String text = (String) event;
                Unit result;
                // Whitespace-only text such as two spaces is ignored, as is any text that arrives
                // after the fragment has detached.
                if (fragment.isAdded() && !StringsKt.isBlank(text)) {
                    fragment.handleText(text);
                    result = Unit.INSTANCE;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
