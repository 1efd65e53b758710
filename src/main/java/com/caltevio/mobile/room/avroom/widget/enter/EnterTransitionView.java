/*
 * Plays a loading animation in SVGA format while the user enters a room, unless both the client
 * configuration and the logged-in user limit watching. setupEnterTransitionView(true) checks those
 * two flags through IUserCore, loads the asset asynchronously and starts it once loading
 * completes. Passing false, or having both flags set, hides the view and runs the same teardown of
 * a(), l() and clearAnimation that detaching runs.
 */
package com.caltevio.mobile.room.avroom.widget.enter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import com.caltevio.mobile.svga.SvgaRemoteAssetManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.CacheHolder;
import unnamed.ServiceLocator;
import unnamed.SvgaAnimationCallback;

public final class EnterTransitionView extends SVGAImageView {

    public EnterTransitionView(Context context, AttributeSet attributeSet, int defaultsMask) {
        // Bit 2 of defaultsMask drops the attributes; the one- and two-argument constructors pass
        // 6 and 4. The view clears its content after detaching and after stopping.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
        setClearsAfterDetached(true);
        setClearsAfterStop(true);
    }

    public final void setupEnterTransitionView(boolean show) {
        if (!show) {
            setVisibility(View.GONE);
            a();
            l();
            clearAnimation();
            return;
        }
        ArrayMap cache = CacheHolder.cache;
        IUserCore core = ServiceLocator.lookup(IUserCore.class);
        ClientConfigure clientConfigure;
        // False when the core, or its client configuration, is missing.
        final boolean configLimitsWatch = core != null && (clientConfigure = core.getClientConfigure()) != null
                && clientConfigure.isLimitUserWatch();
        // The user info comes from the same core. A null core gives no user info.
        final UserInfo cacheLoginUserInfo = core != null ? core.getCacheLoginUserInfo() : null;
        final boolean userLimitsWatch = cacheLoginUserInfo != null && cacheLoginUserInfo.isLimitUserWatch();
        // The animation shows unless both flags are true. Example: configuration limits but the
        // user does not, so it shows.
        if (!configLimitsWatch || !userLimitsWatch) {
            setVisibility(View.VISIBLE);
            SvgaRemoteAssetManager.loadSvga("slave_enter_room_loading.svga", new SvgaAnimationCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Runs when the asynchronous load completes, then starts the loaded animation.
                    setVideoItem(videoItem);
                    startAnimation();
                }

                @Override
                public void onError() {
                    LogUtil.d("EnterTransitionView", "load slave_enter_room_loading.svga error");
                }
            });
            return;
        }
        // Both limits set: the view gets the same teardown as a false argument.
        setVisibility(View.GONE);
        a();
        l();
        clearAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        a();
        l();
        clearAnimation();
        super.onDetachedFromWindow();
    }

    public EnterTransitionView(Context context) {
        this(context, null, 6);
    }

    public EnterTransitionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }
}
