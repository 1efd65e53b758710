/*
 * Base for centred, non-cancelable dialogs with a transparent window background, whose content
 * view comes from getLayoutResId. onCreate passes any arguments bundle to handleArguments before
 * the view is built. show and dismiss both use the calls that allow state loss, so they do not
 * throw if the host has already saved its state.
 */
package com.caltevio.mobile.ui.home.dynamic.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


public abstract class BaseDialogFragment<T> extends AppCompatDialogFragment {

    /** The confirm button's action, set by the screen that shows the dialog. */
    public View.OnClickListener listener;

    @Override
    public final void dismiss() {
        try {
            if (listener != null) {
                // Dropping the listener on dismiss stops the closed dialog from holding on to the
                // showing screen's action.
                listener = null;
            }
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = null;
        // Needs the dialog to exist. The content frame only supplies layout params, since the view
        // is inflated with attach set to false.
        Window window = getDialog().getWindow();
        ViewGroup group = window.findViewById(android.R.id.content);
        if (getLayoutResId() != 0) {
            inflate = inflater.inflate(getLayoutResId(), group, false);
        }
        setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Returns null when getLayoutResId returns 0, so subclasses must override it to show
        // anything.
        return inflate;
    }

    //获取当前弹窗的ContentView
    public int getLayoutResId() {
        return 0;
    }

    //处理activity往dialog传递的参数
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        FragmentTransaction t = manager.beginTransaction();
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Container id 0 adds the fragment without placing it in any view, so it appears only as a
        // dialog.
        t.add(0, this, tag);
        t.commitAllowingStateLoss();
    }
}
