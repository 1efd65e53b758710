/*
 * Adds emoji handling to an EditText by wrapping its key listener and input connection, and by
 * switching an enabled flag kept in the edit state that the attacher holds. The constructor builds
 * the attacher for the text field. loadAttributes reads the enabled flag from styled attributes
 * and hands it to applyEnabled. A real change of the flag first drops any pending init callback
 * from the shared registry under its write lock; turning the flag on then reapplies the state with
 * the registry's metadata version.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {
    public final EmojiAttacher helper;
    public final EditText editText;

    public static boolean isNotNumericListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }

    /**
     * Numeric listeners, listeners that are already EmojiKeyListener, and null come back
     * unchanged; any other listener is returned wrapped in a new EmojiKeyListener.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return isNotNumericListener(keyListener) ? keyListener instanceof NumberKeyListener ? keyListener : new EmojiKeyListener(keyListener) : keyListener;
        }
        return keyListener;
    }

    public final boolean isEnabled() {
        return ((EmojiEditState) ((PurchaseStateHandler) this.helper.state).editState).enabled;
    }

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.helper = new EmojiAttacher(editText);
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        // Stays enabled when the attribute is not set in XML.
        boolean enabled = true;
        // Resolves attributes from the XML set and the given default style attribute, with no
        // default style resource.
        TypedArray obtainStyledAttributes = this.editText.getContext().obtainStyledAttributes(attributeSet, StyleableIds.emojiAttrs, i, 0);
        try {
            // index 14 holds the emoji enabled flag
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the value throws.
            obtainStyledAttributes.recycle();
        }
        applyEnabled(enabled);
    }

    /**
     * Returns null for a null connection and the same object if it is already an
     * EmojiInputConnection; otherwise it returns a new wrapper bound to the attacher's text field.
     */
    public final EmojiInputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputConnection inputConnection2;
        if (inputConnection == null) {
            inputConnection2 = null;
        } else {
            PurchaseStateHandler purchaseStateHandler = (PurchaseStateHandler) this.helper.state;
            inputConnection2 = inputConnection;
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection2 = new EmojiInputConnection(editorInfo, inputConnection, (EditText) purchaseStateHandler.editText);
            }
        }
        return (EmojiInputConnection) inputConnection2;
    }

    public final void applyEnabled(boolean enabled) {
        EmojiEditState emojiEditState = (EmojiEditState) ((PurchaseStateHandler) this.helper.state).editState;
        // Does nothing when the flag already matches, so repeated calls neither touch the registry
        // nor reapply the state.
        if (emojiEditState.enabled != enabled) {
            if (emojiEditState.initCallback != null) {
                EmojiCompatRegistry registry = EmojiCompatRegistry.getInstance();
                PreconditionUtils.checkNotNull(emojiEditState.initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                // The write lock keeps readers of the registry's callback list out while the
                // callback is removed.
                lock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(emojiEditState.initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            emojiEditState.enabled = enabled;
            if (enabled) {
                // Only enabling reapplies the state, using the stored maximum emoji count and the
                // registry's current metadata version.
                EmojiEditState.apply(emojiEditState.maxEmojiCount, EmojiCompatRegistry.getInstance().getMetadataVersion());
            }
        }
    }
}
