package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;

public final class NetworkErrorClickListener implements View.OnClickListener {

    public final NetworkErrorFragment fragment;

    public NetworkErrorClickListener(NetworkErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // When offline, reload is skipped and a long toast is shown instead.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            ToastUtils.showToastRes(R.string.str_network_not_capable, 1);
        } else {
            View.OnClickListener reloadListener = this.fragment.clickListener;
            // The screen's listener (AbsStatusFragment.clickListener) reloads; the fragment's own
            // reloadListener is this listener, so reading it looped. Unset, the click does nothing.
            if (reloadListener != null) {
                reloadListener.onClick(view);
            }
        }
    }
}
