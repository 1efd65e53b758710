package com.caltevio.mobile.base.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app dialogs that are placed by their style: styles 1 and 3 sit at the bottom,
 * the others (0, 2) in the centre. The content comes from {@link #getLayoutId()}; then the view
 * hooks run, then the listeners, then {@link #initData()}.
 */
public abstract class BaseAppDialogFragment extends AppCompatDialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public int getDialogStyle() {
        return 0;
    }

    public int getDialogType() {
        return getDialogStyle();
    }

    public int getDialogGravity() {
        int type = getDialogType();
        return type == 1 || type == 3 ? Gravity.BOTTOM : Gravity.CENTER;
    }

    public void readArguments(Bundle args) {
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void initListeners(View view) {
    }

    public void setListeners(View view) {
    }

    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initView(view);
        initListeners(view);
        setListeners(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(0));
        int gravity = getDialogGravity();
        window.setGravity(gravity);
        int width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved() || isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) return;
        dismissAllowingStateLoss();
    }
}
