/*
 * Bundles a context, a settings listener and crash storage with two delegates, each built around
 * this holder and created with true and false. initialized starts false.
 */
package unnamed;

import android.content.Context;

public final class DualDelegateHolder {
    public final Context context;
    public boolean initialized;
    public final HolderDelegate primaryDelegate;
    public final HolderDelegate secondaryDelegate;
    public final FacebookFlagListener settings;
    public final StorageProvider storage;

    public DualDelegateHolder(Context context, FacebookFlagListener acraConfiguration, CrashManager crashManager) {
        this.context = context;
        this.settings = acraConfiguration;
        this.storage = crashManager;
        // The delegates receive this holder during construction. They are created last, so every
        // field assigned above is already set when they get it.
        this.primaryDelegate = new HolderDelegate(this, true);
        this.secondaryDelegate = new HolderDelegate(this, false);
    }
}
