/*
 * Keeps FaceUnity beauty and sticker state for the camera feed in one process-wide object, and
 * hands frames and the preview view to a FaceUnityBeautyAPI instance. Saved settings load lazily
 * from DemoCache, go into a beauty model built on first use, and are written back after each user
 * change. Stickers are swapped through the render kit, and currentProp remembers the last one
 * loaded. A PK penalty sticker can stand in for the user's sticker without changing the saved
 * choice. initialize must run before onFrame or setupLocalVideo, since both go through the API it
 * configures.
 */
package com.pelridor.xchat_core.faceu.repo

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.faceu.api.BeautyStats
import com.pelridor.xchat_core.faceu.api.Config
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPI
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPIImpl
import com.pelridor.xchat_core.faceu.api.IEventCallback
import com.pelridor.xchat_core.faceunity.entity.Effect
import com.pelridor.xchat_core.faceunity.entity.Filter
import com.pelridor.xchat_core.faceunity.utils.FUConfig
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.faceu.FaceUnityConfigure
import io.agora.base.VideoFrame
import io.agora.rtc2.RtcEngine
import java.io.File
import kotlin.LazyThreadSafetyMode.NONE
import unnamed.PropBundleInfo
import unnamed.PropItem

object FaceBeautySource : IEventCallback {

    private const val TAG = "FaceBeautySource"

    //美颜bundle路径
    private val BUNDLE_FACE_BEAUTIFICATION = "graphics" + File.separator + "face_beautification.bundle"

    //输 pk
    private const val PK_LOSER = "sticker/pk_loser_sticker.bundle"

    //赢 pk
    private const val PK_WINNER = "sticker/pk_winner_sticker.bundle"

    /**
     * Shared by every sticker and beauty call here and passed into the API config by initialize;
     * lazy(NONE) builds it on first read with no locking.
     */
    private val _fuRenderKit by lazy(NONE) { com.faceunity.core.faceunity.a.s() }

    /**
     * The first read runs getDefaultFaceBeauty, which also loads the saved sticker, so any save*
     * or initFaceBeauty call can trigger that load.
     */
    private val _faceBeauty by lazy(NONE) { getDefaultFaceBeauty() }

    // 初始化FaceUnity配置
    private val _faceUnityConfigure by lazy(NONE) {
        DemoCache.readFaceUnityConfigure() ?: FaceUnityConfigure()
    }

    val _faceUnityBeautyAPI: FaceUnityBeautyAPI by lazy(NONE) { FaceUnityBeautyAPIImpl() }

    // Fu当前道具对象
    private var currentProp: com.faceunity.core.model.prop.a? = null

    /**
     * Set only by setupPenaltySticker and cleared only by clearPenaltySticker; isInPkPenaltyState
     * also requires a PK member in the room.
     */
    private var inPkPenaltyState = false

    val mirrorApplied: Boolean
        get() = _faceUnityBeautyAPI.getMirrorApplied()

    /**
     * The flag drops first, then the penalty sticker is removed, which leaves currentProp null,
     * and then the saved sticker path is loaded again.
     */
    @JvmStatic
    fun clearPenaltySticker() {
        inPkPenaltyState = false
        clearSticker()
        startPreviousSticker()
    }

    /**
     * Stored intensities are kept unscaled; colour is doubled and blur multiplied by 6 on the way
     * in, as in saveBeautyColorLevel and saveBeautyBlurLevel. For a stored blur of 0.5, f receives
     * 3.0.
     */
    private fun getDefaultFaceBeauty(): com.faceunity.core.model.facebeauty.a {
        val stickerPath = _faceUnityConfigure.stickerBundlePath
        if (stickerPath.isNullOrEmpty()) {
            _fuRenderKit.c().c()
            currentProp = null
        } else {
            val bundlePropParams = PropBundleInfo(stickerPath)
            val prop = PropItem(bundlePropParams)
            _fuRenderKit.c().d(currentProp, prop)
            currentProp = prop
        }

        // 开启美颜
        val faceBeauty = com.faceunity.core.model.facebeauty.a(PropBundleInfo(BUNDLE_FACE_BEAUTIFICATION))
        faceBeauty.s(_faceUnityConfigure.filterName)
        faceBeauty.r(0.5)
        faceBeauty.g(2)

        faceBeauty.x()
        faceBeauty.m(_faceUnityConfigure.colorIntensity * 2f)
        faceBeauty.f(_faceUnityConfigure.blurIntensity * 6f)
        //美型默认
        faceBeauty.w(0.3)
        faceBeauty.q()
        faceBeauty.j(_faceUnityConfigure.cheekThinningIntensity)
        faceBeauty.p(_faceUnityConfigure.eyeEnlargingIntensity)
        faceBeauty.k(0.5)
        faceBeauty.v(0.5)
        faceBeauty.t()
        faceBeauty.u(0.4)
        faceBeauty.l(0.3)
        // The multi-mode properties are switched only above level 1; at lower levels the model
        // keeps its default modes.
        if (FUConfig.DEVICE_LEVEL > 1) {
            setFaceBeautyPropertyMode(faceBeauty)
        }
        return faceBeauty
    }

