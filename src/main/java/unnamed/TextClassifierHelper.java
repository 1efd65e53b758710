/*
 * Wraps one AppCompatEditText and forwards text classifier reads and writes to it through that
 * class's static access$001 and access$101 methods, passing the wrapped instance. It keeps no
 * classifier of its own.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;

import androidx.appcompat.widget.AppCompatEditText;

public final class TextClassifierHelper {
    public final AppCompatEditText editText;

    public TextClassifierHelper(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
    }

    public final TextClassifier getTextClassifier() {
        TextClassifier textClassifier;
        textClassifier = AppCompatEditText.access$001(this.editText);
        return textClassifier;
    }

    public final void setTextClassifier(TextClassifier textClassifier) {
        AppCompatEditText.access$101(this.editText, textClassifier);
    }
}
