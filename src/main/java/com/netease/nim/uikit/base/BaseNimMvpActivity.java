/*
 * Base activity that sets up window behaviour and shared helpers for screens built on the MVP base
 * class. Before the superclass onCreate, it applies the immersive status bar and the orientation
 * rule. After it, it creates the disposable container, registers with the cache holder and
 * installs a back handler. onDestroy disposes the container, releases the dialog manager and
 * unregisters. Subclasses steer behaviour through the hook methods and attach Rx subscriptions
 * through addDisposable, so they end with the activity.
 */
package com.netease.nim.uikit.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.pelridor.erban.libcommon.base.AbstractMvpActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ChildFragmentStackListener;
import unnamed.CacheHolder;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DialogManager;
import unnamed.DisposableHost;
import io.reactivex.disposables.Disposable;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.NetworkUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

public abstract class BaseNimMvpActivity<V extends IMvpBaseView, P extends MvpPresenter> extends AbstractMvpActivity<V, P> implements ChildFragmentStackListener, DisposableHost {

    private static final String TAG = "BaseNimMvpActivity";

    /**
     * 用于解除观察者和被观察者的订阅关系，防止内存泄漏
     */
    protected CompositeDisposable mCompositeDisposable;

    private FrameLayout frameLayout;

    private DialogManager mDialogManager;


    /**
     * Guards addView so the system bar layout is added to the content frame at most once per
     * activity instance.
     */
    private boolean isAdd;

    /**
     * Adds the view only when the argument is 0. onStart passes the result of applying the status
     * bar mode, so later starts add nothing once the flag is set.
     */
    public void addView(int heightStatusBar) {
        if (heightStatusBar == 0 && !isAdd) {
            isAdd = true;
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_system_bar, frameLayout, false);
            frameLayout.addView(view);
        }
    }

    public void back(AppToolBar tb) {
        tb.setOnBackBtnListener(this::back);
    }

    /**
     * True in the non-night default mode. onStart passes this value to
     * StatusBarUtil.applyStatusBarMode.
     */
    public boolean blackStatusBar() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO;
    }


    public void dismissDialog() {
        getDialogManager().dismissDialog();
    }


    /**
     * Created lazily on first use and released and cleared in onDestroy, so a call after destroy
     * builds a new manager.
     */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        return mDialogManager;
    }

    public void hideIME(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(this);
    }

    /**
     * Hook: returning true makes onCreate lock the screen to portrait, except on API 26 with a
     * translucent or floating theme.
     */
    public boolean isPortraitOrientation() {
        return true;
    }

    public boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Hook: when true, onCreate makes the status bar immersive before the superclass onCreate
     * runs.
     */
    public boolean needSteepStateBar() {
        return true;
    }

    /**
     * Hook for the back callback: return true to consume the press and keep the activity open;
     * false lets it finish.
     */
    public boolean onBackPressedContent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (needSteepStateBar()) {
            setStatusBar();
        }
        // The content frame is kept so addView can attach the system bar layout to it.
        frameLayout = ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.content);
        // Android 8.0 (API 26) rejects a fixed orientation for translucent or floating activities.
        // Such activities get their declared orientation cleared instead of being locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        } else if (isPortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // Created only after super.onCreate. Until then the field is null, and addDisposable drops
        // what it is given.
        mCompositeDisposable = new CompositeDisposable();

        CacheHolder.register(this);



        // Tied to this activity's lifecycle. It hides the keyboard first, then finishes unless
        // onBackPressedContent consumes the press.
        getOnBackPressedDispatcher()
                .addCallback(this,
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                BaseNimMvpActivity.this.hideIME();
                                if (!onBackPressedContent()) {
                                    finish();
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // The fields are nulled after release, so later addDisposable calls are dropped and
        // getDialogManager would build a fresh manager.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mDialogManager != null) {
            mDialogManager.release();
            mDialogManager = null;
        }
        super.onDestroy();
        LogUtil.i(getClass().getName(), "onDestroy");
        CacheHolder.unregister(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Image requests tied to this activity pause while it is in the background and resume in
        // onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onStart() {
        super.onStart();
        addView(StatusBarUtil.applyStatusBarMode(this, blackStatusBar()));
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, every orientation request is dropped,
        // including those from subclasses.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 沉浸式状态栏
     */
    public void setStatusBar() {
        StatusBarUtil.setImmersive(this);
    }

    /**
     * 切换碎片
     *
     * @param newFragment /
     * @return /
     */
    public TFragment switchContent(TFragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment sits in the new fragment's container, with no back stack
        // entry.
        fragmentTransaction.replace(newFragment.getContainerId(), newFragment, null);
        try {
            // Allowing state loss lets the switch go through even after the activity state was
            // saved. Any other exception is only printed, and the fragment is still returned.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFragment;
    }

    public void toast(int resId) {
        toast(resId, 0);
    }

    public void toast(String resString) {
        toast(resString, 0);
    }

    public void toast(int resId, int duration) {
        ToastUtils.showRes(resId, duration);
    }

    public void toast(String resString, int duration) {
        // ToastUtils.showText takes the duration first, the reverse of this method's parameter
        // order.
        ToastUtils.showText(duration, resString);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void addDisposable(Disposable d) {
        // Null disposables, and any passed before onCreate or after onDestroy, are ignored instead
        // of failing.
        if (mCompositeDisposable != null && d != null) {
            mCompositeDisposable.add(d);
        }
    }

    public void hideIME() {
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        View view = getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    /**
     * 修复 Android 8.0 透明主题下固定屏幕方向的问题
     */
    private void fixOrientation() {
        try {
            // Reads the private ActivityInfo held by Activity and edits it in place. If reflection
            // fails, the exception is printed and the declared orientation stays.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // Unspecified removes the fixed orientation.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否透明主题
     */

    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the internal Window styleable array and calls
            // ActivityInfo.isTranslucentOrFloating on the theme's attributes. Any reflection
            // failure leaves the result false, so the activity counts as opaque.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class
                    .getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
