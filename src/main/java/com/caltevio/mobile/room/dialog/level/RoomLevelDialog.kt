/*
 * Shows a bottom dialog with a room's level: a header from the room passed in, the level card,
 * progress toward the next level, a paged reward area, today's sign-ins and a sign-in button.
 * onInitData makes two requests to the presenter, and the results come back through the
 * RoomLevelSignView callbacks, which fill the view. Signing goes through the presenter. On
 * success, onSignReset marks the button as signed and asks for the level again, so
 * onRoomLevelLoaded can run more than once and builds a new pager adapter each time. Most buttons
 * hand this dialog and a number to RoomLevelClickListener, and two keyed flows update the coin
 * total or open the task page.
 */
package com.caltevio.mobile.room.dialog.level

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardFragment
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardSecondFragment
import com.caltevio.mobile.svga.SvgaRemoteAssetManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity
import com.caltevio.mobile.ui.web.activity.FloatTransparentActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.erban.databinding.DialogRoomLevelBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.SvgaAnimationCallback
import unnamed.RoomLevelClickListener
import unnamed.RoomLevelPageListener
import unnamed.RoomLevelRewardPresenter
import unnamed.RoomLevelSignView
import unnamed.ScreenMetricsUtil
import unnamed.ShareCallback
import unnamed.SvgaLoader
import unnamed.ToastUtils
import unnamed.hideView
import unnamed.loadImageWithCurrentDrawable
import unnamed.loadImageWithListener
import unnamed.loadRoundedImage
import unnamed.setInvisible
import unnamed.setOnClick
import unnamed.setVisible

/**
 * Takes the room through its constructor, which keeps it in the arguments, so the dialog the
 * framework makes again on restore has it too.
 */
