/*
 * Implements the chat UI's Action hooks for MainActivity: a free-call check, a blacklist check
 * that can be cancelled, closing an open profile page and an audio permission request.
 */
package com.caltevio.mobile.ui;

import android.app.Activity;

import com.netease.nim.uikit.Action;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.caltevio.mobile.global.Permission;
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel;
import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ActivityStack;
import unnamed.ThreeArgFunction;

public final class MainNimActionImpl implements Action {
    public final MainActivity mainActivity;

    public MainNimActionImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void checkIsFreeCall(long targetUid) {
        // A new FreeCouponViewModel is made for each call, and collection of its result is
        // launched on the activity before the check starts, so the result already has a collector.
        FreeCouponViewModel freeCouponViewModel = new FreeCouponViewModel();
        MainActivity activity = this.mainActivity;
        CollectFreeCallFlowKt.launchFreeCallCollect(freeCouponViewModel, activity);
        freeCouponViewModel.checkIsFreeCall(String.valueOf(targetUid));
    }

    @Override
    public final Function0 checkIsInOtherBlackList(long targetUid, ThreeArgFunction callback) {
        // The returned function clears this reference so the callback is dropped
        AtomicReference reference = new AtomicReference<>(callback);
        MinePresenter minePresenter = new MinePresenter();
        // The request gets the shared reference rather than the callback itself. Calling the
        // returned function more than once just sets null again.
        BlackListCheckCallback request = new BlackListCheckCallback(reference);
        // The check answers the chat info (NimChatInfo) that the callback reads.
        minePresenter.checkInOtherBlacklist(String.valueOf(targetUid), (HttpRequestCallBack) request);
        return () -> {
            reference.set(null);
            return Unit.INSTANCE;
        };
    }

    @Override
    public final void finishUserInfoPage() {
        // Finishes the UserInfoActivity the stack finds, if any; when none is open, nothing
        // happens.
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
