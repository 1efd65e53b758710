package unnamed;

import android.view.View;

import com.pelridor.erban.libcommon.common.fragment.ReloadFragment;

public final class ReloadClickListener implements View.OnClickListener {
    public final ReloadFragment fragment;

    public ReloadClickListener(ReloadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tap to the fragment's listener read at click time (as NoDataClickListener does);
     * nothing happens when it is null.
     */
    @Override
    public final void onClick(View it) {
        View.OnClickListener onClickListener = this.fragment.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(it);
        }
    }
}
