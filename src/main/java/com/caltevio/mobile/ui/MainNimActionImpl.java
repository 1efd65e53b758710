package com.caltevio.mobile.ui;

import android.app.Activity;

import androidx.lifecycle.e;

import com.netease.nim.uikit.Action;
import com.caltevio.mobile.global.Permission;
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel;
import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStack;
import unnamed.BindingInitializer;
import unnamed.ThreeArgFunction;

/**
 * IM UI actions done through MainActivity and the current foreground activity.
 */
public final class MainNimActionImpl implements Action {
    public final MainActivity mainActivity;

    public MainNimActionImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void checkIsFreeCall(long targetUid) {
        // A new view model per call; the coroutine on the activity's lifecycle scope watches it
        // before the check starts, so the result is not missed.
        FreeCouponViewModel freeCouponViewModel = new FreeCouponViewModel();
        MainActivity activity = this.mainActivity;
        kotlinx.coroutines.b.k(e.a(activity), null, null, new MainActivity$setupNimAction$1$checkIsFreeCall$1$1(freeCouponViewModel, activity, null), 3);
        freeCouponViewModel.checkIsFreeCall(String.valueOf(targetUid));
    }

    @Override
    public final Function0 checkIsInOtherBlackList(long targetUid, ThreeArgFunction callback) {
        // The returned function clears this reference so the callback is dropped
        AtomicReference reference = new AtomicReference<>(callback);
        MinePresenter minePresenter = new MinePresenter();
        MainActivity$setupNimAction$1$checkIsInOtherBlackList$1 request = new MainActivity$setupNimAction$1$checkIsInOtherBlackList$1(reference);
        minePresenter.checkInOtherBlacklist(String.valueOf(targetUid), request);
        // Calling the returned function drops the callback, so a late blacklist result goes
        // nowhere.
        return new BindingInitializer(reference, 2);
    }

    @Override
    public final void finishUserInfoPage() {
        // Finishes the UserInfoActivity that findActivity returns, if any.
        Activity activity = ActivityStack.getInstance().findActivity(UserInfoActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void isAudioPermissionGrand(Function0 callback) {
        // The permission prompt uses the current foreground activity, not MainActivity; the
        // callback runs when RECORD_AUDIO is granted (Permission's record-audio request).
        new Permission().requestRecordAudio(callback);
    }
}
