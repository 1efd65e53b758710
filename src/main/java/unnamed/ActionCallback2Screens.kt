/*
 * Routes callbacks from several screens into one object. Most methods cast target to the screen
 * type they serve and work on that screen's views, so target must match the callback that fires.
 * kind is read only in onComplete and onError, where it chooses between the gift effects view, the
 * medal dialog and the minimize view. The game panel methods switch AvRoomDataManager's
 * not-clear-screen flag and show or hide the floating view. The penalty methods turn a record's
 * createTime into a date header. The Facebook methods pass share outcomes on to the Platform's
 * delegate.
 */
package unnamed

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.camera.core.internal.utils.ImageUtil
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.qualerix.androidx.international.share.Platform
import com.facebook.share.Sharer
import com.qualerix.androidx.international.share.PlatformName
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.redpackage.RoomLuckyBagFragment
import com.caltevio.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment
import com.caltevio.mobile.room.gift.widget.PageIndicatorView
import com.caltevio.mobile.ui.login.activity.LoginActivity
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.me.user.dialog.MedalInfoDetailDialog
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity
import com.caltevio.mobile.ui.penalty.PenaltyRecordAdapter
import com.caltevio.mobile.ui.widget.minimize.MinimizeView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.PenaltyRecord
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import kotlin.jvm.functions.Function0

/**
 * The screens' callbacks that ThirdLoginResultCallback held besides sign-in (kind picks the
 * screen): the room game panel (27), the lucky bag fee tips (28), permission results of the guild
 * match (5), the gift pager indicator (4), SVGA animations of the gift effects (3), the medal
 * dialog (15) and the minimize view (17), the penalty records' group headers, the PK contribution
 * list (22) and the Facebook share result (23).
 */
