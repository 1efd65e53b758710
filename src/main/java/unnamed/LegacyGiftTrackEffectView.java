package unnamed;

import android.widget.FrameLayout;

public abstract class LegacyGiftTrackEffectView extends FrameLayout {
    protected LegacyGiftTrackEffectView() {
        // The FrameLayout is built with a null Context; subclasses take no Context argument.
        super(null);
    }
}
