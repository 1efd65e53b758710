/*
 * Popup dialog that inflates the join-match description layout and, in initView, copies
 * description into its tv_desc text view.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.caltevio.mobile.R;

public final class JoinMatchDescDialog extends BasePopupDialog {
    public static final int DEFAULT_KIND;
    public String description;

    static {
        DEFAULT_KIND = 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_join_match_desc;
    }

    @Override
    public final void initView() {
        String str = this.description;
        // description is read only here, so it must be set before initView runs; null or empty
        // text leaves the layout's own text in place.
        if (str != null && str.length() != 0) {
            TextView textView = (TextView) findViewById(R.id.tv_desc);
            if (textView != null) {
                textView.setText(str);
            }
        }
    }

    public JoinMatchDescDialog(Context context) {
        super(context);
    }
}