    /**
     * Applies the saved sticker path: a null or empty path clears stickers, otherwise the bundle
     * is passed to d together with currentProp.
     */
    private fun initSticker() {
        val stickerPath = _faceUnityConfigure.stickerBundlePath
        LogUtil.i(TAG, "initSticker --> stickerBundlePath : " + stickerPath.isNullOrEmpty().toString())
        if (stickerPath.isNullOrEmpty()) {
            _fuRenderKit.c().c()
            currentProp = null
        } else {
            val bundlePropParams = PropBundleInfo(stickerPath)
            val prop = PropItem(bundlePropParams)
            _fuRenderKit.c().d(currentProp, prop)
            currentProp = prop
        }
    }

    /**
     * Passes this object as the event callback, so stats arrive in onBeautyStats, and then enables
     * processing.
     */
    @JvmStatic
    fun initialize(context: Context, rtcEngine: RtcEngine) {
        _faceUnityBeautyAPI.initialize(Config(context, rtcEngine, _fuRenderKit, this))
        _faceUnityBeautyAPI.enable(true)
    }

    /**
     * Each camera frame is passed on unchanged, and the Int result comes straight from the API.
     */
    @JvmStatic
    fun onFrame(videoFrame: VideoFrame): Int =
        _faceUnityBeautyAPI.onFrame(videoFrame)

    private fun setFaceBeautyPropertyMode(faceBeauty: com.faceunity.core.model.facebeauty.a) {
        faceBeauty.d(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceBeauty.d(
            FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE2
        )
        faceBeauty.d(
            FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY,
            FUFaceBeautyPropertyModeEnum.MODE3
        )
        faceBeauty.d(FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY, FUFaceBeautyPropertyModeEnum.MODE3)
    }

    fun clearSticker() {
        _fuRenderKit.c().c()
        currentProp = null
    }

    /**
     * Acts only when the downloaded sticker has the same id and URL as the stored choice, so any
     * other download is ignored. The updated config stays in memory until a later save call writes
     * it, and a null localFilePath throws.
     */
    fun downloadStickerSuccess(sticker: StickerInfo) {
        _faceUnityConfigure.stickerInfo
            ?.takeIf { it.id == sticker.id && it.stickerUrl == sticker.stickerUrl }
            ?.let {
                _faceUnityConfigure.stickerInfo = sticker
                _faceUnityConfigure.stickerBundlePath = sticker.localFilePath
                _fuRenderKit.c().c()
                val bundlePropParams = PropBundleInfo(sticker.localFilePath!!)
                val prop = PropItem(bundlePropParams)
                _fuRenderKit.c().d(currentProp, prop)
                currentProp = prop
            }
    }

    /**
     * Reading _faceBeauty here may already load the saved sticker through getDefaultFaceBeauty;
     * initSticker then applies it again.
     */
    fun initFaceBeauty() {
        // 上一次美颜效果
        _fuRenderKit.e(_faceBeauty)
        // 上一次贴纸效果
        LogUtil.i(TAG, "initSticker")
        initSticker()
    }

    /**
     * Both conditions must hold, so a flag still set after the PK member has left gives false.
     */
    fun isInPkPenaltyState(): Boolean {
        val member = AvRoomDataManager.get().hasMemberInPk()
        LogUtil.i("room_log-->IM", "isInPkPenaltyState --> hasMemberInPk : $member.")
        LogUtil.i("room_log-->IM", "isInPkPenaltyState --> inPkPenaltyState : $inPkPenaltyState.")
        return member && inPkPenaltyState
    }

    override fun onBeautyStats(stats: BeautyStats) {
        LogUtil.d(TAG, "onBeautyStats --> stats : $stats.")
    }

    /**
     * Applies a sticker choice without touching the saved config; a null effect or an empty
     * bundlePath clears stickers.
     */
    fun onStickerSelected(effect: Effect?) {
        val bundlePath = effect?.bundlePath
        if (bundlePath.isNullOrEmpty()) {
            _fuRenderKit.c().c()
            currentProp = null
        } else {
            val bundlePropParams = PropBundleInfo(bundlePath)
            val prop = PropItem(bundlePropParams)
            _fuRenderKit.c().d(currentProp, prop)
            currentProp = prop
        }
    }

    /**
     * The read methods return the unscaled values as stored, not the values given to the beauty
     * model.
     */
    fun readBeautyBlurLevel(): Double = _faceUnityConfigure.blurIntensity

    fun readBeautyCheekThin(): Double = _faceUnityConfigure.cheekThinningIntensity

    fun readBeautyColorLevel(): Double = _faceUnityConfigure.colorIntensity

    fun readBeautyEnlargeEye(): Double = _faceUnityConfigure.eyeEnlargingIntensity

    fun readFilterPosition(): Int = _faceUnityConfigure.filterPosition

    fun readStickerPosition(): Int = _faceUnityConfigure.stickerPosition

    @Throws(InterruptedException::class)
    fun release() {
        _fuRenderKit.d()
        _faceUnityBeautyAPI.release()
    }

    /**
     * Example: value 0.5 is stored as 0.5 but applied as 3.0.
     */
    fun saveBeautyBlurLevel(value: Double) {
        _faceBeauty.f(value * 6.0)
        _faceUnityConfigure.blurIntensity = value
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
    }

    fun saveBeautyCheekThin(value: Double) {
        _faceBeauty.j(value)
        _faceUnityConfigure.cheekThinningIntensity = value
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
    }

    fun saveBeautyColorLevel(value: Double) {
        // Example: value 0.4 is stored as 0.4 but applied as 0.8.
        _faceBeauty.m(value * 2.0)
        _faceUnityConfigure.colorIntensity = value
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
    }

    fun saveBeautyEnlargeEye(value: Double) {
        _faceBeauty.p(value)
        _faceUnityConfigure.eyeEnlargingIntensity = value
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
    }

    fun saveFaceUnityConfigure() = DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)

