package com.pelridor.erban.libcommon.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevio.mobile.R;

/**
 * The loading view that the screens put into their status_layout while a page loads: a spinner,
 * with the picture and the tip text given to newInstance when they are set (0 means none).
 */
public class LoadingFragment extends AbsStatusFragment {

    public int drawableRes;
    public int tipRes;

    public static LoadingFragment newInstance(int drawableRes, int tipRes) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt("DRAWABLE_PARAM", drawableRes);
        args.putInt("TIP_PARAM", tipRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading, container, false);
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        if (args != null) {
            drawableRes = args.getInt("DRAWABLE_PARAM", 0);
            tipRes = args.getInt("TIP_PARAM", 0);
        }
        ImageView icon = view.findViewById(R.id.loading_icon);
        if (drawableRes > 0) {
            icon.setImageResource(drawableRes);
            icon.setVisibility(View.VISIBLE);
        }
        TextView tip = view.findViewById(R.id.loading_tip);
        if (tipRes > 0) {
            tip.setText(tipRes);
            tip.setVisibility(View.VISIBLE);
        }
        // The loading view takes the taps so that the page under it can't be used meanwhile.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("DRAWABLE_PARAM", drawableRes);
        outState.putInt("TIP_PARAM", tipRes);
    }
}
