/*
 * Handles each ServiceResult<MatchTargetInfo> from a match request. The two branches run the same
 * steps and differ only in which coroutine they launch for a pre result. A failed result resets
 * the helper. A successful pre result also resets it, and then launches a coroutine with the
 * result's vo if its video URL is non-empty. Every path ends with helper.cancelTask.
 */
package com.caltevio.mobile.ui.match;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.match.info.MatchTargetInfo;
import com.caltevio.mobile.ui.match.info.MatchVirtualInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import unnamed.FlowCollector;
import kotlin.Lazy;

public final class MatchResultCollector implements FlowCollector {
    /**
     * 0 picks the doStartMatch coroutine; any other value picks the handleData one.
     */
    public final int type;
    public final GuildMatchHelper helper;
    public final FragmentActivity activity;

    public MatchResultCollector(GuildMatchHelper helper, FragmentActivity activity, int type) {
        this.type = type;
        this.helper = helper;
        this.activity = activity;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ServiceResult<MatchTargetInfo> it;
        switch (this.type) {
            case 0: {
                it = (ServiceResult<MatchTargetInfo>) value;
                Job matchResult = null;
                // On failure, reset clears the state, the dialog and the job.
                if (!it.isSuccess()) {
                    this.helper.reset();
                    LogUtil.i("GuildMatchHelper", "->match error");
                } else if (it.getData() != null) {
                    MatchTargetInfo data = it.getData();
                    data.getClass();
                    // A non-pre success neither resets nor launches anything here, so matchState
                    // stays as it was.
                    if (data.isPre()) {
                        this.helper.reset();
                        MatchTargetInfo data2 = it.getData();
                        if (data2 != null) {
                            MatchVirtualInfo vo = data2.getVo();
                            if (vo != null) {
                                String videoUrl = vo.getVideoUrl();
                                // The vo is kept only when the URL is non-empty; for example, ""
                                // or null leads to the log below.
                                MatchVirtualInfo validVo = (videoUrl == null || videoUrl.length() <= 0) ? null : vo;
                                if (validVo != null) {
                                    // The job is held in a local only to tell whether a launch
                                    // happened; it never goes into helper.matchJob.
                                    matchResult = kotlinx.coroutines.b.k(androidx.lifecycle.e.a(this.activity), null, null, new GuildMatchHelper$doStartMatch$1$1$1$2$1(this.activity, validVo, null), 3);
                                }
                            }
                        }
                        // This is logged when the data, its vo or the vo's URL is missing.
                        if (matchResult == null) {
                            LogUtil.i("GuildMatchHelper", "->isPre videoUrl error");
                        }
                    }
                }
                Lazy helperLazy = GuildMatchHelper.matchLazy;
                // This runs on every path, even after reset has already called it, so matchJob is
                // null after each emission.
                this.helper.cancelTask();
                return Unit.INSTANCE;
            }
            default: {
                // Same steps as type 0, apart from the coroutine launched for a valid vo.
                it = (ServiceResult<MatchTargetInfo>) value;
                Job matchResult2 = null;
                if (!it.isSuccess()) {
                    this.helper.reset();
                    LogUtil.i("GuildMatchHelper", "->match error");
                } else if (it.getData() != null) {
                    MatchTargetInfo data4 = it.getData();
                    data4.getClass();
                    if (data4.isPre()) {
                        this.helper.reset();
                        MatchTargetInfo data5 = it.getData();
                        if (data5 != null) {
                            MatchVirtualInfo vo2 = data5.getVo();
                            if (vo2 != null) {
                                String videoUrl2 = vo2.getVideoUrl();
                                MatchVirtualInfo validVo2 = (videoUrl2 == null || videoUrl2.length() <= 0) ? null : vo2;
                                if (validVo2 != null) {
                                    // As in type 0, this job is kept only locally, not in
                                    // helper.matchJob.
                                    matchResult2 = kotlinx.coroutines.b.k(androidx.lifecycle.e.a(this.activity), null, null, new GuildMatchHelper$handleData$1$2$1$1$1$2$1(this.activity, validVo2, null), 3);
                                }
                            }
                        }
                        if (matchResult2 == null) {
                            LogUtil.i("GuildMatchHelper", "->isPre videoUrl error");
                        }
                    }
                }
                Lazy helperLazy = GuildMatchHelper.matchLazy;
                this.helper.cancelTask();
                return Unit.INSTANCE;
            }
        }


    }
}
