/*
 * Click listener that asks the given status dialog fragment to retry its load by calling
 * onRetryLoad, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment;

public final class FragmentDismissClickListener implements View.OnClickListener {
    public final BaseMvpStatusDialogFragment fragment;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onRetryLoad();
    }

    public FragmentDismissClickListener(BaseMvpStatusDialogFragment baseMvpStatusDialogFragment) {
        fragment = baseMvpStatusDialogFragment;
    }
}
