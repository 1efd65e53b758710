/*
 * Forwards clicks to the click listener stored on the NoDataFragment, read at click time, and does
 * nothing when it is null.
 */
package unnamed;

import android.view.View;

import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;

public final class NoDataClickListener implements View.OnClickListener {
    public final NoDataFragment fragment;


    public NoDataClickListener(NoDataFragment mFragment) {
        this.fragment = mFragment;

    }

    @Override
    public final void onClick(View it) {
        View.OnClickListener onClickListener = this.fragment.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(it);
        }
    }
}
