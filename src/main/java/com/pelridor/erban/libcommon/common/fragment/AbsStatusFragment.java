package com.pelridor.erban.libcommon.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class AbsStatusFragment extends Fragment {

    /**
     * Public so the click listener classes can read it; cleared in NoDataFragment.onDestroyView.
     */
    public View.OnClickListener clickListener;

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
