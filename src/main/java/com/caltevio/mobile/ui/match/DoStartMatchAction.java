/*
 * Match starter that startMatch runs once camera and audio permission are granted. If the helper
 * is already matching, it shows a toast. Otherwise it launches the doStartMatch coroutine in the
 * activity's scope and stores the job in helper.matchJob. It always returns Unit.
 */
package com.caltevio.mobile.ui.match;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ToastUtils;
import unnamed.ViewUtils;

public final class DoStartMatchAction implements Function0 {
    public final GuildMatchHelper helper;
    public final FragmentActivity activity;
    public final boolean preferVideo;

    public DoStartMatchAction(GuildMatchHelper helper, FragmentActivity activity, boolean preferVideo) {
        this.helper = helper;
        this.activity = activity;
        this.preferVideo = preferVideo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This guard is what stops a second match job while matchState is MATCHING.
        if (this.helper.isMatching()) {
            ToastUtils.show(0, ViewUtils.getString(R.string.you_already_matching));
        } else {
            FragmentActivity fragmentActivity = this.activity;
            // With a null activity, no coroutine starts and matchJob is set to null.
            this.helper.matchJob = fragmentActivity != null ? kotlinx.coroutines.b.k(androidx.lifecycle.e.a(fragmentActivity), null, null, new GuildMatchHelper$doStartMatch$1(this.helper, fragmentActivity, this.preferVideo, null), 3) : null;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
