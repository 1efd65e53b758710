/*
 * Coordinates guild matching around three shared fields, matchState, matchDialog and matchJob,
 * which the collectors in this package also read and write. checkGuildMatch gates who may be
 * offered a match and triggers the config load. isMatchCallDue decides from stored and server
 * times whether the interval has passed. startMatch runs DoStartMatchAction only after camera and
 * audio permission are granted. reset and cancelTask return the helper to idle by clearing the
 * dialog and job.
 */
package com.caltevio.mobile.ui.match;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.videocall.VideoCallHandler;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler4;
import com.caltevio.mobile.ui.videocall.VideoCallState;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.MatchCallInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.j;

import unnamed.ActivityStack;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import unnamed.ActivityUtils;
import unnamed.AppGlobals;
import unnamed.AtomicOps;
import unnamed.CacheHolder;
import unnamed.CacheUtil;
import kotlinx.coroutines.Job;
import unnamed.DensityUtils;
import unnamed.IndexedLambda;
import kotlin.Lazy;
import unnamed.LeakRetainer;
import unnamed.MatchUserDialog;
import unnamed.ServiceLocator;

public final class GuildMatchHelper {

    /**
     * Built on the first getViewModel call and reused after that.
     */
    public final Lazy viewModel = kotlin.a.b(new IndexedLambda(16));
    //匹配状态
    public GuildMatchHelper$GuildMatchState matchState = GuildMatchHelper$GuildMatchState.GUILD_STATE_NONE;
    //匹配提示弹窗
    public MatchUserDialog matchDialog;

    /**
     * Holds a reference to one match coroutine at a time. DoStartMatchAction and
     * MatchCallInfoCollector replace it, and cancelTask cancels and clears it.
     */
    public Job matchJob;

    /**
     * Created without synchronization under LazyThreadSafetyMode.NONE.
     */
    public static final Lazy matchLazy = kotlin.a.a(LazyThreadSafetyMode.NONE, new IndexedLambda(15));

