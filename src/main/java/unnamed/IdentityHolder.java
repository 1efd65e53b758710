/*
 * Holds an identity made of an id, a display category and a display priority. It builds an
 * IdentityImplApi28 on API level 28 and above and an IdentityImplBase otherwise. equals and
 * hashCode are both delegated to that impl.
 */
package unnamed;

import android.os.Build;

public final class IdentityHolder {
    public IdentityImpl impl;

    /**
     * Leaves impl null, so impl must be set before equals or hashCode is called.
     */
    public IdentityHolder() {
    }

    public IdentityHolder(String id, int displayCategory, int displayPriority) {
        if (Build.VERSION.SDK_INT >= 28) {
            impl = new IdentityImplApi28(id, displayCategory, displayPriority);
        } else {
            IdentityImplBase localImpl = new IdentityImplBase();
            localImpl.id = id;
            localImpl.displayCategory = displayCategory;
            localImpl.displayPriority = displayPriority;
            impl = localImpl;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityHolder)) {
            return false;
        }
        // Two holders are equal exactly when their impls are equal, which keeps equals consistent
        // with hashCode.
        return impl.equals(((IdentityHolder) obj).impl);
    }

    public int hashCode() {
        return impl.hashCode();
    }
}
