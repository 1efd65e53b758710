/*
 * Collects data URI, extras and flags, then builds an IntentResult.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    IntentResult build();

    void setData(Uri data);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