    fun saveFilterConfig(filter: Filter, position: Int) {
        _faceBeauty.s(filter.name)
        _faceUnityConfigure.filterName = filter.name
        _faceUnityConfigure.filterPosition = position
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
    }

    /**
     * Stickers are cleared before the path is dereferenced, so a null localFilePath throws with
     * nothing loaded. The choice is saved and currentProp updated even when d returns false; that
     * result is only logged and returned.
     */
    fun saveStickerConfig(sticker: StickerInfo, position: Int): Boolean {
        // 单个道具设置加载
        _fuRenderKit.c().c()
        val prop = PropItem(PropBundleInfo(sticker.localFilePath!!))
        // 指定道具位置进行替换
        val replace = _fuRenderKit.c().d(currentProp, prop)
        if (!replace) {
            LogUtil.i(TAG, "saveStickerConfig --> replace = false  localFilePath = ${sticker.localFilePath}")
            // Whether the file exists is logged only when d returns false and a path is present.
            if (!sticker.localFilePath.isNullOrEmpty()) {
                LogUtil.d(TAG, "saveStickerConfig --> localFilePath is exists = ${File(sticker.localFilePath!!).exists()}")
            }
        } else {
            LogUtil.i(TAG, "saveStickerConfig --> replace = true")
        }
        currentProp = prop
        _faceUnityConfigure.stickerPosition = position
        _faceUnityConfigure.stickerBundlePath = sticker.localFilePath
        _faceUnityConfigure.stickerInfo = sticker
        DemoCache.saveFaceUnityConfigure(_faceUnityConfigure)
        return replace
    }

    /**
     * Returns false for null, or for any view that is neither a SurfaceView nor a TextureView,
     * without calling the API.
     */
    fun setupLocalVideo(view: View?): Boolean {
        LogUtil.d(TAG, "setupLocalVideo --> view : $view.")
        view ?: return false
        if (view !is SurfaceView && view !is TextureView) return false
        _faceUnityBeautyAPI.setupLocalVideo(view as View)
        return true
    }

    /**
     * pkResult 0 does nothing; 1 loads the winner bundle and any other non-zero value loads the
     * loser bundle. The saved sticker path is left alone so clearPenaltySticker can restore it.
     */
    fun setupPenaltySticker(pkResult: Int) {
        LogUtil.i("room_log-->IM", "setupPenaltySticker --> pkResult : $pkResult.")
        if (pkResult == 0) return
        inPkPenaltyState = true
        // Leaves currentProp null, so the penalty bundle is loaded with no previous prop.
        clearSticker()
        val bundlePath = if (pkResult == 1) PK_WINNER else PK_LOSER
        val prop = PropItem(PropBundleInfo(bundlePath))
        _fuRenderKit.c().d(currentProp, prop)
        currentProp = prop
    }

    /**
     * Reloads the user's saved sticker after a penalty, or clears stickers when none is saved.
     */
    fun startPreviousSticker() {
        val stickerPath = _faceUnityConfigure.stickerBundlePath
        if (stickerPath.isNullOrEmpty()) {
            _fuRenderKit.c().c()
            currentProp = null
        } else {
            val bundlePropParams = PropBundleInfo(stickerPath)
            val prop = PropItem(bundlePropParams)
            _fuRenderKit.c().d(currentProp, prop)
            currentProp = prop
        }
    }

}
