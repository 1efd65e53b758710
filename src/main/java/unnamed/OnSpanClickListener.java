package unnamed;

import android.view.View;

/** A span that acts on a tap; ClickableSpanMovement calls it when the tap lands on the span. */
public interface OnSpanClickListener {
    void onClick(View view);
}
