/*
 * Insets wrapper for platform WindowInsets that skips all root view work and reads each inset
 * straight from the platform object.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public final class ConsumedWindowInsets extends BaseWindowInsetsImpl {

    /**
     * Shared instance built from the platform's WindowInsets.CONSUMED, with null as the second
     * argument.
     */
    @NonNull
    public static final Dispatcher2 CONSUMED = Dispatcher2.wrap(WindowInsets.CONSUMED, null);

    public ConsumedWindowInsets(@NonNull Dispatcher2 animationInsets, @NonNull WindowInsets platInsets) {
        super(animationInsets, platInsets);
    }

    @Override
    public void applyRootView(@NonNull View view) { }

    @Override
    @NonNull
    public DataRequest getInsets(int typeMask) {
        // The mask is mapped to platform type bits before the lookup, and the platform Insets are
        // then converted to this code's own type.
        Insets visibleInsets = platformInsets.getInsets(InsetsTypeMapper.toPlatformType(typeMask));
        return DataRequest.fromPlatform(visibleInsets);
    }
}
