/*
 * Receives the result of loading one prize's photo. On success, the bitmap is stored on the
 * PrizeDataInfo and a block carrying the flow and the prize is started in the held scope. On
 * failure, a block carrying the prize, the activity and the flow is started instead. In both cases
 * the follow-up work runs in that scope rather than inside the image callback.
 */
package com.caltevio.mobile.lucky;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.match.info.PrizeInfo;

import kotlinx.coroutines.flow.b0;

import unnamed.CoroutineContextProvider;
import unnamed.ImageTarget;
import unnamed.ImageTransition;

public final class PrizePhotoTarget extends ImageTarget {

    public final FragmentActivity activity;

    public final b0 flow;

    public final PrizeInfo.PrizeDataInfo prizeInfo;

    public final CoroutineContextProvider scope;

    public PrizePhotoTarget(PrizeInfo.PrizeDataInfo prizeDataInfo, CoroutineContextProvider coroutineScopeHolder2, b0 flowVar, FragmentActivity fragmentActivity) {
        this.prizeInfo = prizeDataInfo;
        this.scope = coroutineScopeHolder2;
        this.flow = flowVar;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        FragmentActivity fragmentActivityRef = this.activity;
        b0 flowVar = this.flow;
        PrizeInfo.PrizeDataInfo obj = this.prizeInfo;
        DaySign$downLoadPhotos$1$1$1$onLoadFailed$1 block = new DaySign$downLoadPhotos$1$1$1$onLoadFailed$1(obj, fragmentActivityRef, flowVar, null);
        kotlinx.coroutines.b.k(this.scope, null, null, block, 3);
    }

    @Override
    public final void onResourceReady(Object bitmap, ImageTransition transition) {
        // The loaded resource must be a Bitmap, or the cast throws. The bitmap is set on the prize
        // before the block is built, so the block receives the prize with its image attached.
        Bitmap bmp = (Bitmap) bitmap;
        PrizeInfo.PrizeDataInfo obj = this.prizeInfo;
        obj.setBitmap(bmp);
        DaySign$downLoadPhotos$1$1$1$onResourceReady$1 block = new DaySign$downLoadPhotos$1$1$1$onResourceReady$1(flow, obj, null);
        kotlinx.coroutines.b.k(this.scope, null, null, block, 3);
    }
}