@CreatePresenter(RoomLevelRewardPresenter::class)
class RoomLevelDialog() :
    BaseMvpStatusDialogFragment<RoomLevelSignView, RoomLevelRewardPresenter>(),
    RoomLevelSignView, ShareCallback {

    constructor(roomInfo: RoomInfo) : this() {
        arguments = bundleOf("roomInfo" to roomInfo)
    }

    /**
     * Read again from the arguments on every access; requireArguments throws if the dialog was
     * built with the no-argument constructor and never given arguments.
     */
    val roomInfo: RoomInfo
        get() = requireArguments().getSerializable("roomInfo") as RoomInfo

    val binding by FragmentViewBindingDelegate(DialogRoomLevelBinding::class.java, this)
    var pageIndex = 0
    /**
     * Starts at one, the sign page alone, and is set to the pager's page count each time level
     * data arrives.
     */
    var pageCount = 1

    /**
     * Created on first use without locking, so it must only be touched from the main thread.
     */
    val memberAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RoomLevelMemberAdapter(R.layout.item_room_member)
    }

    /**
     * One instance for the dialog's whole life, registered in onViewReady and unregistered in
     * onDestroyView, so each view registers it once and lets it go.
     */
    val pageChangeCallback = RoomLevelPageListener(this)

    override fun onSignSuccess() {
        // Only hides the empty-list text; the rows themselves are filled through onSignListLoaded.
        hideView(binding.todaySignEmptyText)
    }

    override fun onSignFailed(code: Int, msg: String?) {
    }

    override fun onSignMessage(msg: String?) {
        ToastUtils.showToast(1, msg)
    }

    override fun onRewardItemLoaded(info: RoomLevelSignRewardItemInfo) {
    }

    override fun onRewardUpgraded(info: RoomLevelSignRewardUpInfo?) {
    }

    override fun onRewardError(msg: String?) {
        // Closes whatever getDialogManager3 is showing before the error toast, so it does not stay
        // open after a failed reward call.
        getDialogManager3()?.dismiss()
        ToastUtils.showToast(1, msg)
    }

    /**
     * The room header comes from the room in the arguments; level data fills in later through
     * onRoomLevelLoaded.
     */
    override fun initView(view: View) {
        // Reads the delegate once and reuses the local for the lines below.
        val binding = binding
        binding.roomCover.loadRoundedImage(roomInfo.avatar, R.dimen.dp_10, R.drawable.avatar_default)
        binding.roomNameText.text = roomInfo.title
        binding.roomIdText.text = getString(R.string.id_with_number, roomInfo.erbanNo.toString())
        (binding.memberListView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        binding.memberListView.adapter = memberAdapter
    }

    override fun onInitData() {
        // These are two separate requests for this room; each result arrives through its own view
        // callback, in whatever order they finish.
        mvpPresenter?.getRoomLevelInfo(roomInfo.roomId)
        mvpPresenter?.loadRoomLevel(roomInfo.roomId)
    }

    override fun onRewardLoaded(info: RoomLevelSignRewardInfo?) {
    }

    override fun onRoomLevelLoaded(bean: RoomLevelInfoBean?) {
        // A null result leaves the view as initView left it.
        bean ?: return

        // May be null for a level with no config; the null-safe reads below then pass null
        // pictures to the loaders.
        val curRoomLevel = AppGlobalVariable.getRoomLevelUpConfig(bean.curLv)
        // Below level 3 the SVGA view is left as it was.
        if (bean.curLv >= 3) {
            SvgaRemoteAssetManager.load("user_info_lx.svga", object : SvgaAnimationCallback {
                // Level 3 and up shine over the level card; the dialog may be gone by the time the
                // asset is ready.
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isAdded || view == null) return
                    binding.levelBgSvga.visibility = View.VISIBLE
                    binding.levelBgSvga.setVideoItem(videoItem)
                    binding.levelBgSvga.startAnimation()
                }

                override fun onError() {
                    if (!isAdded || view == null) return
                    binding.levelBgSvga.visibility = View.GONE
                }
            })
        }
        binding.levelBgImage.loadImageWithListener(curRoomLevel?.roomLevelCardPic, R.mipmap.bg_room_level)
        binding.levelUpInfoBg.loadImageWithListener(
            curRoomLevel?.roomLevelSmallCardPic,
            R.mipmap.bg_room_level_up_info
        )

        binding.currentLevelIcon.loadImageWithCurrentDrawable(curRoomLevel?.pic)
        binding.managerNumText.text = getString(R.string.number_of_administrators, bean.managerNum.toString())
        binding.levelIcon.loadImageWithCurrentDrawable(curRoomLevel?.pic)
        binding.currentLevelText.text = getString(R.string.room_background_level, bean.curLv.toString())
        val nextRoomLevelUpConfig = AppGlobalVariable.getRoomLevelUpConfig(bean.nextLv)
        binding.nextLevelIcon.loadImageWithCurrentDrawable(nextRoomLevelUpConfig?.pic)
        binding.nextLevelText.text = getString(R.string.room_background_level, bean.nextLv.toString())
        // Both level groups appear only once data has arrived.
        binding.nextLevelGroup.setVisible(true)
        binding.curLevelGroup.setVisible(true)

        // A target of zero or less divides by one, so any progress gives curTask*100, capped at
        // 100 below. For example, 30 of 50 gives 3000/50 = 60%, and 80 of 50 gives 160, which is
        // drawn as 100.
        val taskPercent = (bean.curTask * 100L) / if (bean.nextTask <= 0) 1L else bean.nextTask
        binding.taskProgressBar.progress = if (taskPercent > 100L) 100 else taskPercent.toInt()
        binding.taskProgressText.text = getString(
            R.string.room_level_str_split_str,
            bean.curTask.toString(),
            if (bean.nextTask <= 0) "???" else bean.nextTask.toString()
        )
        val coinPercent =
            (bean.curDiamond * 100L) / if (bean.nextDiamond > 0) bean.nextDiamond else 1L
        binding.diamondProgressBar.progress = if (coinPercent > 100) 100 else coinPercent.toInt()
        binding.diamondProgressText.text = getString(
            R.string.room_level_str_split_str,
            bean.curDiamond.toString(),
            if (bean.nextDiamond <= 0) "???" else bean.nextDiamond.toString()
        )
        // A check shows when the current value reaches the target, which also holds for any target
        // of zero or less.
        binding.taskStateIcon.setVisible(bean.curTask >= bean.nextTask)
        binding.diamondStateIcon.setVisible(bean.curDiamond >= bean.nextDiamond)

        // The pager is built only while attached to an activity. It is rebuilt with a new adapter
        // each time level data arrives, for instance after signing.
        activity?.let {
            val data = mutableListOf("first")
            // the first page holds three goods, every further page six
            val glidePage = (bean.exchangeGoodsSize - 3) / 6 + if ((bean.exchangeGoodsSize - 3) % 6 > 0) 1 else 0
            for (i in 1..glidePage) {
                data.add("second$glidePage")
            }
            pageCount = data.size
            // Keeps up to two pages on each side of the current one built.
            binding.signRewardPager.offscreenPageLimit = 2
            // The first page is the sign rewards, each further one a page of exchange goods.
            binding.signRewardPager.adapter = object : FragmentStateAdapter(this@RoomLevelDialog) {
                override fun getItemCount(): Int = data.size

                override fun createFragment(position: Int): Fragment =
                    if (position == 0) RoomLevelRewardFragment()
                    else RoomLevelRewardSecondFragment().apply { arguments = bundleOf("PAGE_INDEX" to position) }
            }
        }

        // A room already signed disables the button so it cannot be pressed again. Otherwise the
        // button is enabled again, since this can run again after a reload.
        if (bean.signOrNot) {
            binding.levelSignLayout.isEnabled = false
            binding.levelSignLayout.setBackgroundResource(R.mipmap.bg_room_level_signed)
            setInvisible(binding.levelSignIcon)
            binding.levelSignText.text = getString(R.string.sign_in_ed)
        } else {
            binding.levelSignLayout.isEnabled = true
            binding.levelSignLayout.setBackgroundResource(R.mipmap.bg_room_level_sign)
            binding.levelSignIcon.apply { visibility = View.VISIBLE }
            binding.levelSignText.text = getString(R.string.sign_in)
        }
    }

    override fun onSignListLoaded(bean: ResponseListBean<UserInfo>?) {
        // A null or empty list shows the empty text and hides the more icon.
        if (bean?.list?.isNotEmpty() == true) {
            binding.todaySignEmptyText.visibility = View.GONE
            binding.memberMoreIcon.visibility = View.VISIBLE
            memberAdapter.setNewData(bean.list)
        } else {
            binding.todaySignEmptyText.visibility = View.VISIBLE
            binding.memberMoreIcon.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_level
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        // Each button passes this dialog and a distinct number to RoomLevelClickListener; sign-in
        // and the task area are handled here instead.
        binding.btnGiveCoin.setOnClick(RoomLevelClickListener(this, 0))
        binding.btnBecomeAdmin.setOnClick(RoomLevelClickListener(this, 1))
        binding.levelSignLayout.setOnClick {
            // Signing in; the answer comes back through onSignReset (signed) or onSignMessage.
            mvpPresenter?.sign(roomInfo.roomId)
        }
        binding.btnMall.setOnClick(RoomLevelClickListener(this, 3))
        binding.memberMoreIcon.setOnClick(RoomLevelClickListener(this, 4))
        binding.btnActivateBadge.setOnClick(RoomLevelClickListener(this, 5))
        binding.taskLayout.setOnClick { openTaskPage() }
        binding.btnTaskLeft.setOnClick(RoomLevelClickListener(this, 7))

        // Swiping is turned off, so pages change only through code, never by the user's finger.
        binding.signRewardPager.isUserInputEnabled = false
        binding.signRewardPager.registerOnPageChangeCallback(pageChangeCallback)

        observe<Int?>("KEY_ROOM_LEVEL_SIGN_COIN_TOTAL") { coin ->
            binding.signCoinText.text = (coin ?: 0).toString()
        }
        // Any value on this key leaves the dialog for the task page.
        observe<Any?>("KEY_ROOM_LEVEL_SIGN_REWARD_OPEN_TASK") { openTaskPage() }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.WindowBottomAnimationStyle
    }

    override fun setDialogLayout(window: Window) {
        // Turns off dimming behind the dialog and sets the height from the screen width at
        // 614:375; for example, 1080 px wide gives 1080*614/375 = 1768 px.
        val params = window.attributes
        params?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenWidth(requireContext()) * 614 / 375)
    }

    /**
     * Stops SVGA playback and drops the pager callback before super tears the view down, since
     * both still point at this dialog. They are reached through the view's own binding: the
     * delegate's went with the view's lifecycle before this call.
     */
    override fun onDestroyView() {
        view?.let { DataBindingUtil.getBinding<DialogRoomLevelBinding>(it) }?.run {
            SvgaLoader.cancel(levelBgSvga)
            signRewardPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroyView()
    }

    /**
     * Called from the task area and from the open-task key. requireContext throws if the dialog is
     * detached, and the page is started before the dialog dismisses itself.
     */
    fun openTaskPage() {
        val context = requireContext()
        val intent = Intent(context, FloatTransparentActivity::class.java)
        intent.putExtra("url", BaseUrl.ROOM_LEVEL_TASK)
        context.startActivity(intent)
        dismiss()
    }

    override fun onSignReset() {
        // Asks for the level again so onRoomLevelLoaded redraws with fresh data, while the button
        // takes its signed look at once without waiting for that reply.
        mvpPresenter?.loadRoomLevel(roomInfo.roomId)
        binding.levelSignLayout.setBackgroundResource(R.mipmap.bg_room_level_signed)
        setInvisible(binding.levelSignIcon)
        binding.levelSignText.text = getString(R.string.sign_in_ed)
        getDialogManager3()?.dismiss()
        ToastUtils.showToast(1, getString(R.string.sign_in_success))
    }

    /**
     * requireContext throws when detached; the payload travels under KEY_SHARE_PAYLOAD.
     */
    override fun shareToContacts() {
        val context = requireContext()
        val payload = ShareToContactsActivity.SharePayload(0)
        val intent = Intent(context, ShareToContactsActivity::class.java)
        intent.putExtra("KEY_SHARE_PAYLOAD", payload)
        context.startActivity(intent)
    }
}
