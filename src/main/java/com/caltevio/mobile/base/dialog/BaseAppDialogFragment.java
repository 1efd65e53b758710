/*
 * A dialog fragment base that resolves its layout, placement and setup steps through chains of
 * overridable methods. Each chain falls through to one default, so a subclass may override
 * whichever name it uses and the rest still reach it. onCreate hands over the arguments,
 * onCreateView inflates the layout, onViewCreated runs the no-op hooks in a fixed order, and
 * onStart styles the window each time the dialog starts. show and dismiss are guarded against
 * fragment state errors.
 */
package com.caltevio.mobile.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
    public int getLayoutId() {
        // The chain is getLayoutId, then getLayoutResId, then getLayoutRes; the highest override
        // wins. If none is overridden the id is 0, so a subclass must supply a layout through one
        // of the three.
        return getLayoutResId();
    }

    /** The room dialogs name their layout hook getLayoutResId or getLayoutRes. */
    @LayoutRes
    public int getLayoutResId() {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    public int getDialogStyle() {
        return getDialogMode();
    }

    public int getDialogMode() {
        return 0;
    }

    /** Window animations of the dialog; 0 keeps the theme's. */
    public int getAnimationStyle() {
        return 0;
    }

    public int getDialogType() {
        // Same fall-through for the type: getDialogType, then getDialogStyle, then getDialogMode,
        // which defaults to 0.
        return getDialogStyle();
    }

    public int getDialogGravity() {
        // Example: a subclass returning 3 from getDialogMode reaches here as 3 and gets
        // Gravity.BOTTOM; the default 0 gives Gravity.CENTER.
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

    // the same hooks under the names the room dialogs override: views, listeners, then data
    public void initBinding(View view) {
    }

    public void prepareView(View view) {
    }

    public void bindViews(View view) {
    }

    public void setupViews(View view) {
    }

    public void setupDialogView(View view) {
    }

    public void setupHeader(View view) {
    }

    public void setupNavHost(View view) {
    }

    public void setupListeners(View view) {
    }

    public void observeViewModel(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void bindData() {
    }

    public void loadData() {
    }

    public void loadRankData() {
    }

    public void refreshRanks() {
    }

    public void onViewReady() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no bundle was set, and readArguments then receives that null.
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
        // View lookups run first, then listeners, then data loads, so later hooks can rely on
        // views found by earlier ones.
        initBinding(view);
        initViews(view);
        initView(view);
        prepareView(view);
        bindViews(view);
        setupViews(view);
        setupDialogView(view);
        setupHeader(view);
        setupNavHost(view);
        // This calls the one-argument overload, not this method again.
        onViewCreated(view);
        initListeners(view);
        setListeners(view);
        setupListeners(view);
        observeViewModel(view);
        initData();
        bindData();
        loadData();
        loadRankData();
        refreshRanks();
        onViewReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog or window (for instance when the fragment is not shown as a dialog) leaves the
        // styling undone.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getAnimationStyle() != 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        int gravity = getDialogGravity();
        window.setGravity(gravity);
        // Bottom dialogs span the full width; centred ones wrap their content.
        int width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // show commits a transaction, which throws once state is saved; isAdded stops the same
        // instance being added twice.
        if (manager.isStateSaved() || isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // A null manager means the fragment is not attached; dismissing with state loss avoids the
        // throw after state is saved.
        if (getFragmentManager() == null) return;
        dismissAllowingStateLoss();
    }
}
