/*
 * Serves as a one-argument callback for VideoSlaveBottomView; the Integer argument is unboxed but
 * its value is not used. It acts only when the room is in auto-link mode and the client
 * configuration shows the camera button. If the configuration is absent or does not ask to close
 * the camera, it launches the open-camera coroutine in the scope found for the view's context.
 * Otherwise it posts a runnable on the bottom view to run after 2000 ms. It returns Unit in every
 * case.
 */
package com.caltevio.mobile.room.avroom.widget.bottom;

import android.content.Context;

import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b;

import unnamed.LifecycleBoundScope;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;
import unnamed.SwitchRunnable2;

public final class OpenCameraAction implements Function1 {
    public final VideoSlaveBottomView bottomView;

    public OpenCameraAction(VideoSlaveBottomView videoSlaveBottomView) {
        this.bottomView = videoSlaveBottomView;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        VideoSlaveBottomView videoSlaveBottomView = this.bottomView;
        int i = VideoSlaveBottomView.DEFAULT_VALUE;
        if (AvRoomDataManager.get().isAutoLink()) {
            IUserCore userCore = (IUserCore) ServiceLocator.get(IUserCore.class);
            ClientConfigure clientConfigure = userCore != null ? userCore.getClientConfigure() : null;
            if (clientConfigure != null && clientConfigure.showCameraButton()) {
                IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
                ClientConfigure currentConfigure = iUserCore != null ? iUserCore.getClientConfigure() : null;
                // A missing configuration counts as not closing the camera, so it takes the open
                // path.
                if (currentConfigure == null || !currentConfigure.isCloseCamera()) {
                    Context context = videoSlaveBottomView.getContext();
                    LifecycleBoundScope findScope = ScreenMetricsUtil.findScope(context);
                    // If no scope is found for the context, nothing is launched.
                    if (findScope != null) {
                        b.k(findScope, null, null, new VideoSlaveBottomView$doOpenCamera$1(null), 3);
                    }
                } else {
                    videoSlaveBottomView.postDelayed(new SwitchRunnable2(videoSlaveBottomView, 17), 2000L);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
