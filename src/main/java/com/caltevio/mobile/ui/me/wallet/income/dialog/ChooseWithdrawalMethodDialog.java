/*
 * A bottom-anchored dialog that offers two withdrawal choices, each with an icon and a label, plus
 * a close icon. The base class builds it from getLayoutId and getDialogStyle and calls
 * initListeners, which sends all five views to onClick. Every click ends in
 * dismissAllowingStateLoss. onViewCreated then stretches the window to full width at the bottom of
 * the screen, and show adds the fragment with an open transition and a back stack entry.
 */
package com.caltevio.mobile.ui.me.wallet.income.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment;

import androidx.fragment.app.FragmentTransaction;

public class ChooseWithdrawalMethodDialog extends BaseAppDialogFragment implements View.OnClickListener {

    @Override
    public final int getDialogStyle() {
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_choose_method_to_withdrawal;
    }

    @Override
    public final void initView(View view) {
    }

    @Override
    public final void initListeners(View view) {
        // The fragment itself is the single listener, so onClick tells the five views apart only
        // by id.
        view.findViewById(R.id.ivPayOnNeer).setOnClickListener(this);
        view.findViewById(R.id.tvPayOnNeer).setOnClickListener(this);
        view.findViewById(R.id.ivTradeUnionPresident).setOnClickListener(this);
        view.findViewById(R.id.tvTradeUnionPresident).setOnClickListener(this);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_dialog) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ivPayOnNeer
                || v.getId() == R.id.tvPayOnNeer) {
        } else if (v.getId() == R.id.ivTradeUnionPresident
                || v.getId() == R.id.ivTradeUnionPresident) {
        }

        // Every branch reaches this line, so any click closes the dialog; the state-loss variant
        // still works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                WindowManager.LayoutParams wl = window.getAttributes();
                // Full width, content height and bottom gravity make the window a bottom sheet;
                // the changed attributes take effect only through setAttributes.
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM;
                window.setAttributes(wl);
            }
        }
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        // The open animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        // The back stack entry has no name, so Back pops the dialog; the value returned is the
        // commit's back stack id.
        transaction.addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
}
