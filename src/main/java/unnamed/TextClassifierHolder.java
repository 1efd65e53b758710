/*
 * Plain mutable pair of a TextView and a TextClassifier, with no behaviour.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextView textView;
    public TextClassifier classifier;
}
