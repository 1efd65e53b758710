/*
 * Sets a StaticLayout builder's text direction to the heuristic obtained from the TextView's
 * getTextDirectionHeuristic method, called by name through TextAutoSizer.invokeWithDefault with
 * FIRSTSTRONG_LTR supplied as the default value.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class DirectionStaticLayoutHelper extends TextAutoSizerImpl {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        TextDirectionHeuristic textDirectionHeuristic = (TextDirectionHeuristic)
                TextAutoSizer.invokeWithDefault(textView, "getTextDirectionHeuristic",
                        TextDirectionHeuristics.FIRSTSTRONG_LTR);
        builder.setTextDirection(textDirectionHeuristic);
    }
}
