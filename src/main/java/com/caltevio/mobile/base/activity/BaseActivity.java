package com.caltevio.mobile.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.content.pm.PackageManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.base.AbstractMvpActivity;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.PermissionGrantedListener;
import unnamed.DialogManager;
import unnamed.BackPressClickListener;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ToastUtils;

/**
 * Base of the screens that have no presenter: the shared dialog manager, the toolbar back button,
 * the keyboard, the back press hook and the status views (loading, no data, network error) shown
 * in the layout's {@code status_layout}. It sits on AbstractMvpActivity so that BaseMvpActivity
 * adds only the presenter's type: without {@code @CreatePresenter} no presenter is made.
 */
public abstract class BaseActivity extends AbstractMvpActivity<IMvpBaseView, MvpPresenter> implements IMvpBaseView {

    public static final String STATUS_TAG = "STATUS_TAG";

    private DialogManager mDialogManager;

    /** Runs once the permissions asked for by checkPermission are all granted. */
    private PermissionGrantedListener mPermissionListener;

    private static final int PERMISSION_REQUEST_CODE = 0x7f;

    /** Each screen says what its loading state looks like (most do nothing). */
    public abstract void showLoading(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (needSteepStateBar()) {
            setStatusBar();
        }
        super.onCreate(savedInstanceState);
        // the screen's @CoreEvent methods (onLogin, onLoginFail, onNeedLogin, ...) hear the cores, as BaseMvvmActivity's do
        ServiceLocator.addClient(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The keyboard is hidden first; the screen finishes unless onBackPressedContent
                // consumed the press.
                hideIME();
                if (!onBackPressedContent()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.removeClient(this);
        if (mDialogManager != null) {
            mDialogManager.release();
            mDialogManager = null;
        }
        super.onDestroy();
        LogUtil.i(getClass().getName(), "onDestroy");
    }

    /** Created on first use; onDestroy releases it. */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        return mDialogManager;
    }

    public void dismissDialog() {
        getDialogManager().dismissDialog();
    }

    public boolean blackStatusBar() {
        return true;
    }

    public boolean needSteepStateBar() {
        return true;
    }

    /** Draws the content under a transparent status bar, with dark or light icons. */
    public void setStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (blackStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Pushes a title view below the status bar drawn over the content. */
    public void fixTitleBar(View titleBar) {
        if (titleBar == null) return;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public boolean onBackPressedContent() {
        return false;
    }

    public void back(AppToolBar toolBar) {
        toolBar.setOnBackBtnListener(new BackPressClickListener(this));
    }

    /** The view closes the screen when tapped, as the toolbar's back does. */
    public void back(View view) {
        view.setOnClickListener(new BackPressClickListener(this));
    }

    public boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    public void hideIME() {
        View view = getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideIME(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows the soft keyboard for the focused view, or hides it (the login and phone screens call
     * showKeyboard(false) on resume).
     */
    public void showKeyboard(boolean show) {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view == null || imm == null) return;
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void toast(String message) {
        ToastUtils.showToast(0, message);
    }

    public void toast(int resId) {
        ToastUtils.showToastRes(resId, 0);
    }

    /** Shows a dialog fragment unless the screen is already going away. */
    public void showDialogFragment(DialogFragment dialog) {
        if (dialog == null || !isValid()) return;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        dialog.show(fm, dialog.getClass().getSimpleName());
    }

    // ---- permissions ----

    /**
     * Runs listener at once when every permission is held; otherwise asks for the missing ones and
     * keeps listener for the grant. rationaleRes is the text shown when they are denied.
     */
    public void checkPermission(PermissionGrantedListener listener, int rationaleRes, String... perms) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.run();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        } else if (mPermissionListener != null && !granted.isEmpty()) {
            mPermissionListener.run();
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    // ---- status views in the layout's status_layout ----

    public void showLoading() {
        showStatus(new LoadingFragment());
    }

    public void showNoData() {
        showNoData(0, null);
    }

    public void showNoData(int imageRes, CharSequence msg) {
        AbsStatusFragment fragment = NoDataFragment.newInstance(imageRes, msg, true);
        fragment.clickListener = v -> onReloadData();
        showStatus(fragment);
    }

    public void showNetworkErr() {
        AbsStatusFragment fragment = new NetworkErrorFragment();
        fragment.clickListener = v -> onReloadData();
        showStatus(fragment);
    }

    public void showReload() {
        showNetworkErr();
    }

    /** Called when the no-data or network-error view is tapped. */
    public void onReloadData() {
    }

    public void hideStatus() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null && isValid()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void showStatus(Fragment fragment) {
        View statusLayout = findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() == View.NO_ID || !isValid()) {
            LogUtil.e(getClass().getSimpleName(), "no status_layout in this screen");
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}
