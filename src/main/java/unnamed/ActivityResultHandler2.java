package unnamed;

import android.content.Intent;

public interface ActivityResultHandler2 {
    /**
     * Returns true when the result was handled.
     */
    boolean handleActivityResult(int code, Intent intent);
}
