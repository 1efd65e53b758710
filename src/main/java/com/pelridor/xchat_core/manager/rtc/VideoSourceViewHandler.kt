/*
 * Covers a participant's video with a black overlay that holds a cover image and a centred icon
 * while that participant's camera is off, using one overlay for the large container and one for
 * the small container. attach routes two keyed activity events into handleOtherVideoMuteState.
 * That method reads the uid tag on the top child of each container, fills the matching overlay
 * through block, and then adds or removes it. switchLayout swaps the top video views between the
 * containers and re-adds an overlay on the side the covered video moved to. bitViewGroup,
 * smallViewGroup and block must be set before events arrive.
 */
package com.pelridor.xchat_core.manager.rtc

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.flow.observeForever

import kotlin.LazyThreadSafetyMode

import unnamed.DensityUtils
import unnamed.ViewUtils

/**
 *
 * 管理大小窗口视频源视图的占位布局及切换
 *
 */
class VideoSourceViewHandler private constructor() {

    companion object {
        const val TAG = "VideoSourceViewHandler"

        /**
         * LazyThreadSafetyMode.NONE does no locking, so the instance should first be reached from
         * one thread, as the Android views it touches already require.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.NONE) { VideoSourceViewHandler() }
    }

    var clickBtnToCloseCamera = false
    var bitViewGroup: ViewGroup? = null
    var smallViewGroup: ViewGroup? = null
    /**
     * Gets the uid plus child 0 (cover) and child 1 (centre icon) of an overlay, and fills them
     * each time that overlay is prepared.
     */
    var block: ((uid: Long, cover: ImageView?, centerView: ImageView?) -> Unit)? = null

    /**
     * Both overlays are built on first use and then reused, and each overlay's tag holds the uid
     * it currently covers.
     */
    private var smallPrepareLayout: ViewGroup? = null
    private var bigPrepareLayout: ViewGroup? = null

    /**
     *
     * 检查数据和布局
     *
     */
    private fun checkBigPrepareLayoutAndData(uid: Long) {
        if (bigPrepareLayout == null) {
            // Throws if bitViewGroup is null, and each caller's catch block logs the error.
            bigPrepareLayout = generateBigLayout(bitViewGroup!!.context)
        }
        // switchLayout reads this tag back to learn whose video the overlay covered once it is
        // moved.
        bigPrepareLayout?.tag = uid
        // The indexes follow the addView order in the generate methods, cover first and icon
        // second. If that order changed, the as? casts would hand block the wrong views or null.
        block?.invoke(
            uid,
            bigPrepareLayout?.getChildAt(0) as? ImageView,
            bigPrepareLayout?.getChildAt(1) as? ImageView
        )
    }

    /**
     *
     * 检查小图数据和布局
     *
     */
    private fun checkSmallPrepareLayoutAndData(uid: Long) {
        if (smallPrepareLayout == null) {
            // Builds from bitViewGroup's context, and generateSmallLayout also needs
            // smallViewGroup to be non-null.
            smallPrepareLayout = generateSmallLayout(bitViewGroup!!.context)
        }
        smallPrepareLayout?.tag = uid
        block?.invoke(
            uid,
            smallPrepareLayout?.getChildAt(0) as? ImageView,
            smallPrepareLayout?.getChildAt(1) as? ImageView
        )
    }

    /**
     * 生成整个布局
     */
    private fun generateBigLayout(context: Context): ViewGroup {
        // 创建一个FrameLayout布局
        val relativeLayout = FrameLayout(context)
        relativeLayout.setBackgroundColor(ViewUtils.getColor(R.color.black))
        relativeLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 创建一个ImageView控件并设置比例铺满整个布局
        val videoCoverImageView = ImageView(context)
        videoCoverImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val videoCoverParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoCoverImageView.layoutParams = videoCoverParams

        // 创建一个ImageView控件并居中显示
        val centerImageView = ImageView(context)
        // The large overlay's icon is a fixed 80dp square.
        val centerParams = FrameLayout.LayoutParams(
            DensityUtils.dp2px(80), DensityUtils.dp2px(80)
        )
        centerParams.gravity = Gravity.CENTER // 居中显示
        centerImageView.layoutParams = centerParams
        // 添加ImageView到FrameLayout布局
        relativeLayout.addView(videoCoverImageView)
        relativeLayout.addView(centerImageView)

        // 返回FrameLayout布局作为根视图
        return relativeLayout
    }

    /**
     * 生成小窗口布局
     */
    private fun generateSmallLayout(context: Context): ViewGroup {
        // 创建一个FrameLayout布局
        val relativeLayout = FrameLayout(context)
        relativeLayout.setBackgroundColor(ViewUtils.getColor(R.color.black))
        relativeLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 创建一个ImageView控件并设置比例铺满整个布局
        val videoCoverImageView = ImageView(context)
        videoCoverImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val videoCoverParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoCoverImageView.layoutParams = videoCoverParams

        // 创建一个ImageView控件并居中显示
        val centerImageView = ImageView(context)
        // The icon is half the small container's width, for example 240px gives 120px. A width of
        // 0, as before layout, falls back to 60dp.
        val centerSize = if (smallViewGroup!!.width == 0) DensityUtils.dp2px(60)
        else (smallViewGroup!!.width * 0.5f).toInt()
        val centerParams = FrameLayout.LayoutParams(centerSize, centerSize)

        centerParams.gravity = Gravity.CENTER // 居中显示
        centerImageView.layoutParams = centerParams
        // 添加ImageView到FrameLayout布局
        relativeLayout.addView(videoCoverImageView)
        relativeLayout.addView(centerImageView)

        // 返回FrameLayout布局作为根视图
        return relativeLayout
    }

    private fun toastException(e: Exception) {
    }

    /**
     * 绑定
     */
    fun attach(activity: FragmentActivity) {
        //监听远端是否开摄像
        activity.observeForever("KEY_VIDEO_CAMERA_MUTE") { bundle: Bundle ->
            val uid = bundle.getLong("KEY_UID")
            val isClose = bundle.getBoolean("VIDEO_MUTE")
            // A true mute flag adds the overlay over that uid's video, and false removes it.
            handleOtherVideoMuteState(uid, isClose)
            LogUtil.i(TAG, "->camera change uid=$uid videoMute=$isClose")
        }
        activity.observeForever("KEY_CAMERA_STATE_CHANGE") { account: Int ->
            LogUtil.i(TAG, "->camera change account=$account")
            // A camera-state change is treated as the camera being on, so it only removes an
            // overlay. The Int account is widened so it can equal the Long tags.
            handleOtherVideoMuteState(account.toLong(), false)
        }
    }

    /**
     * 处理其他人的开关摄像头状态
     */
    fun handleOtherVideoMuteState(uid: Long, videoMute: Boolean) {
        // 0 means no tagged top child, so an incoming uid of 0 also matches an empty or untagged
        // container.
        var bitViewUid = 0L
        var smallViewUid = 0L
        try {
            val lastChildBitViewGroup =
                (bitViewGroup?.takeIf { it.childCount > 0 })
            bitViewUid = lastChildBitViewGroup?.let {
                // The top child is either the video view or an overlay already on it. A null tag
                // or a non-Long tag yields 0.
                it.getChildAt(it.childCount - 1).tag.run { this as? Long }
            } ?: 0L

            val lastChildSmallViewGroup =
                (smallViewGroup?.takeIf { it.childCount > 0 })
            smallViewUid = lastChildSmallViewGroup?.let {
                it.getChildAt(it.childCount - 1).tag.run { this as? Long }
            } ?: 0L

            //小adapter
            if (smallViewUid == uid) {
                // The small container is checked first, so when the same uid tops both containers
                // only the small one is handled.
                checkSmallPrepareLayoutAndData(uid)
                // 大adapter
            } else if (bitViewUid == uid) {
                checkBigPrepareLayoutAndData(uid)
            } else {
                // A uid shown in neither container leaves both overlays untouched.
                return
            }
        } catch (e: Exception) {
            toastException(e)
            LogUtil.e(TAG, "->error msg=" + e.message)
            // If preparation fails, nothing is added or removed.
            return
        }

        try {
            // 目标小界面的摄像头的开关状态
            if (smallViewUid == uid) {
                if (videoMute) {
                    // The indexOfChild check keeps a repeated mute event from adding the overlay
                    // twice. If the overlay still has another parent, addView throws and the catch
                    // below logs it.
                    if (smallViewGroup != null && smallViewGroup?.indexOfChild(smallPrepareLayout) == -1) {
                        smallViewGroup?.addView(smallPrepareLayout)
                    }
                } else {
                    // Removing an overlay that is not a child does nothing, so repeated unmute
                    // events are harmless.
                    smallViewGroup?.removeView(smallPrepareLayout)
                }
                // 目标大界面的摄像头的开关状态
            } else if (bitViewUid == uid) {
                if (videoMute) {
                    if (bitViewGroup != null && bitViewGroup?.indexOfChild(bigPrepareLayout) == -1) {
                        bitViewGroup?.addView(bigPrepareLayout)
                    }
                } else {
                    bitViewGroup?.removeView(bigPrepareLayout)
                }
            }
        } catch (e: Exception) {
            toastException(e)
            LogUtil.e(TAG, "->error msg=" + e.message)
        }

    }

    /**
     * Clears everything, including block, while releaseView keeps block so the callback survives
     * when only the views are rebuilt.
     */
    fun release() {
        clickBtnToCloseCamera = false
        bitViewGroup = null
        smallViewGroup = null
        smallPrepareLayout = null
        bigPrepareLayout = null
        block = null
    }

    fun releaseView() {
        clickBtnToCloseCamera = false
        bitViewGroup = null
        smallViewGroup = null
        smallPrepareLayout = null
        bigPrepareLayout = null
    }

    /**
     * 切换布局
     */
    fun switchLayout() {
        // Example: big holds [videoA, bigOverlay tagged A] and small holds [videoB]. This gives
        // flag=1 and bitViewUid=A, and the small side inherits A. After the swap, big holds videoB
        // and small holds [videoA, smallOverlay refilled for A], so the overlay follows A's video.
        try {

            val lastChildBitViewGroup =
                (bitViewGroup?.takeIf { it.childCount > 0 })
            val bitViewUid: Long
            var lastChild: View?
            var flag = 0 //0未操作，1大操作过的，2小操作过的
            if (lastChildBitViewGroup != null) {
                //大
                LogUtil.d(TAG, "->bitViewGroup childCount=${lastChildBitViewGroup.childCount}")
                lastChild =
                    lastChildBitViewGroup.getChildAt(lastChildBitViewGroup.childCount - 1)
                if (lastChild == smallPrepareLayout || lastChild == bigPrepareLayout) {
                    bitViewUid =
                        lastChild?.tag.run { this as? Long } ?: 0L
                    // With an overlay on top, the video beneath it is the one that moves. If only
                    // the overlay is present, getChildAt(-1) returns null and nothing is moved
                    // from this side.
                    lastChild = lastChildBitViewGroup.getChildAt(lastChildBitViewGroup.childCount - 2)
                    flag = 1
                } else {
                    bitViewUid =
                        0L
                }
            } else {
                lastChild = null
                bitViewUid =
                    0L
            }

            val lastChildSmallViewGroup =
                (smallViewGroup?.takeIf { it.childCount > 0 })
            val smallViewUid: Long
            var smallLastChild: View? = null
            if (lastChildSmallViewGroup != null) {
                LogUtil.d(TAG, "->smallViewGroup childCount=${lastChildSmallViewGroup.childCount}")
                smallLastChild =
                    lastChildSmallViewGroup.getChildAt(lastChildSmallViewGroup.childCount - 1)
                if (smallLastChild == smallPrepareLayout || smallLastChild == bigPrepareLayout) {
                    smallViewUid =
                        smallLastChild?.tag.run { this as? Long } ?: 0L
                    smallLastChild =
                        lastChildSmallViewGroup.getChildAt(lastChildSmallViewGroup.childCount - 2)
                    // When both sides carry an overlay, flag ends at 2, so only the branch for the
                    // big container runs below.
                    flag = 2
                } else {
                    // 小窗口没有占位布局时沿用大窗口的uid
                    smallViewUid =
                        bitViewUid
                }
            } else {
                smallViewUid =
                    bitViewUid
            }


            val childCount1 = smallViewGroup?.childCount
            val childCount2 = bitViewGroup?.childCount
            LogUtil.d(TAG, "->smallViewGroup childCount=${childCount1}  ->bitViewGroup childCount=${childCount2}")
            // Both containers are emptied before any add, because a view still attached to one
            // parent cannot be added to another.
            bitViewGroup?.removeAllViews()
            smallViewGroup?.removeAllViews()
            smallLastChild?.let {
                bitViewGroup?.addView(it)
            }
            lastChild?.let {
                smallViewGroup?.addView(it)
            }

            if (flag > 0) {
                // 存在占位布局时，需先检查数据再重新添加
                var isOperating = false
                if (flag == 1) { // 占位布局原在大窗口，切换到小窗口
                    checkSmallPrepareLayoutAndData(bitViewUid)
                    if (smallViewGroup != null) {
                        smallViewGroup?.addView(smallPrepareLayout)
                        isOperating = true
                    }
                }
                // This runs for flag 2, or for flag 1 when smallViewGroup is null. The big overlay
                // is filled for smallViewUid, which for flag 2 is the uid whose video just moved
                // from small to big.
                if (!isOperating) {
                    checkBigPrepareLayoutAndData(smallViewUid)
                    bitViewGroup?.addView(bigPrepareLayout)
                }
            }
        } catch (e: Exception) {
            toastException(e)
            LogUtil.e(TAG, "->error msg=" + e.message)
        }

    }

}
