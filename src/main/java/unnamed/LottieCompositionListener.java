/*
 * Delivers a loaded LottieComposition to the view chosen at construction. Types 0 and 1 treat the
 * view as a LuckyPoundView and call setLottieComposition, and every other type treats it as a
 * LottieAnimationView and calls setComposition.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView;

public final class LottieCompositionListener implements ResultListener {
    public final int type;
    public final View view;

    public LottieCompositionListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        int type = this.type;
        View view = this.view;
        // Cases 0 and 1 run identical code. A view of the wrong class for its type, or a result
        // that is not a LottieComposition, throws ClassCastException.
        switch (type) {
            case 0:
                LuckyPoundView coin = (LuckyPoundView)view;
                LottieComposition lottieComposition = (LottieComposition)result;
                int flags = LuckyPoundView.defaultFlags;
                coin.setLottieComposition(lottieComposition);
                return;
            case 1:
                LuckyPoundView coin2 = (LuckyPoundView)view;
                LottieComposition lottieComposition2 = (LottieComposition)result;
                int flags2 = LuckyPoundView.defaultFlags;
                coin2.setLottieComposition(lottieComposition2);
                return;
            default:
                ((LottieAnimationView)view).setComposition((LottieComposition)result);
                return;
        }
    }
}
