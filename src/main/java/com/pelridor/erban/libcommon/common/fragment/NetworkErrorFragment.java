/*
 * Shows a network-error view and, unless the isClickReload flag is false, sends a tap anywhere on
 * it to the reload listener. The flag comes from saved state when present, otherwise from the
 * arguments, and is true when neither holds it.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltevio.mobile.R;

import unnamed.NetworkErrorClickListener;

public class NetworkErrorFragment extends AbsStatusFragment {

    /**
     * Built once with the fragment itself, so this one listener serves every view the fragment
     * inflates.
     */
    public final NetworkErrorClickListener reloadListener = new NetworkErrorClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The passed inflater is not used; inflating with attachToRoot false leaves adding the
        // view to the container to the fragment system.
        LayoutInflater from = LayoutInflater.from(getActivity());
        View build = from.inflate(R.layout.fragment_network_error, viewGroup, false);
        boolean isClickReload = true;
        // Saved state wins over arguments, though onSaveInstanceState here never writes
        // "isClickReload", so arguments are used when the saved state lacks it.
        if (bundle != null && bundle.containsKey("isClickReload")) {
            isClickReload = bundle.getBoolean("isClickReload", true);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                isClickReload = arguments.getBoolean("isClickReload", true);
            }
        }
        if (isClickReload) {
            build.setOnClickListener(reloadListener);
        }
        return build;
    }
}