class ActionCallback2Screens(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : GamePanelStateProvider,
    GamePanelVisibilityListener,
    ScrollOffsetListener,
    TextSource,
    PagerIndicatorListener,
    HandingFeeListener,
    PermissionCallback,
    OnContributeClickListener,
    StickyGroupCallback,
    SvgaAnimationCallback {
    /**
     * Sets the not-clear-screen flag while the game shows; onRoomHidden sets it back to false.
     */
    override fun onRoomShown() {
        AvRoomDataManager.get().setNotClearScreen(true)
    }

    /**
     * Resets the control bar first, then drops the flag set by onRoomShown. It then makes the
     * floating view visible and calls i() on it, the same pair onScrollOffsetChanged uses when it
     * shows that view.
     */
    override fun onRoomHidden() {
        (this.target as RoomGameDetailFragment).binding.controlBar.reset()

        AvRoomDataManager.get().setNotClearScreen(false)
        val imageViewBtn = (this.target as RoomGameDetailFragment).binding.floatingView
        imageViewBtn.visibility = View.VISIBLE
        imageViewBtn.i()
    }

    /**
     * The threshold is contentHeight minus viewportHeight minus 50. With 2000 and 800 it is 1150:
     * offset 1150 or more shows the floating view and calls i(), while 1100 hides it and calls
     * l(). The early return keeps the two branches apart.
     */
    override fun onScrollOffsetChanged(offset: Int) {
        val fragment = this.target as RoomGameDetailFragment
        val threshold = fragment.contentHeight - fragment.viewportHeight - 50
        val binding = fragment.binding
        if (offset >= threshold) {
            binding.floatingView.visibility = View.VISIBLE
            fragment.binding.floatingView.i()
            return
        }
        binding.floatingView.visibility = View.GONE
        fragment.binding.floatingView.l()
    }

    /**
     * Nothing happens while feeTipsView is null. Otherwise the fee-tips string is formatted with
     * Locale.US, and its argument array holds only the presenter's fee computed from balance.
     */
    override fun showHandingFeeTips(balance: String) {
        val fragment = this.target as RoomLuckyBagFragment
        val paramsTv: AppCompatTextView? = fragment.feeTipsView

        if (paramsTv != null) {
            val stringRes = fragment.getString(R.string.tv_send_redpackage_handing_fee_tips)

            StringHelper.setFormattedText(
                arrayOf<Any?>(
                    fragment.mvpPresenter.calculateHandingFee(balance)
                ),
                1,
                Locale.US,
                stringRes,
                paramsTv,
            )
        }
    }

    /**
     * Returns false only when all of these hold: no content fragment is shown (null, not added, or
     * hidden), the game panel is not showing, and the chat, gift and menu panels are all closed.
     * Any one panel open or showing gives true.
     */
    override fun canShowGame(): Boolean {
        val fragment = this.target as RoomGameDetailFragment
        val current: Fragment? = fragment.contentFragment
        if ((current == null || !current.isAdded || fragment.isContentHidden) && !fragment.binding.gamePanel.isShowing()) {
            val binding = fragment.binding
            if (!binding.chatPanel.isOpen && !binding.giftPanel.isOpen && !binding.menuPanel.isOpen) {
                return false
            }
        }
        return true
    }

    /**
     * Shows the same camera/audio permission toast whatever doNotAskAgain is; commitOperations
     * shows it too when not every permission was granted.
     */
    override fun executeOperations(permissions: ArrayList<*>, doNotAskAgain: Boolean) {
        ToastUtils.show(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
    }

    /**
     * target must be a no-argument function here, not a screen. It is invoked only when every
     * permission was granted; otherwise only the toast appears.
     */
    override fun commitOperations(permissions: ArrayList<*>, allGranted: Boolean) {
        if (!allGranted) {
            ToastUtils.show(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
            return
        }
        (this.target as Function0<*>).invoke()
    }

    /**
     * The indicator moves only when both the binding and the indicator exist, but both indexes are
     * logged either way. prePagerIndex is used only in the log line.
     */
    override fun onRangeChanged(prePagerIndex: Int, currentPagerIndex: Int) {
        val binding = (this.target as GiftRvPagerFragment).binding

        if (binding != null) {
            val pageIndicator: PageIndicatorView? = binding.pageIndicator

            pageIndicator?.setSelectedPage(currentPagerIndex)
        }
        LogUtil.d(
            "GiftRvPagerFragment",
            "onPagerIndexSelected --> prePagerIndex : $prePagerIndex ; currentPagerIndex : $currentPagerIndex",
        )
    }

    /**
     * Only logs the new page count; the indicator is not changed here.
     */
    override fun onItemChanged(pagerCount: Int) {
        StringHelper.debugLog(pagerCount, "onPagerCountChanged --> pagerCount : ", "GiftRvPagerFragment")
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Kind 3 is the gift effects view and kind 15 the medal dialog. Any other kind casts
        // target to MinimizeView.
        when (this.kind) {
            3 -> {
                val effectsView = this.target as GiftEffectsView
                val binding = effectsView.binding
                if (binding != null) {
                    val svgImgView: SVGAImageView? = binding.svgaView
                    if (svgImgView != null) {
                        // With a dynamic image resource, the decoded bitmap fills the img_3000
                        // slot and loops is set to 1. Without one, the video item is set plainly
                        // and loops keeps whatever value it had.
                        if (effectsView.dynamicImageRes != null) {
                            val dynamicEntity = SVGADynamicEntity()
                            val resources = effectsView.resources
                            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, effectsView.dynamicImageRes!!)
                            dynamicEntity.setDynamicImage(bitmap, "img_3000")
                            svgImgView.loops = 1
                            svgImgView.setVideoItem(videoItem, dynamicEntity)
                        } else {
                            svgImgView.setVideoItem(videoItem)
                        }
                        svgImgView.i()
                    }
                }
            }

            // Shows the SVGA view and hides the static image. onError undoes the SVGA part for
            // kind 15.
            15 -> {
                // show the medal
                val dialog = this.target as MedalInfoDetailDialog
                dialog.svgaView.visibility = View.VISIBLE
                dialog.svgaView.setVideoItem(videoItem)
                dialog.svgaView.i()
                dialog.imageView.visibility = View.GONE
            }

            else -> {
                // Wraps the video item in SvgaFrameDrawable and sets it as the drawable, rather
                // than calling setVideoItem as the other branches do.
                val svgImgView: SVGAImageView = (this.target as MinimizeView).binding.svgaView
                svgImgView.setImageDrawable(SvgaFrameDrawable(videoItem))
                svgImgView.i()
            }
        }
    }

    /**
     * Returns the record's createTime as yyyy-MM-dd. It returns an empty string when the adapter
     * is missing, the position is outside the list, the record or its time is null, or formatting
     * gives null. For example, position 5 in a five-item list returns an empty string.
     */
    override fun getRecordDateText(position: Int): String {
        val adapter: BaseQuickAdapter<*, *>? = (this.target as PenaltyRecordActivity).adapter as PenaltyRecordAdapter?

        if (adapter != null) {
            var records: List<*>? = adapter.data
            if (records != null) {
                // Nulling the list for a position below 0 or at or past size skips the lookup, so
                // an out-of-range index never reaches records[position].
                if (position < 0 || position >= records.size) {
                    records = null
                }
                if (records != null) {
                    val rec = records[position] as PenaltyRecord?
                    if (rec != null) {
                        val createTime: Number? = rec.createTime
                        if (createTime != null) {
                            val dateStr = TimeUtils.format(createTime.toLong(), "yyyy-MM-dd")
                            if (dateStr != null) {
                                return dateStr
                            }
                        }
                    }
                }
            }
        }

        return ""
    }

    /**
     * While pkRoomId is 0 or less, the click is only logged. Otherwise a RoomEvent with event 124
     * and the room id as text goes onto the chat room event stream. contributeInfo itself is not
     * read.
     */
    override fun onPkItemClick(contributeInfo: ContributeInfo) {
        val view = this.target as PkDetailInfoView
        if (view.pkRoomId <= 0L) {
            LogUtil.i(
                "room_log-->IM",
                "PkDetailInfoView onItemClick roomId == " + view.pkRoomId,
            )

            return
        }

        IMNetEaseManager.get().chatRoomEventObservable
            .onNext(
                RoomEvent().setEvent(124).setRoomId(
                    view.pkRoomId.toString(),
                ),
            )
    }

    /**
     * Only kind 15 acts: it hides the medal's SVGA view, calls l() on it and clears its animation.
     * For other kinds the method returns with no effect.
     */
    override fun onError() {
        if (this.kind != 0) {
            if (this.kind == 15) {
                // hide the medal
                val dialog = this.target as MedalInfoDetailDialog
                dialog.svgaView.visibility = View.GONE
                dialog.svgaView.l()
                dialog.svgaView.clearAnimation()
            }

            return
        }
    }

    /**
     * Applies the same range and null checks as getRecordDateText, but returns null rather than an
     * empty string when anything is missing. Each call inflates a new item_penalty_group view with
     * no parent and puts the yyyy-MM-dd date in tv_group_time.
     */
    override fun onScrollChanged(currentItem: Int): View? {
        val activity = this.target as PenaltyRecordActivity
        val records: BaseQuickAdapter<*, *>? = activity.adapter as PenaltyRecordAdapter?

        if (records != null) {
            var list: List<*>? = records.data
            if (list != null) {
                if (currentItem < 0 || currentItem >= list.size) {
                    list = null
                }
                if (list != null) {
                    val child = list[currentItem] as PenaltyRecord?
                    if (child != null) {
                        val startTime = child.createTime
                        if (startTime != null) {
                            val time: Long = startTime
                            val view: View = activity.layoutInflater.inflate(
                                R.layout.item_penalty_group,
                                null,
                                false,
                            )

                            view.findViewById<TextView>(R.id.tv_group_time).text = TimeUtils.format(time, "yyyy-MM-dd")

                            return view
                        }
                    }
                }
            }
        }

        return null
    }

    /** Kind 23: the result of a Facebook share of Platform. */
    fun onFacebookCancel() {
        // Reports a cancel to the Platform's delegate; with no delegate, nothing happens.
        val delegate = (this.target as Platform).getDelegate()
        delegate?.platformActionDelegateOnCancel()
    }

    /**
     * The cast only checks that result is a Sharer.Result; its content is not used. The platform
     * name is set to Facebook before the delegate hears of completion, so the delegate receives a
     * platform already tagged.
     */
    fun onFacebookSuccess(result: Any?) {
        result as Sharer.Result
        val platform = this.target as Platform
        val delegate = platform.getDelegate()

        if (delegate != null) {
            platform.setPlatform(PlatformName.Facebook)
            delegate.platformActionDelegateOnComplete(platform)
        }
    }

    /**
     * Hands the FacebookException to the delegate unchanged; with no delegate, nothing happens.
     */
    fun onFacebookError(error: FacebookException) {
        val delegate = (this.target as Platform).getDelegate()
        delegate?.platformActionDelegateOnError(error)
    }
}
