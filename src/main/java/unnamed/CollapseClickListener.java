/*
 * Forwards each click on the view it is set on to collapseTranslate of the message view holder it
 * was built with.
 */
package unnamed;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
    public final NoticeMsgViewHolder host;

    public CollapseClickListener(final NoticeMsgViewHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        host.collapseTranslate();
    }
}
