package com.caltevio.mobile.room.avroom.widget.audiopk;

import androidx.lifecycle.MutableLiveData;

import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import unnamed.RoomApiClient;

/**
 * Shared countdown state for audio PK matching.
 */
public abstract class AudioPkCountdownManager {
    /** Where a PK match stands, as the state observers are told it. */
    public enum PkMatchState {
        IDLE,
        MATCHING,
        SUCCESS,
        TIMEOUT
    }

    public static Job matchingJob;

    public static volatile int countdownSeconds;

    public static volatile boolean matching;

    public static final CoroutineScope scope;

    /** Told the match state: MATCHING when a countdown starts, TIMEOUT when it runs out. */
    public static final CopyOnWriteArraySet<Function1<PkMatchState, Unit>> observers;

    /** Told the seconds left when a countdown starts. */
    public static final CopyOnWriteArraySet<Function1<Integer, Unit>> listeners;

    /** Asks the server about the room when a countdown runs out. */
    public static final RoomApiClient avRoomRepository = new RoomApiClient();

    public static final Lazy lazyState$delegate;

    static {
        // Coroutines run on the main dispatcher under a root job shared by all countdowns.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        observers = new CopyOnWriteArraySet<>();
        listeners = new CopyOnWriteArraySet<>();
        // The match state as live data, made on first use; it starts IDLE.
        lazyState$delegate = LazyKt.lazy(() -> new MutableLiveData<>(PkMatchState.IDLE));
        // A release hook for the room is installed when this class is first loaded: leaving the
        // room stops a running match countdown.
        AvRoomDataManager.setBeforeReleaseRunnable(() -> {
            matching = false;
            countdownSeconds = 0;
            Job job = matchingJob;
            if (job != null) {
                job.cancel(null);
            }
            matchingJob = null;
        });
    }

    public static boolean isMatchingPkState() {
        return matching;
    }

    public static int getCountdownSeconds() {
        return countdownSeconds;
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
        Job job = matchingJob;
        if (job != null) {
            job.cancel(null);
        }
        matchingJob = null;
        matching = true;
        countdownSeconds = totalSeconds;
        matchingJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> RunCountdownKt.runCountdown(coroutineScope, totalSeconds, continuation));
        for (Function1<PkMatchState, Unit> observer : observers) {
            observer.invoke(PkMatchState.MATCHING);
        }
    }
}