    //申请相机和录音权限，通过后执行
    public static void requestCallPermissions(Function0 function) {
        Lazy appLazy = AppGlobals.lazyInstance;
        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            activity = null;
        }
        // With no activity on top, nothing is requested and function never runs.
        if (activity != null) {
            LeakRetainer permissionRequest = LeakRetainer.with(activity);
            permissionRequest.permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            // The callback is bound to the current top activity.
            permissionRequest.request(new permissions.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // Partial consent shows the same toast as a denial; function runs only when
                    // both permissions are granted.
                    if (!allGranted) {
                        ToastUtils.show(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                        return;
                    }
                    function.invoke();
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    ToastUtils.show(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                }
            });
        }
    }

    public static String getMatchCacheKey() {
        ArrayMap cache = CacheHolder.cache;
        // The key joins the current uid with "matchCall", so each logged-in uid keeps its own
        // stored time.
        return AtomicOps.concat(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid(), "matchCall");
    }

    public static boolean isMatchCallDue(MatchCallInfo matchCallInfo) {
        boolean due = false;
        // All three config values must be positive; otherwise the result is false.
        if (matchCallInfo.getIntervalHour() > 0 && matchCallInfo.getLastHour() > 0 && matchCallInfo.getStaySecond() > 0) {
            int intervalHour = matchCallInfo.getIntervalHour();
            long lastCallTime = matchCallInfo.getLastCallTime();
            String matchCacheKey = getMatchCacheKey();
            long decodeLong = CacheUtil.mmkv().decodeLong(matchCacheKey, 0L);
            // The later of the locally stored time and the server's lastCallTime is used.
            long lastTime = decodeLong > lastCallTime ? decodeLong : lastCallTime;
            long passTime = System.currentTimeMillis() - lastTime;
            // intervalHour * 3600 is computed in int before widening, which stays in range up to
            // 596523 hours. For example, 6 hours gives 21,600,000 ms.
            long tempTime = intervalHour * 3600 * 1000L;
            LogUtil.i("GuildMatchHelper", "->lastCallTime=" + lastTime + " passTime=" + passTime + " tempTime=" + tempTime);
            // lastTime 0 means neither source has a time, so a call is due. Otherwise the elapsed
            // time must strictly exceed the interval; with a 6-hour interval, 7 hours passed is
            // due and exactly 6 is not.
            if (lastTime == 0 || passTime > tempTime) {
                due = true;
            }
        }
        return due;
    }

    //取消任务
    public final void cancelTask() {
        LogUtil.i("GuildMatchHelper", "->cancelTask");
        j job = matchJob;
        if (job != null) {
            job.cancel(null);
        }
        // The field is cleared even when no job was held.
        matchJob = null;
    }

    public final HomeCommonViewModel getViewModel() {
        return (HomeCommonViewModel) viewModel.getValue();
    }

    /**
     * 启动公会匹配任务
     *
     * @param i                入口标示
     * @param fragmentActivity 展示弹窗使用的context
     */
    public final void checkGuildMatch(int i, FragmentActivity fragmentActivity) {
        Objects.requireNonNull(fragmentActivity);
        Lazy callHandlerLazy = VideoCallBusinessHandler4.instance;
        // Nothing happens while the call handler reports inRoom.
        if (!DensityUtils.getCallHandler().inRoom) {
            if (isMatching()) {
                LogUtil.i("GuildMatchHelper", "->already matching");
            } else {
                VideoCallHandler call = DensityUtils.getCallHandler().currentCall;
                // The check goes on only with no current call, or a call in the None state.
                if (call == null || call.callState == VideoCallState.None) {
                    // Any previous job is cancelled before a new check starts.
                    j job = this.matchJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    this.matchJob = null;
                    ArrayMap cache = CacheHolder.cache;
                    IUserCore userCore = (IUserCore) ServiceLocator.get(IUserCore.class);
                    UserInfo loginUser;
                    // A missing user core or cached login user counts as not male, so no check
                    // runs.
                    final boolean isMale = userCore != null && (loginUser = userCore.getCacheLoginUserInfo()) != null && !loginUser.isGril();
                    boolean z = false;
                    // Only entry codes 1001 to 1005 qualify. For example, i = 1003 with a male
                    // user proceeds, while 1006 does not.
                    if ((1001 <= i) && (i < 1006) && isMale) {
                        z = true;
                    }
                    Integer num = null;
                    if (z) {
                        num = i;
                    }

                    // The check coroutine is launched before getMatchConfig is called, and its job
                    // is not stored in matchJob.
                    if (num != null) {
                        kotlinx.coroutines.b.k(androidx.lifecycle.e.a(fragmentActivity), null, null, new GuildMatchHelper$checkGuildMatch$2$1(this, fragmentActivity, null), 3);
                        getViewModel().getMatchConfig();
                    }
                } else {
                    LogUtil.i("GuildMatchHelper", "->already calling or chatting");
                }
            }
        }
    }

    /**
     * 重置匹配状态
     */
    public final void reset() {
        // reset also clears AvRoomDataManager's show-match-next flag.
        AvRoomDataManager.get().setShowMatchNext(false);
        matchState = GuildMatchHelper$GuildMatchState.GUILD_STATE_NONE;
        MatchUserDialog dialog = matchDialog;
        if (dialog != null) {
            // The dialog is dismissed and the reference is nulled, so a repeated reset finds
            // nothing to dismiss.
            dialog.dismiss();
        }
        matchDialog = null;
        cancelTask();
    }

    //是否正在匹配
    public final boolean isMatching() {
        // Only the MATCHING state counts; every other state reads as not matching.
        return matchState == GuildMatchHelper$GuildMatchState.GUILD_STATE_MATCHING;
    }

    /**
     * 展示匹配弹窗
     */
    public final void showMatchDialog(FragmentActivity activity, int[] iArr) {
        ArrayMap cache = CacheHolder.cache;
        UserInfo currentUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        // With no cached login user, no dialog is shown and matchDialog keeps its old value.
        if (currentUser != null) {

            MatchUserDialog dialog = new MatchUserDialog();
            // The cancel callback calls reset, which dismisses the dialog and cancels the job, and
            // then asks the view model to cancel the match on the server side.
            dialog.show(activity, currentUser, iArr, value -> {
                LogUtil.i("GuildMatchHelper", "->cancel match");
                reset();
                getViewModel().cancelMatch();
                return kotlin.Unit.INSTANCE;
            });
            // A new dialog replaces the stored reference; an earlier dialog is not dismissed here.
            matchDialog = dialog;
        }
    }

    /**
     * 开始匹配任务
     *
     * @param activity
     * @param matchVideo 是否支持视频
     */
    public final void startMatch(FragmentActivity activity, boolean matchVideo) {
        // Without both permissions, the match never starts and a toast is shown instead.
        requestCallPermissions(new DoStartMatchAction(this, activity, matchVideo));
    }

    public final void startMatchDelay(boolean matchVideo) {
        // This runs in the scope from ActivityUtils.getScope(), not an activity scope, and the job
        // is not stored in matchJob.
        kotlinx.coroutines.b.k(ActivityUtils.getScope(), null, null, new GuildMatchHelper$startMatchDelay$1(this, matchVideo, null), 3);
    }

}
