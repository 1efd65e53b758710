/*
 * Callback contract that receives a single Bundle through accept.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {

    void accept(Bundle bundle);
}
