package com.caltevio.mobile.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's own dialogs: a transparent window placed by {@link #getGravity()}, the content
 * inflated from {@link #getLayoutId()}, then the view hooks and {@link #initiate()}. A window
 * override ({@link #setupWindow}) sizes it; the default is full width, content height.
 */
public abstract class BaseCustomDialogFragment extends AppCompatDialogFragment {

    public Context mContext;
    public View mView;

    /** The content layout; dialogs that name it {@link #getLayoutResId()} give it there. */
    @LayoutRes
    public int getLayoutId() {
        return getLayoutResId();
    }

    @LayoutRes
    public int getLayoutResId() {
        return 0;
    }

    /** A dialog theme passed to {@code setStyle}, or 0 for the default. */
    public int getDialogStyle() {
        return 0;
    }

    /** Whether back and outside touches may close the dialog. */
    public boolean isDialogCancelable() {
        return true;
    }

    public void bindClickListeners() {
    }

    public void bindListeners() {
    }

    public void setupListeners() {
    }

    public void initListener() {
    }

    /** Sizes the window after {@link #setupWindow}; nothing by default. */
    public void configureWindow(Window window) {
    }

    public void applyWindowParams(Window window) {
    }

    public void applyWindowLayout(Window window) {
    }

    /** The window's last settings, under the name the lucky bag dialog overrides. */
    public void initWindow(Window window) {
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /** A window animation style, or 0 for none; by default {@link #getThemeStyle()}. */
    public int getAnimationStyle() {
        return getThemeStyle();
    }

    public int getThemeStyle() {
        return 0;
    }

    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /** The same choice under the names the audio PK dialogs override. */
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    public boolean isCancelOnTouchOutside() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    /** Whether the window spans the screen's width (else it wraps its content). */
    public boolean isFullWidth() {
        return true;
    }

    /** Whether the screen behind the dialog is dimmed. */
    public boolean shouldDimBackground() {
        return false;
    }

    /** The window's background colour; transparent by default. */
    public int getBackgroundColor() {
        return 0;
    }

    /** Whether a touch outside the dialog closes it (back closes it anyway). */
    public boolean isCancelableDialog() {
        return false;
    }

    /** Whether the dialog's window asks for no title bar. */
    public boolean shouldRequestNoTitle() {
        return false;
    }

    public void readArguments(Bundle arguments) {
    }

    /** Builds the content; by default inflates {@link #getLayoutId()}. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    /** The content under the name some room dialogs override; inflates {@link #getLayoutId()}. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void bindViews(View view) {
    }

    public void initiateView(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void initiate() {
    }

    public void setupWindow(Window window) {
        setWindowLayout(window);
    }

    public void setWindowLayout(Window window) {
        if (isFullScreen()) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(isFullWidth() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getDialogStyle() != 0) {
            setStyle(STYLE_NORMAL, getDialogStyle());
        }
        setCancelable(isDialogCancelable());
        readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside() || isCancelableDialog() || isCancelableOnTouchOutside() || isCancelOnTouchOutside());
        }
        mView = onCreateView(inflater, container);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initViews(view);
        bindViews(view);
        bindClickListeners();
        bindListeners();
        setupListeners();
        initListener();
        initiateView(view);
        onViewCreated(view);
        initiate();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        if (shouldDimBackground()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setGravity(getGravity());
        int animation = getAnimationStyle();
        if (animation != 0) {
            window.setWindowAnimations(animation);
        }
        setupWindow(window);
        configureWindow(window);
        applyWindowParams(window);
        applyWindowLayout(window);
        initWindow(window);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (shouldRequestNoTitle()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    /** Shows the dialog unless the manager has already saved its state. */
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

    public void toast(String message) {
        if (mContext != null) Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        if (mContext != null) Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
