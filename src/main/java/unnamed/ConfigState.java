/*
 * Wraps one fixed boolean; the two-argument constructor also rejects a null Configuration but
 * keeps nothing from it.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigState {
    public final boolean enabled;

    public ConfigState(boolean z) {
        this.enabled = z;
    }

    public ConfigState(boolean z, Configuration configuration) {
        this(z);
        configuration.getClass();
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
