/*
 * Abstract View base that passes its three-argument constructor through unchanged and defines
 * DEFAULT_VALUE as 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewDefaults extends View {
    public static final int DEFAULT_VALUE = 0;

    public ViewDefaults(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
