/*
 * Dialog subclass whose only addition is a constructor taking a context and a theme resource id.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
