/*
 * Shows a user's profile sections (medal row, album, couple card, gift wall, anchor ratings and
 * hall-of-fame entry) in a presenter-backed fragment. readArguments takes the user from the
 * "TAG_USER_INFO" argument and fixes uid from it. onViewCreated then sets up the gift grid and
 * click handlers, draws that user through refreshUserInfo, and asks MinePresenter for the gift
 * wall, ratings, couple privileges and celebrity data. The presenter answers through the
 * UserProfileView callbacks, and each callback fills its own section of the binding. IUserClient
 * core events whose uid matches replace userInfo and redraw the profile.
 */
package com.caltevio.mobile.ui.me.user.fragment

import com.pelridor.xchat_core.user.bean.GiftWallInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import unnamed.RoomActionUtils
import com.caltevio.mobile.ui.me.user.adapter.GiftWallAdapter
import com.caltevio.mobile.ui.me.user.dialog.CoupleCertificateDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.UserCelebrityInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.UserInfoUiAbHelper
import com.pelridor.xchat_core.user.bean.AnchorEvaluateInfo
import com.pelridor.xchat_core.user.bean.MedalWearInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import unnamed.CoreEvent
import unnamed.FragmentUserInfoBinding
import android.content.Intent
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity
import com.caltevio.mobile.ui.me.user.activity.UserGiftWallActivity
import unnamed.GlideImageLoader
import unnamed.ScreenMetricsUtil
import unnamed.UserProfileView
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

