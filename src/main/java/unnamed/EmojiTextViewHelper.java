/*
 * Gives a TextView emoji-related behaviour by forwarding each call to the ActivityUtils object
 * held as the payload of a Clock built around that view; every cast assumes the payload has that
 * type.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public final TextView textView;

    public final Clock helper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new Clock(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return ((ActivityUtils) this.helper.payload).applyFilters(inputFilterArr);
    }

    public final boolean isEnabled() {
        return ((ActivityUtils) this.helper.payload).hasPending();
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray typedArray = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableIds.emojiAttrs, i, 0);
        boolean z;
        try {
            // A missing attribute counts as enabled, and the TypedArray is recycled before the
            // value is applied.
            z = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        } finally {
            typedArray.recycle();
        }
        setEnabledInternal(z);
    }

    /**
     * Routes to the payload's setVisible, while setEnabledInternal routes to its setEnabled.
     */
    public final void setEnabled(boolean z) {
        ((ActivityUtils) this.helper.payload).setVisible(z);
    }

    public final void setEnabledInternal(boolean z) {
        ((ActivityUtils) this.helper.payload).setEnabled(z);
    }
}
