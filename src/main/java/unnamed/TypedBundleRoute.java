/*
 * A bundle route whose two-argument constructor rejects an empty type string, and throws on a null
 * one through length(). The three-argument constructor skips that check and ignores its int.
 */
package unnamed;

import android.os.Bundle;

public class TypedBundleRoute extends BundleRoute {
    public TypedBundleRoute(String str, Bundle bundle) {
        super(str, bundle);
        if (str.length() <= 0) {
            SdkToggleTask.throwIllegalArgumentMessage("type should not be empty");
            throw null;
        }
    }

    public TypedBundleRoute(String str, Bundle bundle, int i) {
        super(str, bundle);
    }
}
