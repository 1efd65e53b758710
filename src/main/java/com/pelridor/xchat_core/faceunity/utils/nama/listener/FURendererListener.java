package com.pelridor.xchat_core.faceunity.utils.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {

    /**
     * 当 faceunity 的 AI 追踪状态发生变化时回调。
     */
    void onTrackStatusChanged(FUAIProcessorEnum type, int faceTracked);


    /**
     * 当 FuRenderer 被创建时回调。
     */
    void onPrepare();

    /**
     * 当 FuRenderer 被销毁时回调
     */
    default void onRelease() {
    }

    /**
     * 当帧率变化时回调。
     */
    void onFpsChanged(double fps, double renderTime);
}