@CreatePresenter(MinePresenter::class)
class UserInfoFragment : BaseMvpFragment<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * Null until an argument or a matching core event supplies a user; the click handlers do
     * nothing while it is null.
     */
    var userInfo: UserInfo? = null
    /**
     * Stays 0 when no user came in the arguments; it is the key for the presenter loads and for
     * filtering user events.
     */
    private var uid: Long = 0
    /**
     * Holds the last gift list received, null included.
     */
    private var giftList: List<GiftWallInfo>? = null
    /**
     * Used both as the page size requested for the gift wall and as the count above which "more"
     * is shown.
     */
    private val pageSize = 12

    val _binding by ViewBindingDelegate(FragmentUserInfoBinding::class.java)
    // A gift's row is the gift wall screen's (UserGiftWallActivity's item type 0).
    private val giftWallAdapter by lazy(LazyThreadSafetyMode.NONE) { GiftWallAdapter().apply { addItemType(0, R.layout.item_rv_user_gift_wall) } }

    /**
     * A non-empty list hides the empty state and fills the grid, and "more" appears once the list
     * exceeds pageSize (13 entries with pageSize 12). A null or empty list shows the empty text
     * and image, hides the grid and clears the adapter's data list.
     */
    override fun onGiftWallLoaded(r: List<GiftWallInfo>?) {
        giftList = r
        r.takeIf { !it.isNullOrEmpty() }?.let {
            _binding.giftWallEmptyText.isGone = true
            _binding.giftWallEmptyImage.isGone = true
            _binding.giftWallList.isVisible = true
            giftWallAdapter.setNewData(it)
            if (giftWallAdapter.data.size > pageSize) {
                _binding.giftWallMore.isVisible = true
            }
        } ?: run {
            _binding.giftWallEmptyText.isVisible = true
            _binding.giftWallEmptyImage.isVisible = true
            _binding.giftWallList.isGone = true
            giftWallAdapter.data.clear()
        }
    }

    override fun onAnchorEvaluateLoaded(info: AnchorEvaluateInfo?) {
        // Hides the ratings section and returns when there is no info, no inner info, or neither a
        // positive star value nor any tag.
        if (info == null || info.info == null || (info.info.star <= 0 && info.info.descList.isNullOrEmpty())) {
            _binding.evaluateTitle.isGone = true
            _binding.evaluateFlow.isGone = true
            return
        }
        val starHasValue = info.info.star > 0
        // 计算需要显示的id集合
        val ids = when {
            info.info.descList == null -> {
                if (starHasValue) {
                    IntArray(1)
                } else {
                    IntArray(0)
                }
            }
            starHasValue -> IntArray(info.info.descList.size + 1)
            else -> IntArray(info.info.descList.size)
        }

        if (ids.isEmpty()) {
            _binding.evaluateTitle.isGone = true
            _binding.evaluateFlow.isGone = true
            return
        }
        // The rating chip takes view id 1 and the first slot, so tag ids are placed after it.
        if (starHasValue) {
            val starView = TextView(mContext)
            starView.id = 1
            starView.setTextColor(ViewUtils.getColor(R.color.color_white))
            starView.textSize = 12f
            starView.setPadding(
                ScreenMetricsUtil.dp2px(mContext, 12f),
                ScreenMetricsUtil.dp2px(mContext, 7f),
                ScreenMetricsUtil.dp2px(mContext, 12f),
                ScreenMetricsUtil.dp2px(mContext, 7f)
            )
            starView.text = String.format(
                getString(R.string.user_rating),
                info.info.star.toString()
            )
            starView.setBackgroundResource(R.drawable.bg_9a44fd_radius4)
            _binding.evaluateLayout.addView(starView)
            ids[0] = 1
        }
        // 评价标签的 id 从 2 开始，1 留给评分
        var tagId = 1
        // With a rating, tag i goes to slot i + 1, otherwise to slot i. For example, star 4 with
        // tags A and B ends as [1, 2, 3], and the same tags without a rating end as [2, 3].
        info.info.descList?.forEachIndexed { index, item ->
            tagId++
            if (ids.contains(tagId)) return@forEachIndexed
            val descView = TextView(mContext)
            descView.text = "${item.desc} x${item.count}"
            descView.id = tagId
            descView.setTextColor(ViewUtils.getColor(R.color.color_white))
            descView.textSize = 12f
            descView.setPadding(
                ScreenMetricsUtil.dp2px(mContext, 12f),
                ScreenMetricsUtil.dp2px(mContext, 7f),
                ScreenMetricsUtil.dp2px(mContext, 12f),
                ScreenMetricsUtil.dp2px(mContext, 7f)
            )
            descView.setBackgroundResource(R.drawable.bg_9a44fd_radius4)
            _binding.evaluateLayout.addView(descView)
            ids[if (starHasValue) index + 1 else index] = tagId
        }
        // 设置新视图集合
        _binding.evaluateFlow.referencedIds = ids
    }

    /**
     * Shows the hall-of-fame block, whose entry opens actUrl in the web activity, and loads the
     * avatar with a fade.
     */
    override fun onCelebrityLoaded(info: UserCelebrityInfo) {
        _binding.celebrityLayout.isVisible = true
        ViewUtils.setOnClick(_binding.celebrityEntry) { CommonWebViewActivity.start(activity, info.actUrl) }
        GlideImageLoader.loadImageWithFade(_binding.celebrityAvatar, info.avatar)

        val rank = info.rank
        // Only ranks 1 to 99 are shown as numbers. A rank of 5 shows "5", while null, 0, negatives
        // and 100 or more all show "99+".
        _binding.celebrityRank.text = getString(
            R.string.hall_of_fame_rank, if (rank != null && rank < 100) {
                if (rank > 0) {
                    rank.toString()
                } else {
                    "99+"
                }
            } else {
                "99+"
            }
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_info

    /**
     * uid falls back to 0 when the bundle or its user is missing.
     */
    override fun readArguments(bundle: Bundle?) {
        userInfo = bundle?.getParcelable("TAG_USER_INFO")
        uid = userInfo?.uid ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化礼物墙 recyclerView
        _binding.giftWallList.apply {
            // Four columns with scrolling disabled both ways, so the grid lays out all its rows
            // inside the page instead of scrolling on its own.
            layoutManager = object : NoBugGridLayoutManager(Objects.requireNonNull(context), 4, RecyclerView.VERTICAL) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            isNestedScrollingEnabled = false
            adapter = giftWallAdapter
            setHasFixedSize(true)
        }

        // Only a user known at view creation gets the medal click; a user set later by an event
        // does not add it.
        userInfo?.let { userInfo ->
            // The medal row opens the user's medal list.
            _binding.medalView.setOnClickListener { MedalListActivity.start(requireContext(), userInfo.uid) }
        }

        _binding.coupleView.setOnClickListener {
            // No dialog is shown without userInfo; the dialog gets it only through the "userInfo"
            // argument.
            userInfo?.let { info ->
                val coupleCertificateDialog = CoupleCertificateDialog()
                coupleCertificateDialog.arguments = Bundle().apply { putParcelable("userInfo", info) }
                showDialogFragment(coupleCertificateDialog)
            }
        }
        // The couple view's jump action goes through onCoupleClick, which opens the CP space.
        _binding.coupleView.setJumpClick { onCoupleClick() }

        // The gift wall's title and its "more" open the user's whole gift wall.
        ViewUtils.setOnClick(_binding.giftWallTitle) { openGiftWall() }
        ViewUtils.setOnClick(_binding.giftWallMore) { openGiftWall() }

        // Draws the argument user at once; matching user events redraw it later.
        refreshUserInfo(userInfo)
        // 去加载礼物墙信息
        mvpPresenter.loadGiftWall(0, pageSize, uid)

        // 加载用户首页评价信息
        if (UserInfoUiAbHelper.isStyleB()){
            // Style B never asks for ratings and keeps that section hidden.
            _binding.evaluateTitle.isGone = true
            _binding.evaluateFlow.isGone = true
        } else {
            mvpPresenter.loadAnchorEvaluate(uid)
        }
        _binding.albumView.isNestedScrollingEnabled = false

        // The celebrity block stays hidden unless the presenter calls onCelebrityLoaded.
        mvpPresenter?.fetchCpPrivileges()
        mvpPresenter?.loadCelebrityInfo(uid)
    }

    /** Opens the whole gift wall of the user shown (nothing before a user is known). */
    private fun openGiftWall() {
        val info = userInfo ?: return
        // The gift wall screen reads the user from the "uid", "avatar" and "nick" extras.
        startActivity(Intent(requireContext(), UserGiftWallActivity::class.java)
            .putExtra("uid", info.uid)
            .putExtra("avatar", info.avatar)
            .putExtra("nick", info.nick))
    }

    /**
     * A null user changes nothing. Badges come from the user's wearMaps, and the medal row and its
     * arrow are forced visible only on the viewer's own profile.
     */
    private fun refreshUserInfo(info: UserInfo?) {
        info?.let { userInfo ->
            val isMySelf: Boolean = mvpPresenter.isMyself(uid)
            _binding.medalView.updateBadges(userInfo.wearMaps, isMySelf)
            if (isMySelf) {
                _binding.medalView.isVisible = true
                _binding.medalView.nextImage.isVisible = true
            }
            if (UserInfoUiAbHelper.isStyleB())  {
                _binding.albumView.isVisible = false
                _binding.albumEmpty.isVisible = false
            } else {
                // 个人相册
                userInfo.takeIf { GlideImageLoader.isPorn(it.avatar) }?.let {
                    _binding.albumView.isVisible = false
                } ?: kotlin.run {
                    _binding.albumView.setUserInfo(userInfo, false)
                }

                // The empty-album hint shows only when there are no private photos and the avatar
                // is not flagged. For example, no photos with a clean avatar shows it, and no
                // photos with a flagged avatar hides it.
                if ((userInfo.privatePhoto.isNullOrEmpty() == false) || GlideImageLoader.isPorn(userInfo.avatar)) {
                    _binding.albumEmpty.isVisible = false
                } else {
                    _binding.albumEmpty.isVisible = true
                }
            }
            _binding.coupleView.setupCoupleDetailView(userInfo)
        }
    }

    /**
     * Applies any badge list it receives, judging ownership by this fragment's uid; the medal row
     * is forced visible only for the viewer's own profile.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserBadge(wear: List<MedalWearInfo>) {
        val isMy = mvpPresenter.isMyself(uid)
        _binding.medalView.updateBadges(wear, isMy)
        if (isMy) {
            _binding.medalView.isVisible = true
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        // Events about other users are ignored; a match replaces the stored user and redraws it.
        userInfo?.takeIf { uid == it.uid }?.let { user ->
            this.userInfo = user
            refreshUserInfo(user)
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo : UserInfo?){
        // Same filter as onRequestUserInfo, for updates to the current user.
        userInfo?.takeIf { uid == it.uid }?.let { user ->
            this.userInfo = user
            refreshUserInfo(user)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's click callback holds this fragment. Clearing it drops
        // that reference when the view goes away.
        _binding.coupleView.setOnClickListener(null)
    }

    /**
     * Opens the CP space for uid with the user's cp id, which may be null; without a user it only
     * logs.
     */
    fun onCoupleClick(){
        if (userInfo != null){
            RoomActionUtils.openCpSpace(requireContext(), uid, userInfo?.userCpInfoVO?.cpId)
        }else{
            LogUtil.d(TAG, "onCoupleClickListener -- userInfo is null.")
        }
    }

    companion object
}
