/*
 * Kotlin no-argument callback that fades the held view to fully transparent over 200 ms and runs a
 * ViewFlagRunnable on that view when the animation ends.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FadeOutViewAction implements Function0 {
    public final int mode;
    public final RemovableView view;

    public FadeOutViewAction(RemovableView removableView, int i) {
        this.mode = i;
        this.view = removableView;
    }

    @Override
    public final Object invoke() {
        final View view = this.view;
        // Mode 0 passes true to the end action and every other mode passes false. The fade itself
        // is the same for both.
        switch (this.mode) {
            case 0:
                view.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(
                                new ViewFlagRunnable(
                                        5, view, true));
                return Unit.INSTANCE;
            default:
                view.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(
                                new ViewFlagRunnable(
                                        5, view, false));
                return Unit.INSTANCE;
        }
    }
}
