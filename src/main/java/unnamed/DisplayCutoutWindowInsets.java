/*
 * Insets holder layer that adds display-cutout support to ConsumableInsetsHolder. It reads and
 * consumes the cutout through the wrapped platform WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends ConsumableInsetsHolder {
    public DisplayCutoutWindowInsets(@NonNull Dispatcher2 dispatcher2, @NonNull WindowInsets windowInsets) {
        super(dispatcher2, windowInsets);
    }

    @Override
    @NonNull
    public Dispatcher2 consumeDisplayCutout() {
        // The consumed platform insets are wrapped in a new Dispatcher2, with null as the second
        // argument; this holder is not changed.
        return Dispatcher2.fromInsets(this.platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        return DisplayCutoutCompat.create(this.platformInsets.getDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        PlatformInsetsHolder other = (DisplayCutoutWindowInsets) obj;
        // Equality needs both platformInsets and rootInsets to match. hashCode uses platformInsets
        // alone, and this still agrees with equals, because equal objects share platformInsets.
        if (!Objects.equals(this.platformInsets, other.platformInsets) || !Objects.equals(this.rootInsets, other.rootInsets)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
