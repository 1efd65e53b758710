/*
 * Receives an activity result's int code and Intent and returns a boolean.
 */
package unnamed;

import android.content.Intent;

public interface RequestCodeResultHandler {
    boolean handleActivityResult(int code, Intent intent);
}
