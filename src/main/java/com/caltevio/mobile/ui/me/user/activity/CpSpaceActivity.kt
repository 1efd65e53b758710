/*
 * Shows a couple's space: both partners' avatars with headwear, a medal, a strip of reward
 * pictures, a privilege grid, and three pagers (backdrop, pets, level) that always move together.
 * initiate binds the adapters, click listeners and observers on CpSpaceViewModel's LiveData, and
 * onResume asks the view model for the detail. The petConfig answer sets the chosen pet and fills
 * the couple header. selectPet finds the pet's grade index in the cpInfo pet map, rebuilds the pet
 * pages and calls scrollToLevel, which moves all three pagers and refilters the privileges for
 * that level. selectedPetId and privilegeList are shared between observers and these methods, so
 * each observer that changes them calls selectPet again.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.ExplainDialog
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.bean.CpPetConfig
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.ui.me.user.dialog.CouplePrivilegeInfoDialog
import com.pelridor.erban.databinding.ActivityCpSpaceBinding
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView
import com.pelridor.xchat_core.user.bean.CpHeadWear
import com.pelridor.xchat_core.user.bean.UserCpInfoMain
import unnamed.GlideImageLoader
import unnamed.SvgaUrlPlayer
import unnamed.CollectionUtils
import unnamed.CpItemDecoration
import unnamed.CpSpaceLinkClickListener
import unnamed.CpPageChangeListener
import unnamed.CpPartnerClickListener
import unnamed.CpSpaceViewModel
import unnamed.CpSwitchClickListener
import unnamed.DensityUtils
import unnamed.ObserverAdapter
import unnamed.PageScroller
import unnamed.ScaleTransformer
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.ActivityUtils
import com.pelridor.xchat_core.state.StateEvent
import unnamed.VisibilityUtils

@CreatePresenter(value = MinePresenter::class)
class CpSpaceActivity : Hilt_CpSpaceActivity() {
    /**
     * Assigned only in setContentView; binding reads it directly, so every use must come after
     * that inflation or it throws.
     */
    lateinit var _binding: ActivityCpSpaceBinding
    val binding: ActivityCpSpaceBinding
        get() = _binding

    /**
     * Starts from the intent and is replaced by each petConfig answer; onResume sends the latest
     * value with the detail request.
     */
    lateinit var cpId: String
    /**
     * A missing "uid" extra leaves 0, which is then what isMySelf is checked against.
     */
    var userId: Long = 0
    /**
     * Stays null until the status observer fills it; until then scrollToLevel hands the privilege
     * adapter null data.
     */
    var privilegeList: MutableList<CpPrivilegeItemBean>? = null
    var isMySelf: Boolean = false
    // ---------------------------------------
    var selectedPetId = 1
    val viewModel: CpSpaceViewModel by viewModels()
    /**
     * True only until the first onResume has run.
     */
    var needsRefresh: Boolean = true


    override fun initiate() {
        cpId = intent.getStringExtra("cpId") ?: ""
        userId = intent.getLongExtra("uid", 0)

        // Computed once; it decides the more button, the bind and rule buttons, and whether every
        // resume reloads the detail.
        isMySelf = ServiceLocator.getService(IAuthCore::class.java).isMySelf(userId)
        binding.toolbar.setTitle(R.string.cp_space)

        viewModel.petConfig.observe(this) { info ->
            // The detail names the cp and the pet chosen last; a non-numeric choice gives 0.
            cpId = info.cpId ?: ""
            // A null or empty choice keeps the previous id; a choice of "3" selects pet 3.
            if (!info.cpPetInfoVO?.petTypeChooseShow.isNullOrEmpty()) {
                selectedPetId = info.cpPetInfoVO?.petTypeChooseShow?.toIntOrNull() ?: 0
            }
            // selectPet reads petConfig.value, which is already this info, so the pages and header
            // match the new detail.
            selectPet(selectedPetId)
            showCouple(info)
        }
        viewModel.cpConfigLive.observe(this) { config ->
            // The config's reward pictures replace the reward list as a whole.
            (binding.rewardList.adapter as BaseQuickAdapter<Any?, *>).setNewData(config?.cpRewardURLList?.toMutableList<Any?>())
        }
        // The card switch's answer: the icons are inverted against the flag, a hidden card (not 1)
        // shows the "check" icon.
        viewModel.giftConfig.observe(this) { show ->
            binding.cpShowImage.setImageResource(
                if (show != 1) R.mipmap.icon_cp_space_show_check else R.mipmap.icon_cp_space_show_normal
            )
        }
        // A new pet map rebuilds the pages of the pet shown.
        viewModel.cpInfo.observe(this) { selectPet(selectedPetId) }
        // Only the two loading states act; DismissLoading shows the state's toast text before the
        // loading dialog closes.
        viewModel.event.observe(this) { state ->
            when (state.stateEvent) {
                StateEvent.ShowLoading -> getDialogManager().showLoading()
                StateEvent.DismissLoading -> {
                    toast(state.toastStr)
                    dismissDialog()
                }
                else -> {}
            }
        }

        // recycler
        // 设置横向布局管理器 (可选)
        // 如果不设置，默认就是 VERTICAL 竖向
        binding.rewardList.layoutManager = LinearLayoutManager(
            /* context = */
            this,
            RecyclerView.HORIZONTAL,
            false,
        )
        // 1. 获取屏幕总宽度 (像素)
        val screenWidth = this.resources.displayMetrics.widthPixels
        // 2. 想要显示的 Item 个数
        val spanCount = 4
        // Worked example: a 1080-px screen, 219-px items and 126-px padding give (1080 − 876 −
        // 126) / 3 = 26 px between items; on a narrow screen the result can be negative.
        val itemSize = this.resources.getDimension(R.dimen.dp_73)
        // 3. 获取设计图设定的最小间隙/内边距 (Padding)
        val cp_space_rv_h_padding = this.resources.getDimension(R.dimen.dp_42)
        // 4. 计算公式：(屏幕宽度 - Item总宽度 - 左右总留白) / (间隔数量)
        // 间隔数量 = spanCount - 1
        val spacing: Float =
            (screenWidth - (itemSize * spanCount) - (cp_space_rv_h_padding)) / (spanCount - 1)
        // The first rewards come from cpInfo, and later cpConfigLive answers replace them.
        binding.rewardList.addItemDecoration(CpItemDecoration(spacing))
        binding.rewardList.adapter = CpSpaceInitiateStringAdapter(R.layout.item_cp_space_reward).apply {
            setNewData(viewModel.cpInfo.value?.cpRewardURLList?.toMutableList<Any>())
        }

        // privilege
        binding.privilegeList.layoutManager = CpSpaceInitiateLayoutManager(this, 3)
        // An 18-dp gap between the privilege cells.
        binding.privilegeList.addItemDecoration(SpacingDecoration(DensityUtils.dp(18), 0, false))
        binding.privilegeList.adapter =
            CpSpaceInitiatePrivilegeAdapter(R.layout.item_cp_space_privilege).apply {
                // A tapped privilege opens its picture and text (null ones as empty strings).
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position] as CpPrivilegeItemBean
                    // The dialog gets its content only through these two argument keys.
                    val dialog = CouplePrivilegeInfoDialog()
                    dialog.arguments = Bundle().apply {
                        putString("imageUrl", item.getImgShowUrl() ?: "")
                        putString("text", item.text ?: "")
                    }
                    dialog.show(supportFragmentManager, "CouplePrivilegeInfoDialog")
                }
            }

        // A one-view list: visitors have the more button hidden, and the owner gets
        // CpSpaceLinkClickListener on it.
        listOf<View>(
            binding.moreButton
        ).forEach { view ->
            if (!this@CpSpaceActivity.isMySelf) {
                CollectionUtils.hide(view)
            } else {
                view.setOnClickListener(CpSpaceLinkClickListener(this))
            }
        }
        binding.switchPetButton.setOnClickListener(CpSwitchClickListener(this))
        // With input off, this pager and the pets and level pagers move only through
        // scrollToLevel.
        binding.headerPager.isUserInputEnabled = false
        binding.headerPager.setPageTransformer(
            CpPagePushTransformer(
                ScreenUtils.isRtl(this@CpSpaceActivity)
            )
        )
        // Its data comes from selectPet, which casts this adapter to BaseQuickAdapter<CpPetConfig,
        // *>.
        binding.headerPager.adapter = CpSpaceInitiatePetAdapter(R.layout.item_cp_space_pet_bg)
        binding.petsPager.setPageTransformer(
            ScaleTransformer().apply {
                isRtl = ScreenUtils.isRtl(this@CpSpaceActivity)
            }
        )
        binding.petsPager.registerOnPageChangeCallback(CpPageChangeListener(this))
        // Keeps three pages on each side of the current one built, so the scale transform has
        // neighbours to draw.
        binding.petsPager.offscreenPageLimit = 3
        binding.petsPager.isUserInputEnabled = false

        // With no rule fetched yet the click asks for it; a later click shows it.
        binding.ruleButton.setOnClickListener {
            val rule = viewModel.cpRule.value
            if (rule == null) {
                viewModel.getCpRule()
            } else {
                ExplainDialog(getString(R.string.rule), rule, false).show(supportFragmentManager, "ExplainDialog")
            }
        }
        // The title bar's left arrow closes the space.
        binding.toolbar.ivLeft.setOnClickListener { finish() }
        // The partner's avatar opens the partner's profile.
        binding.avatar2Image.setOnClickListener(CpPartnerClickListener(this))

        // Owner-only at first; showCouple hides the bind button again once a partner exists.
        VisibilityUtils.setVisible(binding.bindButton, isMySelf)
        VisibilityUtils.setVisible(binding.ruleButton, isMySelf)

        // level
        binding.levelPager.endFakeDrag()
        binding.levelPager.isUserInputEnabled = false
        binding.levelPager.setPageTransformer(CpPagePushTransformer(ScreenUtils.isRtl(this@CpSpaceActivity)))
        // Level背景
        binding.levelPager.adapter = object : BaseQuickAdapter<Int?, BaseViewHolder>(R.layout.item_cp_space_pet_bg) {
            // Each item is a drawable resource id from levelIcons; placeholder 0 means no
            // placeholder picture.
            override fun convert(holder: BaseViewHolder, item: Int?) {
                val view = holder.getView<ImageView>(R.id.iv)
                // 页面已销毁时不再加载图片
                if (view != null && ActivityUtils.isValidContext(view.context)) {
                    Glide.with(view.context)
                        .load(item)
                        .placeholder(0)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontAnimate()
                        .into(view)
                }
            }
        }.apply {
            // Property initializers run at construction, so levelIcons is already filled when
            // initiate runs.
            setNewData(levelIcons)
        }

        // When the list arrives, the status observer stores it and reruns selectPet so the level
        // filter applies.
        viewModel.getCpPrivilegeList()
        viewModel.status.observe(this) {
            privilegeList = it?.toMutableList()
            selectPet(selectedPetId)
        }

    }

    /**
     * The couple of the detail (CpSpaceCallback case 1): each side's avatar, headwear (animated, or
     * the static picture) and nick, the card switch's icon, the days together, and the medal; with no
     * partner, an empty slot, "???" and the bind button on the own space only.
     */
    private fun showCouple(info: UserCpInfoMain) {
        // Without myUserVO the own side and the card icon keep what they showed before.
        info.myUserVO?.let {
            GlideImageLoader.loadImageWithDefaults(binding.avatar1Image, it.userVO?.avatar, true, 0, 4)
            showHeadwear(binding.avatar1WearImage, it.cpHeadWearVO)
            binding.name1Text.text = it.userVO?.nick
            // The icons are inverted against the flag, as the card switch's answer is.
            binding.cpShowImage.setImageResource(
                if (!it.cpCardDisplay) R.mipmap.icon_cp_space_show_check else R.mipmap.icon_cp_space_show_normal
            )
        }
        val partner = info.cpUserVO
        // With a partner the bind button is hidden even on the owner's space, and the days text is
        // shown.
        if (partner != null) {
            GlideImageLoader.loadImageWithDefaults(binding.avatar2Image, partner.userVO?.avatar, true, 0, 4)
            showHeadwear(binding.avatar2WearImage, partner.cpHeadWearVO)
            binding.name2Text.text = partner.userVO?.nick
            CollectionUtils.hide(binding.bindButton)
            CollectionUtils.show(binding.cpDayText)
        } else {
            VisibilityUtils.setVisible(binding.bindButton, isMySelf)
            CollectionUtils.hide(binding.cpDayText)
            GlideImageLoader.loadResourceTarget(binding.avatar2Image, R.mipmap.bg_user_info_couple_empty)
            binding.name2Text.text = "???"
        }
        val base = info.cpBaseVO
        // With a base, a cpTime of 12 gives "12 " followed by the R.string.tian text; without one,
        // the bind-first tip replaces it.
        binding.cpDayText.text = if (base != null) {
            base.cpTime.toString() + " " + getString(R.string.tian)
        } else {
            getString(R.string.cp_space_bind_first_tip)
        }
        val medal = info.cpMedalInfoVO
        // Three cases: no medal gives the heart picture; a decrypted animation url plays it;
        // otherwise the animation is reset with null and the static url loads.
        if (medal == null) {
            GlideImageLoader.loadResourceTarget(binding.medalImage, R.mipmap.ic_user_info_couple_decoration_heart)
        } else if (!medal.getDecryptVggUrl().isNullOrEmpty()) {
            SvgaUrlPlayer.loadSvgaUrl(binding.medalImage, medal.getDecryptVggUrl())
        } else {
            SvgaUrlPlayer.loadSvgaUrl(binding.medalImage, null)
            GlideImageLoader.loadImageWithCurrentDrawable(binding.medalImage, medal.url)
        }
    }

    /** A headwear's animation, or (the animation reset first) its static picture. */
    private fun showHeadwear(view: RecycledSVGAImageView, headWear: CpHeadWear?) {
        // The raw vggUrl is what gets checked, but the decrypted url is what gets played.
        if (!headWear?.vggUrl.isNullOrEmpty()) {
            SvgaUrlPlayer.loadSvga(view, headWear?.getDecryptVggUrl())
        } else {
            SvgaUrlPlayer.loadSvga(view, null)
            // Only the static branch makes the view visible itself; the animated branch leaves
            // visibility to SvgaUrlPlayer.
            CollectionUtils.show(view)
            GlideImageLoader.loadImageWithCurrentDrawable(view, headWear?.picUrl)
        }
    }

    /**
     * Requests the cp detail on the first resume, and on every resume for the owner.
     */
    override fun onResume() {
        super.onResume()
        // The owner reloads on every resume, a visitor only the first time; firstTime is true just
        // for that first request.
        if (this.needsRefresh || this.isMySelf) {
            val firstTime = needsRefresh
            viewModel.getCpDetailInfo(this.cpId, userId, firstTime)
        }
        // Cleared after each resume, so later ones depend only on isMySelf.
        this.needsRefresh = false
    }

    /**
     * Eight pictures, one per level 0 to 7; a higher level stays on the last one.
     */
    private val levelIcons: List<Int> = listOf(
        R.mipmap.ic_cp_space_level0,
        R.mipmap.ic_cp_space_level1,
        R.mipmap.ic_cp_space_level2,
        R.mipmap.ic_cp_space_level3,
        R.mipmap.ic_cp_space_level4,
        R.mipmap.ic_cp_space_level5,
        R.mipmap.ic_cp_space_level6,
        R.mipmap.ic_cp_space_level7,
    )

    /**
     * 跳转到流派
     */
    fun selectPet(petId: Int) {
        // With no pet config, or no matching pet, the target page stays 0.
        val petInfo = viewModel.petConfig.value

        // 1. 找到对应 Pet 的完整信息
        var targetIndex = 0 // 默认第0个
        // The whole list is walked, so if a pet id repeats, the last match sets the index.
        petInfo?.cpPetInfoVO?.petList?.forEach { currentPet ->
            if (currentPet.petId == petId) {
                // 2. 找到对应 Pet 的等级列表 (用来定位图片在第几页)
                val levelList = viewModel.cpInfo.value?.petMap?.get(petId.toString())

                if (levelList != null) {
                    // 因为 Pet 中只有 petGrade 没有 level，所以要通过 petGrade 找索引
                    val index = levelList.indexOfFirst {
                        it.grade == currentPet.petGrade
                    }
                    // A grade missing from the level list leaves the index at 0.
                    if (index >= 0) {
                        targetIndex = index
                    }
                }
            }
        }
        // 取消正在进行的翻页动画
        (binding.petsPager.getTag(R.id.viewpager2_anim) as? ValueAnimator)?.cancel()

        // 3. 更新状态
        this.selectedPetId = petId

        // 4. 刷新数据列表 (图片的底层变化)
        val levelList = viewModel.cpInfo.value?.petMap?.get(petId.toString())
        // A fresh adapter is built on every call; a pet missing from the map gives it null data.
        binding.petsPager.adapter = CpSpaceInitVpPetsAdapter(levelList?.toMutableList<Any>(), this)
        (binding.headerPager.adapter as BaseQuickAdapter<CpPetConfig, *>).setNewData(
            viewModel.cpInfo.value?.petMap?.get(petId.toString())
        )

        // 5. 重置 Level 的位置 (瞬间跳转)
        scrollToLevel(targetIndex, false)
    }

    /**
     * 跳转到Level
     */
    fun scrollToLevel(level: Int, isSmooth: Boolean) {
        // Any fake drag still running on the two pet pagers is ended before they are moved.
        binding.headerPager.endFakeDrag()
        binding.petsPager.endFakeDrag()
        if (isSmooth) {
            // 使用平滑过渡
            PageScroller.smoothScroll(binding.headerPager, level, ScreenUtils.isRtl(this@CpSpaceActivity))
            PageScroller.smoothScroll(binding.petsPager, level, ScreenUtils.isRtl(this@CpSpaceActivity))
            // 超出 Level 图片数量时停在最后一张
            PageScroller.smoothScroll(
                binding.levelPager,
                if (level >= levelIcons.size) levelIcons.size - 1 else level,
                ScreenUtils.isRtl(this@CpSpaceActivity),
            )
        } else {
            // 不使用平滑过渡
            binding.headerPager.setCurrentItem(
                level, false
            )
            // The pets and backdrop pagers take the level unclamped, since their pages come from
            // the pet's level list.
            binding.petsPager.setCurrentItem(
                level, false
            )
            // Clamped to the last picture: level 9 shows index 7.
            binding.levelPager.setCurrentItem(
                if (level >= levelIcons.size) levelIcons.size - 1 else level,
                false,
            )
        }
        // 按当前等级刷新特权列表
        (binding.privilegeList.adapter as BaseQuickAdapter<CpPrivilegeItemBean, *>).setNewData(
            privilegeList?.filter {
                // Every item gets showLevel set, even those the filter then drops; an item stays
                // when its level is at most the current one and one of its images has order equal
                // to it. At level 2, an item of level 1 with an order-2 image stays, and an item
                // of level 3 does not.
                it.showLevel = level
                it.level <= level && it.imgUrl?.find { imgUrl ->
                    imgUrl.order == level
                } != null
            }?.toMutableList()
        )
    }

    /**
     * Fills _binding as well as returning the root, so binding is usable only after this call.
     */
    override fun setContentView(): View {
        _binding = ActivityCpSpaceBinding.inflate(layoutInflater)
        return binding.root
    }
}

/**
 * The backdrop and level pagers' turn: the page being left stays in place under the page coming
 * in, which pushes over it from the side of the reading direction.
 */
private class CpPagePushTransformer(private val isRtl: Boolean) : ViewPager2.PageTransformer {
    /**
     * Position is the page's offset from the centre in page widths; only the page leaving toward
     * the start, between −1 and 0, is moved.
     */
    override fun transformPage(page: View, position: Float) {
        if (position < 0f && position > -1f) {
            // The shift cancels the pager's own scroll, so the page appears fixed: at −0.25 on a
            // 1000-px page it moves 250 px in left-to-right layouts, and −250 px in right-to-left
            // ones.
            page.translationX = -position * page.width * (if (isRtl) -1 else 1)
            // Sinks the leaving page below the incoming one, which then covers it.
            page.translationZ = -1f
        } else {
            // Every other page is reset, because pages are reused and could still carry an earlier
            // offset.
            page.translationX = 0f
            page.translationZ = 0f
        }
    }
}
