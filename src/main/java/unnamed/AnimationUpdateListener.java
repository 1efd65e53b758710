/*
 * Runs per-frame updates for many unrelated animated widgets from one ValueAnimator listener
 * class. The type code fixed at construction picks a branch in onAnimationUpdate, and that branch
 * casts target to the widget type it expects. Some branches hand the animator to a static helper
 * on the widget class; others read the animated value themselves and write it into a height,
 * progress, width or alpha, then redraw or relayout. A listener built with a type that does not
 * match its target fails with a ClassCastException on its first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.caltevio.mobile.lucky.widget.LuckyWheelView;
import com.caltevio.mobile.room.avroom.widget.audiopk.PKProgressBar;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.pelridor.erban.libcommon.widget.MultiTextView;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import kotlin.jvm.functions.Function1;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimationUpdateListener(int type, View target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a type 9 listener; its frames reach the view through the holder's callback rather
     * than through the view argument.
     */
    public AnimationUpdateListener(ActivityCallbackHolder target, View view) {
        type = 9;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = 0.0F;
        Object value;
        switch (type) {
            case 0:
                PrizeDialog.handleAnimationUpdate((PrizeDialog) target, animator);
                return;
            case 1:
                LuckyWheelView.updateSelection((LuckyWheelView) target, animator);
                return;
            case 2:
                MultiTextView multiTextView = (MultiTextView) target;
                int unset = MultiTextView.UNSET;
                // getClass() here only forces a NullPointerException on a null animator; the same
                // call recurs in later branches.
                animator.getClass();
                Object value2 = animator.getAnimatedValue();
                Float f1;
                // A non-Float value leaves f at 0, so the text is drawn as if it were at the start
                // of row 0.
                if (value2 instanceof Float) {
                    f1 = (Float) value2;
                } else {
                    f1 = null;
                }

                if (f1 != null) {
                    f = f1;
                }

                // The animated value is a horizontal offset across rows laid end to end, each as
                // wide as the view: with width 200 and f 450, floor(2.25) gives row 2.
                int row = FloatRounding.roundToInt((float) Math.floor(f / multiTextView.getWidth()));
                int previousRow = multiTextView.currentLine;
                // previousRow is read before currentLine is overwritten, because both the row
                // listener and the height refresh check compare against it.
                if (row != previousRow) {
                    Function1 listener = multiTextView.showRowListener;
                    if (listener != null) {
                        listener.invoke(row);
                    }
                }

                multiTextView.currentLine = row;
                // Offset within the current row; the example above leaves 450 - 400 = 50.
                multiTextView.lineOffset = f - multiTextView.getWidth() * row;
                if (multiTextView.enableDynamicHeight && previousRow != row) {
                    multiTextView.scheduleHeightRefresh();
                }

                // Fires once per text end position: reportedEndX records which textEndX was
                // already handled, and the 1.0 slack lets an offset just short of the end count as
                // reaching it. The end task runs after fadeEndDelay, not at once.
                if (multiTextView.textEndListener != null && multiTextView.reportedEndX != multiTextView.textEndX && f >= multiTextView.textEndX - 1.0F) {
                    multiTextView.reportedEndX = multiTextView.textEndX;
                    multiTextView.postDelayed((Runnable)(new MultiTextViewTask(multiTextView, 1)), multiTextView.fadeEndDelay);
                }

                multiTextView.invalidate();
                return;
            case 3:
                MyConstraintRootView constraintRootView = (MyConstraintRootView) target;
                animator.getClass();
                float value1 = constraintRootView.endHeight - (float) constraintRootView.startHeight;
                Object currentValue = animator.getAnimatedValue();
                currentValue.getClass();
                // Interpolates linearly from startHeight to endHeight by the animated Float
                // fraction and truncates to int: start 100, end 300 and fraction 0.25 give 150.
                int chanelHeight = (int) ((Float) currentValue * value1 + (float) constraintRootView.startHeight);
                HeightChangeListener rootView = constraintRootView.heightChangeListener;
                if (rootView != null) {
                    // The height listener must be a DownloadSystem, or this cast throws.
                    DownloadSystem actualRootView = (DownloadSystem) rootView;
                    actualRootView.handleValue(chanelHeight);
                }
                return;
            case 4:
                ConstraintLayout layout = (ConstraintLayout) target;
                animator.getClass();
                value = animator.getAnimatedValue();
                value.getClass();
                // This branch needs an Integer animated value, so the animator must produce ints;
                // a Float value fails the cast.
                int height = ((Integer) value).intValue();
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = height;
                layout.setLayoutParams(layoutParams);
                layout.requestLayout();
                return;
            case 5:
                PKProgressBar bar = (PKProgressBar) target;
                float minScoreWidth = PKProgressBar.minScoreWidth;
                animator.getClass();
                value = animator.getAnimatedValue();
                value.getClass();
                // The raw value is stored first and then overwritten by its clamp, so progress
                // ends within 0 to 1: 1.3 becomes 1.0 and -0.2 becomes 0.0.
                bar.progress = MathUtils.clamp(bar.progress = (Float) value, 0.0F, 1.0F);
                bar.invalidate();
                return;
            case 6:
                ReturnPreviousRoomView returnView = (ReturnPreviousRoomView) target;
                RoomInfo preRoom = ReturnPreviousRoomView.previousRoom;
                animator.getClass();
                Object animatedValue = animator.getAnimatedValue();
                animatedValue.getClass();
                returnView.setTitleWidth((Integer) animatedValue);
                return;
            case 7:
                FlashOverlayView flashView = (FlashOverlayView) target;
                // The value is read twice, once for the debug log and once for the alpha, and both
                // reads need a Float.
                CameraLogger.debug("ScreenFlashView", "animateToFullOpacity: value = " + ((Float) animator.getAnimatedValue()).floatValue());
                flashView.setAlpha((Float) animator.getAnimatedValue());
                return;
            case 8:
                UserIntimacyView.setProgressFromAnimator((UserIntimacyView) target, animator);
                return;
            case 9:
                // The holder's callback must be a ViewReference whose view already has a parent
                // View.
                View animatedView = ((ViewReference) ((ActivityCallbackHolder) target).callback).view;
                View parentView = (View) animatedView.getParent();
                parentView.invalidate();
                return;
            default:
                VipIdView vipIdView = (VipIdView) target;
                int iconWidth = VipIdView.iconWidth;
                animator.getClass();
                // With no items the frame skips the redraw.
                if (!vipIdView.items.isEmpty()) {
                    vipIdView.invalidate();
                }

        }
    }
}
