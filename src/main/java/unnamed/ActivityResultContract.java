/*
 * Abstract contract for an activity launch: subclasses build the Intent from an input and turn the
 * result code and Intent into an output, while getSynchronousResult returns null for any input.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public abstract class ActivityResultContract {

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    @Nullable
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        context.getClass();
        return null;
    }
}
