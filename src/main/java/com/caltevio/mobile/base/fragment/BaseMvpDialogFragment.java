/*
 * Base for MVP dialog fragments shown as a bottom sheet: onCreateView inflates one fixed layout
 * and sets the window to full width, content height, bottom gravity and a transparent background.
 * onCreate creates the disposable container and caches the context. onAttach and onDetach add and
 * remove the fragment in CacheHolder, onViewCreated calls onFindViews then onSetListener, and
 * onActivityCreated calls initiate. startActivityForResult records this fragment's index in a
 * BaseMvpFragment parent and lets the parent start the activity; onActivityResult pops indices
 * from this class's own stack and forwards the result to the matching child fragments. Loading and
 * no-data views are swapped into status_layout as child fragments tagged STATUS_TAG.
 */
package com.caltevio.mobile.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;
import com.pelridor.xchat_core.callback.IActivityBase;

import java.util.List;
import java.util.Stack;

import unnamed.ActivityUtils;
import unnamed.CacheHolder;
import unnamed.ChildFragmentStackListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.DialogLifecycleListener;
import unnamed.DialogManager;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;

public abstract class BaseMvpDialogFragment<V extends IMvpBaseView, P extends MvpPresenter> extends AbstractMvpDialogFragment<V, P>
        implements KeyEvent.Callback, DialogLifecycleListener, IActivityBase, ChildFragmentStackListener {
    /**
     * Reset to true in onDestroyView; cleared the first time the view exists and the fragment is
     * marked visible.
     */
    public boolean isFirstShow = true;
    public final boolean noDataCancelable = true;
    public boolean isUserVisible;
    public boolean hasActivityCreated;

    public Context context;
    /** The same context; the dialogs of ui/widget read it under this name. */
    public Context mContext;

    /**
     * Holds Integer positions in a fragment list; they are popped last-in first-out in
     * onActivityResult.
     */
    public final Stack childIndexStack = new Stack<>();
    /**
     * Created in onCreate and disposed and nulled in onDestroyView; addDisposable ignores anything
     * added after that.
     */
    public CompositeDisposable disposables;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down and up adjust STREAM_VOICE_CALL and are consumed, so the default stream
        // does not change.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        // Other keys are not consumed, so they get default handling.
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    /**
     * The state-loss variant allows dismissing after state is saved; any exception is printed and
     * swallowed, so dismiss never throws.
     */
    @Override
    public final void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        // The context is captured once in onCreate, after attach, and both fields hold the same
        // reference.
        context = getContext();
        mContext = context;
        getArguments();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Paired with CacheHolder.remove in onDetach.
        CacheHolder.add(this);
    }

    /**
     * Created only when the host activity is neither kind of base activity, marked as not owned by
     * the activity, and released in onDestroyView.
     */
    public DialogManager fallbackDialogManager = null;

    /**
     * Prefers the host activity's manager; otherwise it builds one fallback and reuses it until
     * the view is destroyed.
     */
    public final DialogManager getDialogManager2() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogManager();
        } else if (getActivity() instanceof BaseMvpActivity) {
            return ((BaseMvpActivity) getActivity()).getDialogManager();
        }

        if (fallbackDialogManager == null) {
            fallbackDialogManager = new DialogManager(getActivity());
            fallbackDialogManager.ownedByActivity = false;
        }
        return fallbackDialogManager;
    }

    public final void dismissDialog() {
        getDialogManager2().dismissDialog();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drains the whole stack. For example, popping 2 with three fragments in the list forwards
        // the result to the third one; with only two fragments, the index is skipped.
        while (!childIndexStack.isEmpty()) {
            Integer pop = (Integer) childIndexStack.pop();
            List list;
            FragmentManager manager = getChildFragmentManager();
            if (manager == null) {
                manager = getFragmentManager();
            }
            if (manager != null) {
                list = manager.getFragments();
            } else {
                LogUtil.e(simpleName, "嵌套fragment出现问题");
                continue;
            }
            if (list != null && list.size() > pop) {
                Fragment fragment = (Fragment) list.get(pop);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Children receive the result before the super call runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void startActivityForResult(@NonNull Intent intent, int requestCode) {
        // The index is pushed only when the parent is a BaseMvpFragment; the parent then starts
        // the activity, so the result arrives at the parent, which can forward it by that index.
        Fragment parentFragment = getParentFragment();
        List list;
        FragmentManager frg = parentFragment != null ? parentFragment.getChildFragmentManager() : getFragmentManager();
        if ((list = frg.getFragments()) != null) {
            int index = list.indexOf(this);
            if (parentFragment != null && parentFragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) parentFragment).childIndexStack.push(index);
            }
        }
        if (parentFragment == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            parentFragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is passed only for layout params; with attachToRoot false, the dialog
        // attaches the view itself.
        View v = inflater.inflate(R.layout.dialog_micro_apply_list, (ViewGroup) window.findViewById(android.R.id.content), false);
        // MATCH_PARENT width and WRAP_CONTENT height, together with the bottom
        // gravity and a transparent background, the dialog shows as a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before listeners are set on them.
        onFindViews();
        onSetListener();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once per activity creation; a tap on the no-data view also runs it again.
        initiate();
        hasActivityCreated = true;
        // Only clears isFirstShow; isUserVisible stays false on this path.
        if (getUserVisibleHint() && !isUserVisible && isFirstShow) {
            isFirstShow = false;
        }
    }


    /**
     * 这个是disposable的管理者
     *
     * @param disposable 添加一个 disposable 的引用，以便在合适的时候统一释放
     */
    @Override
    public final void addDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        CacheHolder.remove(this);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the view goes, and isFirstShow is reset so the next
        // view counts as a first show.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (fallbackDialogManager != null) {
            fallbackDialogManager.release();
            fallbackDialogManager = null;
        }
        isFirstShow = true;
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Marks the fragment visible only on the first show after the activity is created; a
            // later hint to hide clears the flag.
            if (hasActivityCreated && !isUserVisible && isFirstShow) {
                isFirstShow = false;
                isUserVisible = true;
            }
        } else {
            isUserVisible = false;
        }
    }


    @Override
    public final void showLoading(int marginTop, int resId) {
        View view = getView();
        // Does nothing if the activity is gone, the view is gone, or the layout has no
        // status_layout.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (view == null) {
            return;
        }
        View stateLayout = view.findViewById(R.id.status_layout);
        if (stateLayout == null || stateLayout.getId() == View.NO_ID)
            return;
        Fragment fragment = LoadingFragment.newInstance(0, 0);
        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Loading and no-data views share one container and tag, so each replaces the other;
        // commitAllowingStateLoss avoids an exception after state is saved.
        fragmentTransaction.replace(stateLayout.getId(), fragment, "STATUS_TAG");
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public final void showNoData(int marginTop, CharSequence msg) {
        View view = getView();
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (view == null) {
            LogUtil.d(simpleName, "devuser, showNoData view is NULL");
            return;
        }
        View stateLayout = view.findViewById(R.id.status_layout);
        if (stateLayout == null || stateLayout.getId() == View.NO_ID) {
            LogUtil.d(simpleName, "devuser, had not set layout id ");
            return;
        }
        AbsStatusFragment fragment = NoDataFragment.newInstance(0, "", noDataCancelable);
        // A tap on the no-data view loads the dialog's content again.
        fragment.clickListener = v -> initiate();

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(stateLayout.getId(), fragment, "STATUS_TAG");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
