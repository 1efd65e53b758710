package com.caltevio.mobile.room.avroom.widget.audiopk;

import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.coroutines.e;

import kotlinx.coroutines.b;
import kotlinx.coroutines.j;

import unnamed.CoroutineDispatcherRef;
import kotlinx.coroutines.Job;
import unnamed.CoroutineScopeHandle;
import unnamed.DispatcherHolder;
import unnamed.JobFactory;
import unnamed.LazyFactory;
import kotlin.Lazy;
import unnamed.MainDispatcherSource;
import unnamed.ReleaseAction;
import unnamed.RootJob;
import unnamed.ScopeFactory;

/**
 * Shared countdown state for audio PK matching.
 */
public abstract class AudioPkCountdownManager {
    public static Job matchingJob;

    public static volatile int countdownSeconds;

    public static volatile boolean matching;

    public static final CoroutineScopeHandle scope;

    public static final CopyOnWriteArraySet tickObservers;

    public static final CopyOnWriteArraySet listeners;

    public static final Lazy lazyState$delegate;

    static {
        RootJob rootJob = JobFactory.create();
        CoroutineDispatcherRef dispatcher = DispatcherHolder.dispatcher;
        // Coroutines run on the main dispatcher under a root job shared by all countdowns.
        scope = ScopeFactory.create(e.d(MainDispatcherSource.instance.dispatcher, rootJob));
        tickObservers = new CopyOnWriteArraySet<>();
        listeners = new CopyOnWriteArraySet<>();
        lazyState$delegate = kotlin.a.b(new LazyFactory(11));
        // A release hook for the room is installed when this class is first loaded.
        AvRoomDataManager.setBeforeReleaseRunnable(new ReleaseAction(3));
    }

    /** Restarts the countdown; non-positive values are ignored. */
    public static final void startCountdown(int totalSeconds) {
        if (totalSeconds <= 0) {
            return;
        }
        // The old state is cleared and its job cancelled before the new one starts, so only one
        // countdown runs at a time.
        matching = false;
        countdownSeconds = 0;
        j job = matchingJob;
        if (job != null) {
            job.cancel(null);
        }
        matchingJob = null;
        matching = true;
        countdownSeconds = totalSeconds;
        matchingJob = b.k(scope, null, null, new AudioPkMatchingCountdown$start$1(totalSeconds, null), 3);
    }
}
