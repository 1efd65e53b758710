package com.pelridor.xchat_core.faceunity.utils.nama.listener;

public interface FuRendererInitializeListener {
    /**
     * FaceUnity 初始化后回调
     *
     * @param code 初始化返回值
     * @param desc 返回值描述
     */
    void onInitializeResult(int code, String desc);
}
