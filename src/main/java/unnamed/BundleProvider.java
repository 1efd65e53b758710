/*
 * Single-method contract for objects that export their state as a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle saveState();
}
