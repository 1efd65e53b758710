/*
 * Defers a single action against one stored object so it can be posted as a Runnable, for example
 * to a Handler or executor. The constructor pairs a target with an integer kind, and run() uses
 * the kind to choose a cast and an action for that target. Most branches call a static helper or
 * an instance method, while a few branches hold their own logic: showing a pending rewarded ad,
 * fanning download progress out to listeners, restarting a home room preview, emitting lifecycle
 * pause and stop events, forwarding notices, and loading an emoji font. Two branches route the
 * call through a crash guard.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.appsflyer.AFLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.FlushReason;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.netease.nim.highavailable.HighAvailableVoidCallback;
import com.netease.nimlib.push.net.a_2;
import com.netease.nimlib.service.NimService;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.base.fragment.BaseListFragment;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.ui.home.fragment.HomeLiveListFragment;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback;
import com.pelridor.xchat_core.im.message.IMMessageCoreImpl;
import com.pelridor.xchat_core.manager.rtc.LightAgoraChannelEngine;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.UserDbCoreImpl;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code kind}.
 */
public final class AdLoadedRunnable implements Runnable {
    /**
     * Its runtime type must match what the branch for kind casts it to; a mismatched pair throws
     * ClassCastException when run() executes.
     */
    public final Object target;
    /**
     * Values 0 to 27 each have their own case; 28 and every other value fall through to the
     * default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0: {
                RewardedAdManager manager = (RewardedAdManager) this.target;
                // The pending request is cleared before the activity is checked, so it is consumed
                // at most once even when the show is skipped.
                PendingShow pendingShow = manager.pendingShow;
                if (pendingShow != null) {
                    manager.pendingShow = null;
                    // The activity is held through a reference that may already be cleared; the ad
                    // is shown only if the activity still exists and is neither finishing nor
                    // destroyed.
                    Activity activity = (Activity) pendingShow.activityRef().get();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        manager.show(activity, new SwitchCallback(pendingShow, 3));
                    }
                }
                return;
            }
            case 1: {
                FlushReason reason = (FlushReason) this.target;
                // The flush runs only while its class is absent from the crash set; any Throwable
                // is handed to recordCrash instead of propagating out of run().
                if (!CrashReporter.crashedClasses.contains(com.facebook.appevents.d.class)) {
                    try {
                        com.facebook.appevents.d.d(reason);
                    } catch (Throwable e) {
                        CrashReporter.recordCrash(com.facebook.appevents.d.class, e);
                    }
                }
                return;
            }
            case 2: {
                DownloadProgressInfo info = (DownloadProgressInfo) this.target;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during a callback cause no ConcurrentModificationException and are not seen in
                // this pass.
                for (DownloadProgressListener listener
                        : (CopyOnWriteArrayList<DownloadProgressListener>) GameDownloadManager.progressListeners) {
                    listener.onProgress(info);
                }
                return;
            }
            case 3:
                ((BannerViewPager) this.target).b();
                return;
            case 4: {
                BaseListFragment fragment = (BaseListFragment) this.target;
                BaseQuickAdapter adapter = fragment.adapter;
                // The footer shows only when an adapter exists, it holds at least 7 items, and the
                // footer is enabled; with exactly 6 items it stays hidden.
                fragment.setFooterVisible(adapter != null && adapter.getData().size() > 6 && fragment.footerEnabled);
                return;
            }
            case 5:
                ((BaseMvpActivity) this.target).hideIME();
                return;
            case 6:
                runGuarded((ViewModelLazy) this.target);
                return;
            case 7:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 8:
                PendingTask.runTask((PendingTask) this.target);
                return;
            case 9:
                ListDispatcher.dispatch(4, (ArrayList) this.target);
                return;
            case 10: {
                FeatureEntry entry = (FeatureEntry) this.target;
                // The value resolved for the entry's key is passed straight to that entry's
                // receiver.
                entry.receiver.accept(FeatureResolver.resolve(entry.key));
                return;
            }
            case 11:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 12:
                loadFonts((FontRequestLoader) this.target);
                return;
            case 13:
                GiftCoreImpl.lambda$requestGiftInfos$1((GiftListInfo) this.target);
                return;
            case 14: {
                HomeDiscoverFragment fragment = (HomeDiscoverFragment) this.target;
                try {
                    Number number = null;
                    // number stays null unless the playing position is a valid adapter index and a
                    // room is playing; for example, position -1, or position 5 with 5 items, does
                    // nothing.
                    int position = fragment.playingPosition;
                    Number boxedPosition = position;
                    BaseQuickAdapter adapter = fragment.adapter;
                    if (adapter != null && position >= 0 && position < adapter.getData().size()
                            && fragment.playingRoom != null) {
                        number = boxedPosition;
                    }
                    if (number != null) {
                        int intValue = number.intValue();
                        // The adapter is checked again before use, even though it was non-null a
                        // few lines earlier.
                        if (fragment.adapter != null) {
                            HomeRoom room = fragment.playingRoom;
                            if (room != null) {
                                // The room state is set before the item is refreshed and the
                                // preview starts at that position.
                                room.setRoomState(1);
                            }
                            fragment.adapter.notifyItemChanged(intValue);
                            fragment.startPreview(intValue);
                            // The same room is handed to a follow-up task that runs 500 ms later
                            // on the fragment's handler.
                            fragment.handler.postDelayed(new SwitchRunnable(room, 24), 500L);
                        }
                    }
                } catch (Exception e) {
                    // Any Exception from the steps above is logged with its message and never
                    // leaves run().
                    LogHelper.logError("-->firstVideoFrameTask-->error->", e.getMessage(), "HomeDiscoverFragment");
                }
                return;
            }
            case 15: {
                BaseQuickAdapter adapter = ((HomeLiveListFragment) this.target).adapter;
                if (adapter != null) {
                    // Only load-more is turned off, and nothing happens when the fragment has no
                    // adapter.
                    adapter.setEnableLoadMore(false);
                }
                return;
            }
            case 16:
                IMMessageCoreImpl.lambda$downUserHead$2((IIMMessageUnreadCallback) this.target);
                return;
            case 17:
                LightAgoraChannelEngine.runPendingTask((LightAgoraChannelEngine) this.target);
                return;
            case 18:
                NimService.a((NimService) this.target);
                return;
            case 19: {
                AppLifecycleOwner owner = (AppLifecycleOwner) this.target;
                LifecycleEventSink registry = owner.registry;
                // ON_PAUSE is sent only when no activity is resumed, and it sets pauseSent so that
                // the stop check below can pass.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both zero started activities and a pause already sent; with both
                // counters at 0 a single run emits ON_PAUSE and then ON_STOP.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 20:
                UserCoreImpl.lambda$saveClientConfigureFor$2((UserCoreImpl) this.target);
                return;
            case 21:
                UserDbCoreImpl.lambda$persistDetailUserInfo$2((UserInfo) this.target);
                return;
            case 22: {
                SafeJsonObject safeJsonObject = (SafeJsonObject) this.target;
                // A non-null object is forwarded as a notice, while a null target is reported as
                // the "kickoff" string; both paths are dropped silently when no listener is
                // registered.
                if (safeJsonObject != null) {
                    NoticeListener listener = NoticeHub.noticeListener;
                    if (listener != null) {
                        listener.onNoticeMessage(safeJsonObject);
                    }
                } else {
                    NoticeListener listener = NoticeHub.noticeListener;
                    if (listener != null) {
                        listener.onNoticeMessage("kickoff");
                    }
                }
                return;
            }
            case 23:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 24:
                a_2.l((a_2) this.target);
                return;
            case 25:
                com.netease.nimlib.highavailable.b.d((HighAvailableVoidCallback) this.target);
                return;
            case 26:
                AFLogger.b((Function1) this.target);
                return;
            case 27:
                ((com.netease.nimlib.m.d) this.target).e();
                return;
            default:
                // This branch serves kind 28 as well as any unlisted kind.
                com.netease.nimlib.push.net.lbs.e.h((com.netease.nimlib.push.net.lbs.e) this.target);
                return;
        }
    }

    public AdLoadedRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Skips the call once ViewModelLazy is in the crash set; otherwise any Throwable from
     * execute() is recorded rather than thrown.
     */
    private static void runGuarded(ViewModelLazy viewModelLazy) {
        if (CrashReporter.crashedClasses.contains(ViewModelLazy.class)) {
            return;
        }
        try {
            viewModelLazy.execute();
        } catch (Throwable e) {
            CrashReporter.recordCrash(ViewModelLazy.class, e);
        }
    }

