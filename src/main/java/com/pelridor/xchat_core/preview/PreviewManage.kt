/*
 * A lazily created singleton extends PreviewLiveProxy and registers itself as that proxy's
 * video-state callback. It turns the first remote frame into 1 and the end of the remote video
 * into 2 on videoPrepareFlow. Each value is emitted from the first scope recorded by
 * addLifecycleCoroutineScope. Each owner added there is also observed, and when it is destroyed
 * its scope is dropped. If only one activity is then left on the stack, the paused room is cleared
 * and release() is called.
 */
package com.pelridor.xchat_core.preview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.ActivityStack

class PreviewManage private constructor() : PreviewLiveProxy(), DefaultLifecycleObserver,
    OnVideoStateChange {

    companion object {
        val instance: PreviewManage by lazy { PreviewManage() }
    }

    /**
     * 预览视频状态：1 首帧已渲染，2 播放结束
     */
    val videoPrepareFlow = MutableSharedFlow<Int>()

    /**
     * Scopes are kept in registration order, and the contains check in addLifecycleCoroutineScope
     * keeps duplicates out.
     */
    private var lifecycleCoroutineScopeList: ArrayList<LifecycleCoroutineScope?> = ArrayList()

    init {
        //注册视频状态变化回调
        setOnVideoStateChange(this)
    }

    /**
     * 获取lifecycle
     */
    private fun getLifecycleCoroutineScope(coroutineScopes: ArrayList<LifecycleCoroutineScope?>): LifecycleCoroutineScope? {
        for (scope in coroutineScopes) {
            if (scope != null) return scope
        }
        return null
    }

    /**
     * 注册生命周期观察并记录其协程作用域
     * @param lifecycleOwner lifecycleOwner
     */
    fun addLifecycleCoroutineScope(lifecycleOwner: LifecycleOwner?) {
        // Deduplicating by scope stops the same owner from being added as an observer twice.
        if (lifecycleOwner == null || lifecycleCoroutineScopeList.contains(lifecycleOwner.lifecycleScope)) return
        lifecycleOwner.lifecycle.addObserver(this)
        lifecycleCoroutineScopeList.add(lifecycleOwner.lifecycleScope)
    }


    override fun joinChannel(token: String, channel: String, canvasWrap: CanvasWrap): Boolean {
        // While the room is minimized, an Agora channel is refused without calling the proxy.
        if (AvRoomDataManager.get().isMinimize && canvasWrap.isAgoraChannel) return false
        return super.joinChannel(token, channel, canvasWrap)
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onFirstRemoteVideoFrame() {
        // If no scope has been recorded, nothing is launched and the event is lost.
        getLifecycleCoroutineScope(lifecycleCoroutineScopeList)?.launch {
            // With the default of no replay and no buffer, emit waits for each current collector,
            // and a value sent while none are collecting is dropped.
            videoPrepareFlow.emit(1)
        }
    }

    override fun onRemoteVideoFinishFrame() {
        getLifecycleCoroutineScope(lifecycleCoroutineScopeList)?.launch {
            LogUtil.i("PreviewLiveManage", "->onRemoteVideoFinishFrame")
            videoPrepareFlow.emit(2)
        }
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (lifecycleCoroutineScopeList.contains(owner.lifecycleScope)) {
            lifecycleCoroutineScopeList.remove(owner.lifecycleScope)
        }
        // A stack of exactly one activity triggers this, while a stack of two or more leaves the
        // proxy running.
        if (ActivityStack.getInstance()
                .activities.size == 1
        ) {//只剩一个时清空暂停的房间并释放
            pauseHomeRoom = null
            release()
        }
    }

    /**
     * stop(homeRoom) sets this and onDestroy clears it.
     */
    private var pauseHomeRoom: HomeRoom? = null

    fun stop(homeRoom: HomeRoom?) {
        pauseHomeRoom = homeRoom
        stop()
    }
}
