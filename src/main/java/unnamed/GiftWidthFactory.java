/*
 * Packs many small context-bound computations into one Function0: the id fixed at construction
 * picks what invoke() returns, such as screen width or height, converted dimensions, the layout
 * direction, an animation, a Point or layout params. A few ids open a dialog instead and return
 * Unit. Callers must cast the Object result to the type their id yields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.GameListDialog;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftWidthFactory implements Function0 {

    /**
     * Selects the branch in invoke(); an id without its own case falls back to screen width.
     */
    public final int id;
    public final Context context;

    public GiftWidthFactory(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Assigned only by the dialog branches, which break out of the switch; every other branch
        // returns directly.
        Unit unit;
        int i = this.id;
        final Context context = this.context;
        switch (i) {
            case 0:
                // Screen width comes from ids 0, 6, 10, 11, 12, 14, 16, 17, 20, 25 and 28 and from
                // the default branch; screen height comes from ids 1, 7, 15 and 26.
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 1:
                return Integer.valueOf(ScreenMetricsUtil.getScreenHeight(context));
            case 2:
                return Integer.valueOf(ScreenMetricsUtil.dpToPx(context, 80.0f));
            case 3:
                // Builds a new GameListDialog on every call and hands it to
                // AppLog.showFragmentDialog with the flag true.
                AppLog.showFragmentDialog(context, new GameListDialog(context), true);
                unit = Unit.INSTANCE;
                break;
            case 4:
                FragmentActivity finalContext = null;
                // The rank dialog is shown through a FragmentActivity's support FragmentManager,
                // so any other context shows nothing but still returns Unit.
                if (context instanceof FragmentActivity) {
                    finalContext = (FragmentActivity) context;
                }
                if (finalContext != null) {
                    new AudioMasterRankDialog().show(finalContext.getSupportFragmentManager(), "AudioMasterRankDialog");
                }
                unit = Unit.INSTANCE;
                break;
            // Behaves the same as id 4.
            case 5:
                FragmentActivity finalContext2 = null;
                if (context instanceof FragmentActivity) {
                    finalContext2 = (FragmentActivity) context;
                }
                if (finalContext2 != null) {
                    new AudioMasterRankDialog().show(finalContext2.getSupportFragmentManager(), "AudioMasterRankDialog");
                }
                unit = Unit.INSTANCE;
                break;
            case 6:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 7:
                return Integer.valueOf(ScreenMetricsUtil.getScreenHeight(context));
            case 8:
                return Integer.valueOf(ScreenMetricsUtil.dpToPx(context, 18.0f));
            case 9:
                return Integer.valueOf(ScreenMetricsUtil.dpToPx(context, 25.0f));
            case 10:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 11:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 12:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 13:
                // Ids 13 and 18 return a Boolean rather than an Integer.
                return Boolean.valueOf(ScreenUtils.isRtlLayout(context));
            case 14:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 15:
                return Integer.valueOf(ScreenMetricsUtil.getScreenHeight(context));
            case 16:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 17:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 18:
                return Boolean.valueOf(ScreenUtils.isRtlLayout(context));
            case 19:
                // A fresh Animation is loaded on each call, and the linear interpolator keeps the
                // rotation at a constant speed.
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.light_bg_rotate_anim);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                return rotateAnimation;
            case 20:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 21:
                // For example, id 21 gives a Point whose x is dpToPx of 50 and whose y is dpToPx
                // of 20.
                return new Point(ScreenMetricsUtil.dpToPx(context, 50.0f), ScreenMetricsUtil.dpToPx(context, 20.0f));
            case 22:
                return Integer.valueOf(ScreenMetricsUtil.dpToPx(context, 80.0f));
            case 23:
                // Id 23 gives both sides as dpToPx of 15 with an end margin of dpToPx of 5; id 24
                // is the same but with sides of 20.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenMetricsUtil.dpToPx(context, 15.0f), ScreenMetricsUtil.dpToPx(context, 15.0f));
                layoutParams.setMarginEnd(ScreenMetricsUtil.dpToPx(context, 5.0f));
                return layoutParams;
            case 24:
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ScreenMetricsUtil.dpToPx(context, 20.0f), ScreenMetricsUtil.dpToPx(context, 20.0f));
                layoutParams2.setMarginEnd(ScreenMetricsUtil.dpToPx(context, 5.0f));
                return layoutParams2;
            case 25:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            case 26:
                return Integer.valueOf(ScreenMetricsUtil.getScreenHeight(context));
            case 27:
                return Integer.valueOf(ScreenMetricsUtil.dpToPx(context, 80.0f));
            case 28:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
            // Any other id, such as 29 or -1, also returns screen width.
            default:
                return Integer.valueOf(ScreenMetricsUtil.getScreenWidth(context));
        }
        // Reached only from ids 3, 4 and 5.
        return unit;
    }
}
