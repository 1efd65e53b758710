/*
 * Playback callback for SVGA animations whose finish handling depends on a type fixed at
 * construction. Type 0 hides the countdown animation on a PK detail view, calls its l() and clears
 * its animation, then refreshes the PK views. Type 1 does the same to the start animation but
 * skips the refresh. Any other type resets a gift threshold view. Pause and repeat only log, and
 * the other callbacks do nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.widget.gift.threshold.GiftThresholdView;
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaCountdownListener implements SvgaPlaybackCallback {
    public final int type; // 0: countdown, 1: start, otherwise: gift threshold

    /**
     * Cast in onFinished to PkPageDetailView for types 0 and 1 and to GiftThresholdView otherwise;
     * a mismatch throws ClassCastException.
     */
    @NonNull
    public final View target;


    public SvgaCountdownListener(int type, @NonNull View target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onStart() {}

    @Override
    public void onPause() {
        LogUtil.d("SVGACallbackListener", "onPause");
    }

    @Override
    public void onResume() {}

    @Override
    public void onStep(int i, double v) {}

    @Override
    public void onFinished() {
        switch (type) {
            case 0: {
                PkPageDetailView detailView = (PkPageDetailView) target;

                // The binding is read again before each of the three steps, and each step is
                // skipped when the binding or countdownSvga is null; with no binding, this branch
                // only logs and refreshes.
                PkPageDetailBinding binding = detailView.binding;
                if (binding != null) {
                    View countdownView = binding.countdownSvga;
                    if (countdownView != null) {
                        countdownView.setVisibility(View.GONE);
                    }
                }

                PkPageDetailBinding binding2 = detailView.binding;
                if (binding2 != null) {
                    SVGAImageView countdownSvga = binding2.countdownSvga;
                    if (countdownSvga != null) {
                        countdownSvga.l();
                    }
                }

                PkPageDetailBinding binding3 = detailView.binding;
                if (binding3 != null) {
                    View countdownView = binding3.countdownSvga;
                    if (countdownView != null) {
                        countdownView.clearAnimation();
                    }
                }

                LogUtil.i("room_log-->IM", "countdownCallback >> onFinished");

                // Only the countdown branch refreshes the PK views, and it does so after the
                // countdown view is hidden.
                detailView.refreshPkViews();

                break;
            }

            case 1: {
                PkPageDetailView pageView = (PkPageDetailView) target;

                // Same three null-guarded steps as type 0, applied to startSvga, with no refresh
                // afterwards.
                PkPageDetailBinding binding = pageView.binding;
                if (binding != null) {
                    View startView = binding.startSvga;
                    if (startView != null) {
                        startView.setVisibility(View.GONE);
                    }
                }

                PkPageDetailBinding binding2 = pageView.binding;
                if (binding2 != null) {
                    SVGAImageView startSvga = binding2.startSvga;
                    if (startSvga != null) {
                        startSvga.l();
                    }
                }

                PkPageDetailBinding binding3 = pageView.binding;
                if (binding3 != null) {
                    View startView = binding3.startSvga;
                    if (startView != null) {
                        startView.clearAnimation();
                    }
                }

                LogUtil.i("room_log-->IM", "startCallback >> onFinished");

                break;
            }

            default:
                GiftThresholdView thresholdView = (GiftThresholdView) target;

                // Every type other than 0 or 1, negatives included, ends up here.
                thresholdView.reset();
                break;
        }
    }


    @Override
    public void onRepeat() {
        LogUtil.d("SVGACallbackListener", "onRepeat");
    }

    @Override
    public void onCancel() {
    }
}