    /**
     * Loads an emoji font and reports the result exactly once, through either onLoaded or
     * onFailed, and then calls cleanUp() on both paths.
     */
    private static void loadFonts(FontRequestLoader request) {
        // When no callback is registered, the method returns before fetching anything, so no work
        // is done for a cancelled request.
        synchronized (request.lock) {
            if (request.callback == null) {
                return;
            }
        }
        try {
            FontFetchResult fetchFonts = request.fetchFonts();
            int i = fetchFonts.resultCode;
            if (i == 2) {
                synchronized (request.lock) {
                }
            }
            // Any result code other than 0 becomes a RuntimeException; code 1, for example,
            // produces "fetchFonts result is not OK. (1)", and the outer catch reports it through
            // onFailed.
            if (i != 0) {
                StringBuilder stringBuilder = new StringBuilder("fetchFonts result is not OK. (");
                stringBuilder.append(i);
                stringBuilder.append(")");
                throw new RuntimeException(stringBuilder.toString());
            }
            EmojiTypefaceProvider provider;
            // Each trace section ends in a finally block, so the begin and end calls stay paired
            // even when building the typeface or parsing the metadata throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
            try {
                FontFetchResult[] fetchResults = new FontFetchResult[1];
                fetchResults[0] = fetchFonts;
                Typeface typeface = TypefaceCompat.impl.createTypeface(request.context, fetchResults, 0);
                MappedByteBuffer buffer = CharProgressionUtils.mapFile(request.context, fetchFonts.uri);
                // Both the typeface and the memory-mapped font file are required; if either is
                // null, the failure path runs.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    provider = new EmojiTypefaceProvider(typeface, CharProgressionUtils.parseMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font was being fetched.
            synchronized (request.lock) {
                if (request.callback != null) {
                    request.callback.onLoaded(provider);
                }
            }
            request.cleanUp();
            return;
        } catch (Throwable th) {
            synchronized (request.lock) {
                if (request.callback != null) {
                    request.callback.onFailed(th);
                }
            }
            request.cleanUp();
        }
    }
}
