/*
 * Provides a non-MVP dialog fragment that always inflates layout_webview_bottom_sheet into a
 * transparent, scale-animated window sized to content width and full screen height. onAttach
 * stores the context under both field names, onCreate passes any arguments to readArguments, and
 * onViewCreated calls initView, onInitData and onViewReady in that order, unlike
 * BaseMvpStatusDialogFragment, which runs onViewReady before onInitData. Showing and dismissing
 * both commit with state loss allowed.
 */
package com.caltevio.mobile.base.fragment;

import android.app.Activity;
import android.content.Context;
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

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment;

import unnamed.DensityUtils;
import unnamed.DialogLifecycleListener;

public abstract class BaseStatusDialogFragment extends AppCompatDialogFragment implements DialogLifecycleListener {
    public void readArguments(Bundle args) {
    }

    public abstract void initView(View view);

    public void onInitData() {
    }

    public void onViewReady() {
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public Context context;
    /** The same context; the web dialogs read it under this name. */
    public Context mContext;

    /**
     * Returns false when detached, finishing or destroyed; an exception during the checks is
     * logged and treated as alive.
     */
    public final boolean isActivityAlive() {
        try {
            Activity activity = getActivity();
            if (activity == null) return false;
            if (activity.isFinishing()) {
                LogUtil.w("BaseStatusDialogFragment", "activity is finishing");
                return false;
            }
            if (activity.isDestroyed()) {
                LogUtil.w("BaseStatusDialogFragment", "activity is isDestroyed");
                return false;
            }
        } catch (Exception e) {
            LogUtil.w("BaseStatusDialogFragment", e);
            return true;
        }
        return true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments runs only when arguments exist, before the view is created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The layout is fixed here rather than taken from a subclass hook, so every subclass
        // shares this bottom sheet and fills it in initView.
        View view = inflater.inflate(R.layout.layout_webview_bottom_sheet, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowScaleAnimationStyle);
        window.setGravity(getGravity());
        // Width wraps the content here, while the MVP bases use full width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.getScreenHeight(context));
        // Only AppGameWebFragment instances close on a touch outside the dialog; every other
        // subclass keeps the dialog open.
        if (this instanceof AppGameWebFragment) {
            getDialog().setCanceledOnTouchOutside(true);
        } else {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // final, so subclasses cannot change this order: data loading in onInitData runs before
        // onViewReady.
        initView(view);
        onInitData();
        onViewReady();
    }

    @Override
    final public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed lets the dialog be shown even after the host saved
        // its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void dismiss() {
        try {
            // Avoids the exception after state is saved; other failures are printed rather than
            // rethrown.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
