/*
 * Builds MVP dialog fragments that can show a loading or no-data screen in place of their content.
 * onAttach stores the context in both context fields and registers with CacheHolder, and onCreate
 * creates the disposable container and passes any arguments to readArguments. onCreateView then
 * inflates getLayoutId into a transparent window styled by overridable gravity, animation, layout
 * and cancelable hooks, and onViewCreated calls initView, onViewReady and onInitData in that
 * order. Status screens are child fragments swapped into the view with id status_layout under
 * STATUS_TAG. onDestroyView disposes subscriptions and unregisters from CacheHolder.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.room.avroom.dialog.apply.LinkMsMicroApplyListDialog;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;

import unnamed.CacheHolder;
import unnamed.ChildFragmentStackListener;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import io.reactivex.disposables.Disposable;
import unnamed.FragmentDismissClickListener;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.DialogLifecycleListener;
import unnamed.ToastUtils;

/**
 * <p>MVP模式的Fragment</p>
 *
 */

public abstract class BaseMvpStatusDialogFragment< V extends IMvpBaseView, P extends MvpPresenter> extends AbstractMvpDialogFragment<V, P> implements DialogLifecycleListener, ChildFragmentStackListener {

    /**
     * Used only when the host activity is neither a BaseActivity nor a BaseMvpActivity;
     * getDialogManager3 creates it on first need and reuses it afterwards.
     */
    public DialogManager dialogManager = null;

    /**
     * Created in onCreate, created again in onCreateView if missing, and disposed and set to null
     * in onDestroyView.
     */
    public CompositeDisposable disposables;

    @Override
    public final void addDisposable(Disposable dis) {
        // Before onCreate or after onDestroyView the field is null, so the disposable is not
        // tracked and this fragment will not dispose it.
        if (disposables != null) disposables.add(dis);
    }

    /**
     * Prefers the host activity's own DialogManager so dialogs are shared with the activity;
     * otherwise it falls back to one non-cancelable manager bound to the activity and cached in
     * dialogManager.
     */
    public final DialogManager getDialogManager3() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getDialogManager();
        } else if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) activity).getDialogManager();
        } else {
            if(dialogManager == null) {
                dialogManager = new DialogManager(activity);
                dialogManager.cancelable = false;
            }
            return dialogManager;
        }
    }

    public final void dismissDialog() {
        DialogManager dm = getDialogManager3();
        dm.dismissDialog();
    }

    public final void finish() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    /**
     * Returns false when detached, finishing or destroyed, logging the last two cases; an
     * exception thrown by these checks is logged and treated as alive. showLoading and showNoData
     * use it to skip fragment transactions on a dying activity.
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

    /**
     * Shared by showLoading, showNoData and dismissStatusFragment, so dismissStatusFragment finds
     * whichever status fragment was last committed.
     */
    public static final String STATUS_TAG = "STATUS_TAG";

    /**
     * fragment layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Passed on to NoDataFragment.newInstance; statusEnabled is a final field set to true, so this
     * returns true unless a subclass overrides it.
     */
    public boolean isStatusEnabled() {
        return statusEnabled;
    }

    public Context context;
    /** The same context; the room dialogs read it under this name. */
    public Context mContext;

    public abstract void initView(View view);

    public void onViewReady() {
    }

    public void onInitData() {
    }

    /**
     * The default retry only forwards to onRetryLoad, so a subclass can override either one.
     */
    public void onRetry() {
        onRetryLoad();
    }

    public void onRetryLoad() {

    }

    /**
     * Nothing shown is only logged, and transaction errors are printed, so calling this when no
     * status fragment exists has no effect. The commit tolerates state loss, so it also works
     * after the host has saved its state.
     */
    public final void dismissStatusFragment() {
        try {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment != null) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            } else {
                LogUtil.d("BaseStatusDialogFragment", "xuwakao, status fragment is NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readArguments(Bundle args) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Paired with CacheHolder.unregister in onDestroyView.
        CacheHolder.register(this);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.disposables = new CompositeDisposable();

        // Runs before any view exists, so fields set in readArguments are ready when initView
        // runs; with no arguments readArguments is not called at all.
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view can be destroyed and rebuilt without onCreate running again, and onDestroyView
        // nulls the field, so the container is recreated here for the new view.
        if (disposables == null) disposables = new CompositeDisposable();
        Window window = getDialog().getWindow();
        // The window's content view is passed only to supply layout parameters; attachToRoot is
        // false because the dialog attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(getWindowAnimationStyle());
        window.setGravity(getGravity());
        setDialogLayout(window);
        // By default only LinkMsMicroApplyListDialog instances are cancelable; other subclasses
        // override isCancelableDialog to change this.
        setCancelable(isCancelableDialog());
        return view;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCancelableDialog() {
        return this instanceof LinkMsMicroApplyListDialog;
    }

    public int getWindowAnimationStyle() {
        return R.style.WindowScaleAnimationStyle;
    }

    public void setDialogLayout(Window window) {
        // Defaults to full width and the full screen height reported by DensityUtils for the
        // attached context.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context));
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        CacheHolder.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs first so views exist before onViewReady and onInitData use them.
        initView(view);
        onViewReady();
        onInitData();
    }

    @Override
    public void dismiss() {
        try {
            // Dismissing with state loss allowed avoids the exception thrown after the host has
            // saved its state; any other failure is printed instead of crashing.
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

    @Override
    final public void show(FragmentManager manager, String tag) {
        // Replaces the framework show with a manual add committed with state loss allowed, so
        // showing after onSaveInstanceState does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public final boolean statusEnabled = true;

    public final void showLoading() {
        View root = getView();
        // Skipped when the activity is not alive, the view is not yet created, or the layout has
        // no status_layout; replace clears whatever that container held before adding the
        // LoadingFragment.
        if (!isActivityAlive() || root == null) {
            return;
        }
        final View statusLayout = root.findViewById(R.id.status_layout);
        if (statusLayout == null) {
            return;
        }

        Fragment fragment = new LoadingFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void showNoData(int imageRes, CharSequence msg) {
        View root = getView();
        if (!isActivityAlive()) {
            return;
        }
        // The subclass name becomes the log tag, so failures point to the concrete dialog.
        final String simpleName = getClass().getSimpleName();

        if (root == null) {
            LogUtil.e(simpleName, "xuwakao, showNoData view is NULL");
            return;
        }
        final View statusLayout = root.findViewById(R.id.status_layout);
        // A view without an id cannot be a replace target, so this also bails out.
        if (statusLayout == null || statusLayout.getId() == View.NO_ID) {
            LogUtil.e(simpleName, "xuwakao, had not set layout id ");
            return;
        }

        AbsStatusFragment fragment = NoDataFragment.newInstance(imageRes, msg, isStatusEnabled());
        // Clicks on the no-data screen are routed through a listener wrapping this dialog
        // fragment.
        fragment.clickListener = new FragmentDismissClickListener(this);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(statusLayout.getId(), fragment, STATUS_TAG);
        transaction.commitAllowingStateLoss();
    }

}
