/*
 * Shows an empty-list view with a picture and a tip, and can reload on a tap. newInstance packs
 * the picture, tip and tap flag into arguments. onCreateView reads them from saved state first,
 * then from the arguments, then from built-in defaults. onSaveInstanceState writes the values in
 * use under the same keys, so a recreated view keeps them. An empty tip or a picture id of zero or
 * less falls back to a default, and onDestroyView detaches the tap listener and clears
 * clickListener.
 */
package com.pelridor.erban.libcommon.common.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;

import unnamed.ColorUtils;
import unnamed.NoDataClickListener;

public class NoDataFragment extends AbsStatusFragment {

    public final NoDataClickListener reloadListener = new NoDataClickListener(this);
    public CharSequence tipText;
    public int drawableRes;
    private boolean isClickReload = true;

    /** The no-data view with the given picture and tip (0 and empty take the defaults). */
    public static NoDataFragment newInstance(int drawableRes, CharSequence tip) {
        return newInstance(drawableRes, tip, true);
    }

    /** As above; with isClickReload false a tap on the view does not reload. */
    public static NoDataFragment newInstance(int drawableRes, CharSequence tip, boolean isClickReload) {
        NoDataFragment fragment = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt("DRAWABLE_PARAM", drawableRes);
        args.putCharSequence("TIP_PARAM", tip);
        args.putBoolean("isClickReload", isClickReload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater from = LayoutInflater.from(getActivity());
        View build = from.inflate(R.layout.fragment_no_data1, viewGroup, false);
        // Saved state is read as a whole: a missing key there gives a null tip or the default
        // picture, and the fallbacks below still apply.
        if (bundle != null) {
            tipText = bundle.getCharSequence("TIP_PARAM");
            drawableRes = bundle.getInt("DRAWABLE_PARAM", R.mipmap.icon_yu_chat_list_empty);
            isClickReload = bundle.getBoolean("isClickReload", true);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                tipText = arguments.getCharSequence("TIP_PARAM");
                drawableRes = arguments.getInt("DRAWABLE_PARAM", R.mipmap.icon_yu_chat_list_empty);
                isClickReload = arguments.getBoolean("isClickReload", true);
            } else {
                // Without arguments the picture defaults to R.drawable.content_empty, while a
                // missing key in arguments or saved state gives the mipmap icon instead.
                isClickReload = true;
                tipText = getString(R.string.no_list_data);
                drawableRes = R.drawable.content_empty;
            }
        }
        if (isClickReload) {
            build.setOnClickListener(reloadListener);
        }

        // Covers both null and empty tips; for example, newInstance(0, "") ends with the
        // no_list_data string and, through the next check, the mipmap icon.
        if (tipText == null || tipText.length() <= 0) {
            tipText = getString(R.string.no_list_data);
        }
        if (drawableRes <= 0) {
            drawableRes = R.mipmap.icon_yu_chat_list_empty;
        }
        ImageView dataIcon = build.findViewById(R.id.no_data_icon);
        Drawable drawable = null;

        // A failing drawable lookup is only logged, and the icon keeps whatever the layout gave
        // it.
        try {
            drawable = ColorUtils.getDrawable(dataIcon.getContext(), drawableRes);
        } catch (Exception e) {
            LogUtil.i("NoDataFragment", e.getMessage());
        }
        if (drawable != null) {
            dataIcon.setImageDrawable(drawable);
        }
        TextView dataText = build.findViewById(R.id.no_data_text);
        dataText.setText(tipText);
        return build;
    }

    @Override
    public final void onDestroyView() {
        // The tap listener is removed from the root view before teardown, so the view no longer
        // points at this fragment's listener.
        View view = getView();
        if (view != null) {
            view.setOnClickListener(null);
        }
        setClickListener(null);
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The saved values are the resolved ones, with the fallbacks already applied, so a restore
        // skips the argument path entirely.
        super.onSaveInstanceState(outState);
        outState.putCharSequence("TIP_PARAM", tipText);
        outState.putInt("DRAWABLE_PARAM", drawableRes);
        outState.putBoolean("isClickReload", isClickReload);
    }
}
