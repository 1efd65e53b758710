/*
 * Click listener that calls onReloadData on the held BaseMvpFragment for every click, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.base.fragment.BaseMvpFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final BaseMvpFragment fragment;

    public FragmentClickListener(BaseMvpFragment baseMvpFragment) {
        this.fragment = baseMvpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onReloadData();
    }
}
