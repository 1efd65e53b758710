/*
 * Handles each MatchCallInfo from the match config flow. Null values return at once. Otherwise a
 * positive advPrice is cached in ActivityUtils.cachedAdvPrice, and if the helper is not matching
 * and isMatchCallDue holds, the match coroutine is launched into helper.matchJob. After any
 * non-null value, callback is passed to ActivityUtils.cancel.
 */
package com.caltevio.mobile.ui.match;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.home.MatchCallInfo;

import kotlin.Unit;

import unnamed.ActivityUtils;
import kotlin.coroutines.Continuation;
import unnamed.CoroutineContextProvider;
import unnamed.FlowCollector;
import kotlin.Lazy;

public final class MatchCallInfoCollector implements FlowCollector {
    public final GuildMatchHelper helper;
    public final FragmentActivity activity;
    public final CoroutineContextProvider callback;

    public MatchCallInfoCollector(GuildMatchHelper helper, FragmentActivity activity, CoroutineContextProvider callback) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        MatchCallInfo info;
        info = ((MatchCallInfo) value);
        // A null value returns before the cancel step at the end.
        if (info == null) {
            return Unit.INSTANCE;
        }
        Lazy helperLazy = GuildMatchHelper.matchLazy;
        if (this.helper.isMatching()) {
            LogUtil.i("GuildMatchHelper", "->already matching");
        } else {
            long advPrice = info.getAdvPrice();
            // A zero or negative price leaves the earlier cached value.
            if (advPrice > 0) {
                ActivityUtils.cachedAdvPrice = advPrice;
            }
            // This decides from the stored and server call times and the configured hour interval.
            if (GuildMatchHelper.isMatchCallDue(info)) {
                this.helper.matchJob = kotlinx.coroutines.b.k(androidx.lifecycle.e.a(this.activity), null, null, new GuildMatchHelper$handleData$1$2$1(info, this.activity, this.helper, null), 3);
            }
        }
        // This runs whether or not a match was launched or the helper was already matching.
        ActivityUtils.cancel(this.callback, null);
        return Unit.INSTANCE;
    }
}
