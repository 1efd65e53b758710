package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class LegacyGiftTrackEffectView extends FrameLayout {
    protected LegacyGiftTrackEffectView(Context context) {
        // The FrameLayout is built with the Context each subclass passes in.
        super(context);
    }
}
