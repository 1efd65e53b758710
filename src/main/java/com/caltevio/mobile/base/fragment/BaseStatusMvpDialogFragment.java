/*
 * Builds MVP dialog fragments that inflate a subclass layout into a transparent, scale-animated
 * window with full width and screen height. onAttach stores the context under both names, onCreate
 * passes any arguments to readArguments, and onViewCreated runs initView, onInitData and
 * onViewReady in order, with onInitData required of every subclass. Unlike
 * BaseMvpStatusDialogFragment there is no status area, disposable container or CacheHolder
 * registration. dismissDialog closes the progress dialog of whichever DialogManager the host
 * provides.
 */
package com.caltevio.mobile.base.fragment;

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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;

import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.ToastUtils;

/**
 * <p>MVP模式的Fragment</p>
 *
 */

public abstract class BaseStatusMvpDialogFragment< V extends MvpView, P extends MvpPresenter> extends AbstractMvpDialogFragment<V, P> {
    public Context context;
    /** The same context; the room dialogs read it under this name. */
    public Context mContext;

    /**
     * Created by dismissDialog only when the host activity supplies no DialogManager of its own,
     * then kept for later calls.
     */
    public DialogManager dialogManager = null;

    /**
     * fragment layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Abstract here, so every subclass must supply its data-loading step.
     */
    public abstract void onInitData();

    public void onViewReady() {
    }

    public void readArguments(Bundle args) {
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflated without attaching; the window's content view only supplies layout parameters.
        View view = inflater.inflate(getLayoutId(), (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowScaleAnimationStyle);
        window.setGravity(getGravity());
        // Overridable; the default uses full width and the screen height of the attached context.
        setDialogLayout(window);
        // Only BSGameWebDialog instances can be cancelled with back or an outside touch; all other
        // subclasses are not cancelable.
        setCancelable(this instanceof BSGameWebDialog);
        return view;
    }

    public void setDialogLayout(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are built before onInitData and onViewReady use them.
        initView(view);
        onInitData();
        onViewReady();
    }

    @Override
    public final void dismiss() {
        try {
            // Allowing state loss keeps a late dismiss from throwing after the host saved its
            // state.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toast(String content) {
        ToastUtils.showToast(1, content);
    }

    public final void toast(int resId) {
        ToastUtils.showToast(1, getString(resId));
    }

    /**
     * Uses the host activity's manager when it is a BaseActivity or BaseMvpActivity; otherwise a
     * non-cancelable manager is created once and reused.
     */
    public final void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getDialogManager().dismissDialog();
        } else if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).getDialogManager().dismissDialog();
        } else {
            if(dialogManager == null) {
                dialogManager = new DialogManager(activity);
                dialogManager.cancelable = false;
            }
            dialogManager.dismissDialog();
        }
    }

    @Override
    final public void show(FragmentManager manager, String tag) {
        // Manual add with state loss allowed, so showing after onSaveInstanceState does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
