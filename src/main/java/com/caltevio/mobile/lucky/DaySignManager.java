/*
 * Keeps one lazily created instance that starts a day-sign check job in an activity's lifecycle
 * scope and loads prize match data once per instance.
 */
package com.caltevio.mobile.lucky;

import androidx.fragment.app.FragmentActivity;

import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.Job;
import kotlin.Lazy;

public final class DaySignManager {

    public static final Lazy lazyInstance;

    public boolean loaded;

    public final PrizeMatchViewModel viewModel;
    public boolean started;

    public LuckyTurnTableDialog lifecycle;

    public Job checkJob;

    static {
        // LazyThreadSafetyMode.NONE adds no locking, so the first access should come from a single
        // thread.
        Lazy lazyVar = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, DaySignManager::new);
        lazyInstance = lazyVar;
    }

    public DaySignManager() {
        this.viewModel = new PrizeMatchViewModel();
    }

    /**
     * Synchronized so two callers can't both see a null checkJob. A set started flag returns at
     * once. The job starts only while checkJob is null, and loaded lets loadMatchData(false) run
     * only on the first call.
     */
    public final synchronized void startCheck(FragmentActivity fragmentActivity) {
        if (started) {
            return;
        } else if (this.checkJob == null) {
            DaySign$check$1 block = new DaySign$check$1(this, null);
            this.checkJob = kotlinx.coroutines.b.k(androidx.lifecycle.e.a(fragmentActivity), null, null, block, 3);
        }
        if (!loaded) {
            loaded = true;
            viewModel.loadMatchData(false);
        }
        return;
    }


}
