/*
 * Shows a reload view with an icon and a tip, both given as resource ids, and always sends taps on
 * the view to the reload listener. The ids come from saved state, then from the arguments, then
 * from defaults. Any id of zero or less is replaced by its default, and onSaveInstanceState stores
 * the resolved ids under the same keys.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevio.mobile.R;

import unnamed.ColorUtils;
import unnamed.ReloadClickListener;

public class ReloadFragment extends AbsStatusFragment {

    public final ReloadClickListener reloadListener = new ReloadClickListener(this);
    public int tipResId;
    public int drawableResId;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater from = LayoutInflater.from(getActivity());
        View build = from.inflate(R.layout.fragment_reload, viewGroup, false);
        // Unlike NoDataFragment, each missing key gets its own default here, so a bundle without
        // TIP_PARAM still shows click_screen_reload.
        if (bundle != null) {
            tipResId = bundle.getInt("TIP_PARAM", R.string.click_screen_reload);
            drawableResId = bundle.getInt("DRAWABLE_PARAM", R.drawable.icon_error);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                tipResId = arguments.getInt("TIP_PARAM", R.string.click_screen_reload);
                drawableResId = arguments.getInt("DRAWABLE_PARAM", R.drawable.icon_error);
            } else {
                tipResId = R.string.click_screen_reload;
                drawableResId = R.drawable.icon_error;
            }
        }
        // An id of 0 is not a valid resource, so, for example, arguments holding TIP_PARAM 0 end
        // with click_screen_reload.
        if (tipResId <= 0) {
            tipResId = R.string.click_screen_reload;
        }
        if (drawableResId <= 0) {
            drawableResId = R.drawable.icon_error;
        }
        ImageView errorIcon = build.findViewById(R.id.reload_icon);
        // No try here, unlike NoDataFragment, so a bad drawable id is not caught.
        errorIcon.setImageDrawable(ColorUtils.getDrawable(errorIcon.getContext(), drawableResId));
        TextView errorText = build.findViewById(R.id.error_text);
        // getString throws if tipResId names no string resource, because the fallback only checks
        // the sign.
        errorText.setText(getString(tipResId));
        build.setOnClickListener(reloadListener);
        return build;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TIP_PARAM", tipResId);
        outState.putInt("DRAWABLE_PARAM", drawableResId);
    }
}
