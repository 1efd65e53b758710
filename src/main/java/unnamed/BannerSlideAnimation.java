package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The room banners' slide across the screen (lucky pound, rage frenzy bonus): in from the end
 * side, out at the start side (mirrored right to left), over eight seconds as the wealth banner;
 * onStart runs when it begins, onEnd when it is over, so a banner can show the next in its queue.
 */
public final class BannerSlideAnimation {
    private static final long DURATION_MS = 8000L;

    private BannerSlideAnimation() {
    }

    public static Animation create(int screenWidth, boolean isRtl, Function0<Unit> onStart, Function0<Unit> onEnd) {
        float from = isRtl ? -screenWidth : screenWidth;
        TranslateAnimation animation = new TranslateAnimation(from, -from, 0f, 0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(DURATION_MS);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                onStart.invoke();
            }

            @Override
            public void onAnimationEnd(Animation a) {
                onEnd.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }
}
