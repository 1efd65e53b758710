package com.caltevio.mobile.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.DpUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;

import com.pelridor.erban.libcommon.base.AbstractMvpFragment;

import unnamed.PermissionGrantedListener;
import unnamed.DialogManager;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * Base of the app's plain fragments.
 * The view comes from {@link #getLayoutId()} (or {@link #createView}); then come, in this order,
 * {@link #onFindViews()}, {@link #onSetListener()} and {@link #initiate()}. Status views (loading,
 * no data, network error) go into the layout's {@code status_layout}. It sits on AbstractMvpFragment
 * so that BaseMvpFragment adds only the presenter's type: without {@code @CreatePresenter} no
 * presenter is made.
 */
public abstract class BaseFragment extends AbstractMvpFragment<IMvpBaseView, MvpPresenter> implements IMvpBaseView,
        SwipeRefreshLayout.OnRefreshListener, OnRefreshListener {

    public static final String STATUS_TAG = "STATUS_TAG";
    public final String TAG = getClass().getSimpleName();

    public Context mContext;
    public Context context;
    /** The host screen's context; the room and rank fragments read it under this name. */
    public Context hostContext;
    public FragmentActivity mActivity;
    /** The fragment's root view; both names point at it. */
    public View mView;
    public View rootView;

    /** Whether tapping the no-data or network-error view reloads. */
    public boolean statusEnabled = true;

    private DialogManager dialogManager;

    @LayoutRes
    public abstract int getLayoutId();

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    public void readArguments(Bundle bundle) {
        onParseArguments(bundle);
    }

    /** The arguments under the name the room's message list reads them. */
    public void onParseArguments(Bundle bundle) {
    }

    /** Subscriptions a fragment starts once its views and listeners are set. */
    public void onRegisterObservers() {
    }

    /** Builds the root view; by default inflates {@link #getLayoutId()}. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
        this.hostContext = context;
        this.mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = createView(inflater, container);
        rootView = mView;
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the fragment's @CoreEvent methods hear the cores while its views are there, as a screen's do (BaseActivity)
        ServiceLocator.addClient(this);
        onFindViews();
        onSetListener();
        onRegisterObservers();
        initiate();
    }

    @Override
    public void onDestroyView() {
        ServiceLocator.removeClient(this);
        super.onDestroyView();
        mView = null;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        super.onDestroy();
    }

    /** Pull to refresh lands here. */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /** Pull to refresh of a SmartRefreshLayout lands here. */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    public void refreshData() {
    }

    /** The host screen's dialog manager, or one of the fragment's own. */
    public DialogManager getDialogManager() {
        Activity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) activity).getDialogManager();
        }
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getDialogManager();
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager(activity);
        }
        return dialogManager;
    }

    /** Moves a view at the top of a full-screen layout below the status bar (its top margin grows by the bar's height). */
    public void fitStatusBar(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += DpUtil.getStatusBarHeight(view.getContext());
        view.setLayoutParams(lp);
    }

    public void dismissDialog() {
        getDialogManager().dismissDialog();
    }

    /** Asks the host screen for the permissions (its checkPermission): listener runs once they are all held. */
    public void requestPermission(PermissionGrantedListener listener, int rationaleRes, String... perms) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkPermission(listener, rationaleRes, perms);
        }
    }

    public void toast(String message) {
        ToastUtils.showToast(0, message);
    }

    public void toast(int resId) {
        ToastUtils.showToastRes(resId, 0);
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    public boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void showDialogFragment(DialogFragment dialog) {
        if (dialog == null || !isAdded() || !isActivityAlive()) return;
        FragmentManager fm = getChildFragmentManager();
        if (fm.isStateSaved()) return;
        dialog.show(fm, dialog.getClass().getSimpleName());
    }

    // ---- status views in the layout's status_layout ----

    public boolean shouldShowNetworkError() {
        return true;
    }

    public void showLoading() {
        showStatus(new LoadingFragment());
    }

    public void showNoData() {
        showNoData(0, null);
    }

    public void showNoData(int imageRes, CharSequence msg) {
        AbsStatusFragment fragment = NoDataFragment.newInstance(imageRes, msg, statusEnabled);
        fragment.clickListener = v -> onReloadData();
        showStatus(fragment);
    }

    public void showNetworkErr() {
        if (!shouldShowNetworkError()) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClickReload", statusEnabled);
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        fragment.setArguments(bundle);
        fragment.clickListener = v -> onReloadData();
        showStatus(fragment);
    }

    /** Called when the no-data or network-error view is tapped. */
    public void onReloadData() {
        hideStatus();
        refreshData();
    }

    public void hideStatus() {
        dismissStatusFragment();
    }

    public void dismissStatusFragment() {
        if (!isAdded()) return;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void showStatus(Fragment fragment) {
        View root = getView();
        if (root == null || !isActivityAlive()) {
            LogUtil.e(TAG, "status view asked for without a view");
            return;
        }
        View statusLayout = root.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() == View.NO_ID) {
            LogUtil.e(TAG, "no status_layout in this fragment");
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}
