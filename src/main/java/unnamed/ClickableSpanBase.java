/*
 * Abstract ClickableSpan that leaves onClick for subclasses to implement.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableSpanBase extends ClickableSpan {
    @Override
    public abstract void onClick(View view);
}
