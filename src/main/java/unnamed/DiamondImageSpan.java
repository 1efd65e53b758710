package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon (diamond, level, call) inside a line of text; verticalAlignment as ImageSpan's (2: centred). */
public class DiamondImageSpan extends ImageSpan {
    public DiamondImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
