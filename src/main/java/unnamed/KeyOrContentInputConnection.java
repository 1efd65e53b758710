/*
 * Input connection wrapper with two behaviours, picked by the constructor. Mode 1 wraps a
 * NotifyingEditText and offers key and delete events to that view's OnKeyListener before the
 * wrapped connection sees them. Mode 0 wraps an AttentionListener and intercepts rich content
 * commit commands. Whenever its mode does not apply, each override falls back to the wrapped
 * connection's behaviour.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.facebook.accountkit.ui.NotifyingEditText;

public final class KeyOrContentInputConnection extends InputConnectionWrapper {
    public final int mode;
    public final Object target;

    public KeyOrContentInputConnection(NotifyingEditText conn, InputConnection wrapped) {
        // The true flag marks the wrapper as mutable, so its target connection may be replaced
        // later.
        super(wrapped, true);
        this.mode = 1;
        this.target = conn;
    }

    @Override  // android.view.inputmethod.InputConnectionWrapper
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        switch(this.mode) {
            case 1: {
                NotifyingEditText editText = (NotifyingEditText)this.target;
                View.OnKeyListener onKeyListener = editText.a;
                // Without a key listener, or when neither event is consumed, the text is deleted
                // normally; a consumed event returns true and skips the deletion.
                if(onKeyListener != null) {
                    // 67 is the delete key; both the down and the up event are always dispatched
                    boolean keyDownHandled = onKeyListener.onKey(editText, 67, new KeyEvent(0, 0x43));
                    if(editText.a.onKey(editText, 67, new KeyEvent(1, 0x43)) || keyDownHandled) {
                        return true;
                    }
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
            default: {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    @Override  // android.view.inputmethod.InputConnectionWrapper
    public boolean performPrivateCommand(String action, Bundle data) {
        switch(this.mode) {
            case 0: {
                boolean preventRegularBehavior = false;
                AttentionListener mAttentionListener = (AttentionListener)this.target;
                if(data != null) {
                    boolean isSupportAction;
                    // Both the AndroidX and the older support library command names are accepted,
                    // and the flag picks the matching key prefix for every extra read below.
                    if(TextUtils.equals("androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT", action)) {
                        isSupportAction = false;
                    }
                    else if(TextUtils.equals("android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT", action)) {
                        isSupportAction = true;
                    }
                    else {
                        // Unknown actions go straight to the wrapped connection without touching
                        // the listener.
                        return super.performPrivateCommand(action, data);
                    }
                    ResultReceiver contentResultReceiver = null;
                    try {
                        // The result receiver is read first, so that if a later read or
                        // commitContent throws, it still gets 0 before the exception is rethrown.
                        contentResultReceiver = (ResultReceiver)data.getParcelable(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_RESULT_RECEIVER" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_RESULT_RECEIVER");
                        Uri contentUri = (Uri)data.getParcelable(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI");
                        ClipDescription description = (ClipDescription)data.getParcelable(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION");
                        Uri linkUri = (Uri)data.getParcelable(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI");
                        int flags = data.getInt(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS");
                        Bundle bundle = (Bundle)data.getParcelable(isSupportAction ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_OPTS");
                        // The content URI and description are required; without them the command
                        // counts as unhandled, and the link URI may be null.
                        if(contentUri != null && description != null) {
                            preventRegularBehavior = mAttentionListener.commitContent(new ThirdLoginResultCallback(contentUri, description, linkUri), flags, bundle);
                        }
                    }
                    catch(Throwable th) {
                        if(contentResultReceiver != null) {
                            contentResultReceiver.send(0, null);
                        }
                        throw th;
                    }
                    if(contentResultReceiver != null) {
                        // Reports 1 when the listener handled the content and 0 otherwise.
                        contentResultReceiver.send((preventRegularBehavior ? 1 : 0), null);
                    }
                }
                // A null bundle also lands here unhandled and is passed to the wrapped connection.
                if(!preventRegularBehavior) {
                    return super.performPrivateCommand(action, data);
                }
                return true;
            }
            default: {
                return super.performPrivateCommand(action, data);
            }
        }
    }

    @Override  // android.view.inputmethod.InputConnectionWrapper
    public boolean sendKeyEvent(KeyEvent event) {
        switch(this.mode) {
            case 1: {
                NotifyingEditText editText = (NotifyingEditText)this.target;
                View.OnKeyListener onKeyListener = editText.a;
                // An event consumed by the listener returns true without reaching the wrapped
                // connection; otherwise it is sent on unchanged.
                return onKeyListener == null || !onKeyListener.onKey(editText, event.getKeyCode(), event) ? super.sendKeyEvent(event) : true;
            }
            default: {
                return super.sendKeyEvent(event);
            }
        }
    }
    public KeyOrContentInputConnection(InputConnection connection, AttentionListener attentionListener) {
        // Immutable wrapper in mode 0, which only changes how commit content commands are handled.
        super(connection, false);
        this.mode = 0;
        this.target = attentionListener;
    }

}
