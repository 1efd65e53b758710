/*
 * Holds one Bundle, created empty with the holder and never replaced.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder {
   public final Bundle bundle;

   public BundleHolder() {
      this.bundle = new Bundle();
   }
}
