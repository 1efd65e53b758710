/*
 * Wraps an InputConnection so that committed content is offered to a listener first. The call
 * falls through to the wrapped connection only when the listener declines it. On API 25 and up, a
 * non-null InputContentInfo reaches the listener wrapped in a ThirdLoginResultCallback; otherwise
 * the listener receives null.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final AttentionListener contentListener;

    public ContentInputConnection(InputConnection inputConnection, AttentionListener contentListener) {
        // Passing false as the mutable flag means the target cannot be replaced later through
        // setTarget.
        super(inputConnection, false);
        this.contentListener = contentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ThirdLoginResultCallback actionRunnable = null;
        if (inputContentInfo != null) {
            // InputContentInfo is only wrapped from API 25 on
            if (Build.VERSION.SDK_INT >= 25) {
                actionRunnable = new ThirdLoginResultCallback(new InputContentInfoWrapper(inputContentInfo), 9);
            }
        }
        // A true result consumes the commit, so the wrapped connection never sees it.
        if (contentListener.onCommitContent(actionRunnable, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
