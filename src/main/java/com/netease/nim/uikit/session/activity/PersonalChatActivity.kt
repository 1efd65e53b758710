/*
 * Hosts a one-to-one chat screen: it embeds PersonalChatFragment, sets up the toolbar title,
 * official badge, follow button and intimacy view from cached data and presenter callbacks, and
 * can show a small live video preview of the chat partner. User-info callbacks store the partner
 * in userInfo and call previewLiving. previewLiving either reuses the stream of a room the user is
 * already in, or joins the partner's channel through PreviewManage with a blurred-avatar
 * placeholder and a 10 s timeout. The flags isResume and isJoinChannel gate that path. onResume
 * schedules a rejoin after 300 ms, and onPause always leaves the channel.
 */
package com.netease.nim.uikit.session.activity

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.NimMessageActivityBinding
import com.netease.nim.uikit.presenter.IPersonalChatView
import com.netease.nim.uikit.presenter.PersonalChatPresenter
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.fragment.PersonalChatFragment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.IntimacyInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import io.agora.rtc2.Constants
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.RenderScriptBlurTransformation
import unnamed.ColorUtils
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.gone
import unnamed.setOnClickAction
import unnamed.makeDraggable
import unnamed.visibleIf

@CreatePresenter(PersonalChatPresenter::class)
class PersonalChatActivity : BaseMvpMessageActivity<IPersonalChatView, PersonalChatPresenter>(), IPersonalChatView, PersonalChatFragment.FragmentHost {

  /**
   * Set to whether userState equals 2 in the user-info callbacks, and used at the same time to
   * show or hide the preview container.
   */
  private var isLiving = false
  /**
   * Chat partner's profile, first read from cache in initiate. Callbacks replace it only when the
   * incoming uid equals sessionId. It supplies the avatar, uid, channel key and room id used by
   * the preview.
   */
  private var userInfo: UserInfo? = null
  /**
   * Profile handed to the call screen. It is updated only when userInfo is not the current user,
   * so otherwise it keeps whatever value it held before.
   */
  var tempUserInfo: UserInfo? = null
  /**
   * Result of PreviewManage.joinChannel, cleared before every stop or leave. While it is true,
   * previewLiving takes the surface-swap path instead of joining again.
   */
  var isJoinChannel: Boolean = false
  /**
   * True between onResume and onStop; previewLiving only joins a channel while it is set.
   */
  private var isResume = false
  private var previewPrepareJob: Job? = null
  /**
   * Assigned in setContentView; touching it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var _binding: NimMessageActivityBinding
  var personalChatFragment: PersonalChatFragment? = null

  fun getSessionId(): String {
    LogUtil.d("sessionId==$sessionId")
    // A null sessionId is returned as an empty string.
    return sessionId ?: ""
  }

  override fun initSessionType(): SessionTypeEnum =
      SessionTypeEnum.P2P

  override fun setContentView(): View {
    _binding = NimMessageActivityBinding.inflate(layoutInflater)
    return _binding.root
  }

  public override fun initiate() {
    // The fragment is installed first so that later calls such as onAttentionClicked have a
    // target.
    setupPersonalChatFragment()
    // sessionId.toLong() throws if the session id is not numeric, here and in every uid check
    // below.
    val cachedUserInfo = ServiceLocator.get(IUserCore::class.java)?.getCacheUserInfoByUid(sessionId.toLong(), true)
    this.userInfo = cachedUserInfo

    val isOfficialAccount = RobotChecker.isOfficialOrServiceUid(sessionId)

    _binding.toolbar.let { toolbar ->
      toolbar.setOnBackBtnListener { onBackPressedDispatcher.onBackPressed() }
      toolbar.setRightImageBtnVisibility(if (isOfficialAccount) View.GONE else View.VISIBLE)
      toolbar.setOnRightImgBtnClickListener { onClosePersonalChatRequested() }
    }

    val nimContactInfo = UserInfoHelper.getNimContactInfo(sessionId, this.initSessionType())
    // A non-empty NIM nick means the contact is known locally, and the cached server nick still
    // wins over it. Otherwise the presenter is asked for the profile, which arrives in
    // requestUserInfoResult.
    if (nimContactInfo != null && nimContactInfo.nick?.isNotEmpty() == true) {
      setToolbarTitle(sessionId, this.userInfo?.nick ?: nimContactInfo.nick)
      showOfficialTag(nimContactInfo.officialAcc)
    } else {
      showOfficialTag(false)
      setToolbarTitle(sessionId, this.userInfo?.nick)
      mvpPresenter?.requestUserInfo(this.sessionId)
    }
    if (!isOfficialAccount) {
      _binding.uivUserIntimacy.setPersonalChat(true)
      _binding.uivUserIntimacy.hideBack()
    }
    initListener()
    observeFlowEvent()
  }

  /**
   * Activity-robot sessions always get a fixed title. Other names are applied only when they are
   * non-empty and differ from the uid. For example, a nick of "10086" for uid "10086" leaves the
   * title unchanged.
   */
  private fun setToolbarTitle(uid: String?, userTitleName: String?) {
    val activityRobotUid = RobotChecker.isActivityRobotUid(uid)
    if (activityRobotUid) {
      _binding.toolbar.title = (this.getString(R.string.activity_notification))
    } else if (userTitleName != null && userTitleName.isNotEmpty() && userTitleName != uid) {
      _binding.toolbar.title = (userTitleName)
    }
  }

  private fun setupPersonalChatFragment() {
    // After recreation the fragment manager restores the tagged fragment. Reusing it avoids
    // stacking a second chat fragment.
    val existFragment = supportFragmentManager.findFragmentByTag("personal_chat_fragment")
    if (existFragment is PersonalChatFragment) {
      this.personalChatFragment = existFragment
      return
    }

    val fragmentArguments = Bundle()
    // The fragment receives all launch extras plus the account key; commit allows state loss so it
    // is not rejected after onSaveInstanceState.
    fragmentArguments.putAll(this.intent.extras ?: Bundle())
    fragmentArguments.putString("account", this.sessionId)

    val createdFragment = PersonalChatFragment.newInstance()
    createdFragment.setArguments(fragmentArguments)
    personalChatFragment = createdFragment
    supportFragmentManager.commit(allowStateLoss = true) {
      replace(R.id.fragment_container, personalChatFragment!!, "personal_chat_fragment")
    }
  }


  /**
   * Draws the badge at the end of the title text; the VIP variant is chosen when isBigRCustomUser
   * matches the session.
   */
  private fun showOfficialTag(officialAcc: Boolean) {
    if (officialAcc) {
      _binding.toolbar.tvTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
          ColorUtils.getDrawable(this@PersonalChatActivity, if(RobotChecker.isBigRCustomUser(this.sessionId))  R.mipmap.ic_nim_official_vip else R.mipmap.ic_nim_official), null)
    } else {
      _binding.toolbar.tvTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
  }

  private fun onAttentionClicked() {
    personalChatFragment?.attention()
  }

  /**
   * 结束当亲私聊
   */
  override fun onClosePersonalChatRequested() {
    this.finish()
  }

  /**
   * 将返回事件交给私聊页面处理
   */
  override fun onBackPressedContent(): Boolean {
    // Returns true only when the fragment consumed the back press; otherwise the base activity
    // handles it.
    personalChatFragment?.also {
      if (it.onBackPressed())
        return true
    }
    return false
  }

  /**
   * 更新关注按钮
   * @param isAttention 是否关注
   */
  override fun onAttentionStateChanged(isAttention: Boolean, uid: String) {
    // The follow button shows only when the user does not follow the partner and the partner is
    // not an official or service account.
    _binding.tvAttention.visibility = if (!isAttention && !RobotChecker.isOfficialOrServiceUid(uid)) View.VISIBLE else View.GONE
  }

  override fun onGetAttentionByUidState(attentionInfo: NimAttentionInfo) {
    _binding.tvAttention.visibility = if (!attentionInfo.isLike && !RobotChecker.isOfficialOrServiceUid(sessionId)) View.VISIBLE else View.GONE
  }

  override fun onPraiseByUidResult() {
    _binding.tvAttention.visibility = View.GONE
  }

  override fun onIntimacyInfoChanged(intimacy: IntimacyInfo?) {
    // Official accounts leave the intimacy view untouched; a null intimacy hides it.
    if (!RobotChecker.isOfficialOrServiceUid(sessionId)) {
      intimacy?.let {
        _binding.uivUserIntimacy.setTargetUserAvatar(userInfo?.avatar)
        _binding.uivUserIntimacy.update(it)
      } ?: _binding.uivUserIntimacy.hideView()
    }
  }

  /**
   * Unlike onRequestUserInfo, this path does not update isLiving or the preview container
   * visibility.
   */
  override fun requestUserInfoResult(userInfo: UserInfo?) {
    if (userInfo != null && this.sessionId.isNotEmpty() && userInfo.uid == this.sessionId.toLong()) {
      this.userInfo = userInfo
      setToolbarTitle(this.sessionId, userInfo.nick)
      previewLiving(userInfo)
    }
  }

  /**
   * 获取用户信息回调
   */
  @CoreEvent(coreClientClass = IUserClient::class)
  fun onRequestUserInfo(userInfo: UserInfo?) {
    if (userInfo != null && this.sessionId.isNotEmpty() && userInfo.uid == this.sessionId.toLong()) {
      this.userInfo = userInfo
      setToolbarTitle(this.sessionId, userInfo.nick)
      previewLiving(userInfo)
      isLiving = userInfo.userState == 2
      _binding.flPreviewContainer.visibleIf(isLiving)
    }
  }

  /**
   * 获取用户信息失败回调
   */
  @CoreEvent(coreClientClass = IUserClient::class)
  fun onRequestUserInfoError(error: String) {
    // Any profile fetch error hides the preview container regardless of which uid was requested.
    _binding.flPreviewContainer.gone()
  }

  @CoreEvent(coreClientClass = IUserClient::class)
  fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
    if (userInfo != null && this.sessionId.isNotEmpty() && userInfo.uid == this.sessionId.toLong()) {
      this.userInfo = userInfo
      previewLiving(userInfo)
      isLiving = userInfo.userState == 2
      _binding.flPreviewContainer.visibleIf(isLiving)
    }
  }






  override fun requestBuddyInfo(userTitleName: String?) = setToolbarTitle(sessionId, userTitleName)

  /**
   * 设置点击监听
   */
  private fun initListener() {
    // Tapping the preview enters the partner's room or returns to the current one.
    _binding.flPreviewContainer.setOnClickAction {
      enterRoomFromPreview()
    }
    _binding.tvAttention.setOnClickListener(object : View.OnClickListener {
      private var lastClickTime = 0L
      override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Drops clicks within 500 ms of the last accepted one. For example, taps at 0, 300 and 600
        // ms after a first accepted tap give one ignored tap (300) and one accepted tap (600).
        if (currentTime - lastClickTime >= 500) {
          lastClickTime = currentTime
          onAttentionClicked()
        }
      }
    })
  }

  /**
   * 进房
   */
  private fun enterRoomFromPreview() {
    // Already inside a video live room as a non-owner: closing this screen and the user-info page
    // returns to that room. Otherwise the preview stops and a room request is posted, with uid
    // falling back to 0 when no profile is loaded.
    if (isInLiveRoom()) {
      ActionWrapper.action?.finishUserInfoPage()
      finish()
    } else {
      isJoinChannel = false
      PreviewManage.instance.stop()
      val roomInfo: RoomInfo = HomeRoom()
      roomInfo.uid = userInfo?.uid ?: 0L
      roomInfo.roomType = 6
      roomInfo.avatar = userInfo?.avatar
      FlowBus.with<RoomInfo>("KEY_ENTER_ROOM").send(roomInfo, this@PersonalChatActivity)
    }
  }

  /**
   * 是否在房间内
   */
  private fun isInLiveRoom(): Boolean =
      AvRoomDataManager.get().getCurrentRoomInfo() != null && AvRoomDataManager.get().isVideoLiveRoom() && !AvRoomDataManager.get().isRoomOwner()

  /**
   * 监听事件
   */
  private fun observeFlowEvent() {
    // The event payloads are ignored; only the events' arrival matters.
    observe("KEY_VIDEO_CALL_CLICK") { _: Int -> onVideoCallClicked() }
    observe("KEY_VIDEO_CALL_OTHER_REJECTED") { _: Int -> previewLivingFromEvent() }
  }

  /**
   * 发起视频通话
   */
  private fun onVideoCallClicked() {
    // Only the partner, never the current user's own profile, is copied into tempUserInfo.
    userInfo?.also {
      val uid = it.uid
      val currentUid = ServiceLocator.get(IAuthCore::class.java).currentUid
      if (uid != currentUid) {
        tempUserInfo = userInfo
      }
    }
    isJoinChannel = false
    PreviewManage.instance.stop()
    tempUserInfo?.setVideoCallSource(5)
    // Launched in lifecycleScope so the send is cancelled if the activity is destroyed first.
    lifecycleScope.launch {
      startInitiateCoroutine()
    }
  }

  /**
   * Hands the call to the call screen (KEY_VIDEO_CALL_CLICK_START), with the chat partner kept in
   * tempUserInfo.
   */
  private suspend fun startInitiateCoroutine() {
    FlowBus.with<EventMessage>("KEY_VIDEO_CALL_CLICK_START").send(EventMessage(0, tempUserInfo))
  }

  private fun previewLivingFromEvent() {
    previewLiving(userInfo)
  }

  private fun previewByChangeSurfaceView() {
    (if (isInLiveRoom() && ActivityStack.getInstance().getCurrentActivity() is PersonalChatActivity) this else null)?.also {
      setRenderViewRound()
      AvRoomDataManager.get().setNeedResetRendView(true)
      AvRoomDataManager.get().setPreviewUid(this.userInfo?.uid ?: 0L)
      addSurfaceView()
      RtcEngineManager.get().setUpRemoteView(VideoCanvas(_binding.flPreview.getChildAt(0), Constants.RENDER_MODE_HIDDEN, this.userInfo?.uid?.toInt() ?: 0))
    }
  }

  /**
   * 预览直播
   */
  private fun previewLiving(userInfo: UserInfo?) {
    // The partner is previewed directly only when resumed, not already joined, and not inside a
    // live room; every other case falls back to the surface swap.
    if (!isResume || isJoinChannel || isInLiveRoom()) {
      previewByChangeSurfaceView()
      return
    }
    userInfo?.also {
      // Nothing is joined unless userState is 2, the user is not a room owner, and a channel key
      // and room id are present.
      if (it.userState != 2 || AvRoomDataManager.get().isRoomOwner()) {
        return
      }
      if (it.agoraKey == null || it.roomId == null) {
        return
      }
      // A new surface is added only for an empty Agora container; otherwise the existing view is
      // simply made opaque.
      if (_binding.flPreview.childCount == 0 && it.isAgoraChannel) {
        addSurfaceView()
      } else {
        _binding.flPreview.alpha = 1.0f
      }
      // A blurred copy of the avatar, loaded without disk cache, covers the area until video
      // renders.
      Glide.with(this@PersonalChatActivity)
          .load(it.avatar)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .placeholder(R.drawable.bg_default_avatar)
          .dontAnimate()
          .transform(RenderScriptBlurTransformation(this@PersonalChatActivity, Glide.get(this@PersonalChatActivity).bitmapPool, 12, 1))
          .into(_binding.surfaceViewContainerHolder)
      setRenderViewRound()
      _binding.surfaceViewContainerHolder.visibility = View.VISIBLE
      _binding.spinKit.visibility = View.VISIBLE
      // Resets the preview if still pending after 10 s.
      addRenderVideoTimeOut()
      // For Agora channels the canvas reuses flPreview's first SurfaceView; other channels get
      // null.
      isJoinChannel = PreviewManage.instance.joinChannel(
          it.agoraKey,
          it.roomId,
          CanvasWrap(it.uid.toInt(), it.roomId.toString(), findLastSurfaceView(it.isAgoraChannel), _binding.flPreview, it.isAgoraChannel)
      )
    }
    // This collector is launched on every previewLiving call, including the early-return paths; the
    // previous one is cancelled first so only one collector stays active.
    previewPrepareJob?.cancel()
    previewPrepareJob = lifecycleScope.launch {
      PreviewManage.instance.videoPrepareFlow.collect(PersonalChatFlowCollectors.previewVideoPrepareCollector(this@PersonalChatActivity))
    }
  }

  /**
   * Returns null for non-Agora channels or when the first child is not a SurfaceView.
   */
  private fun findLastSurfaceView(isAgoraChannel: Boolean) =
      if (isAgoraChannel) _binding.flPreview.getChildAt(0) as? SurfaceView else null

  private fun addSurfaceView() {
    // Fades the container in over 400 ms and makes the preview container draggable.
    RtcEngineClient.getLastSurfaceView(_binding.flPreview)
    _binding.flPreview.animate()
        .alpha(1f)
        .setDuration(400)
    _binding.flPreviewContainer.makeDraggable(7, false)
  }

  /**************************************
   * 布局部分
   **************************************/
  private fun setRenderViewRound() {
    // Clips the preview to a rectangle with 16-pixel rounded corners that follows the view's
    // current size.
    _binding.flPreview.clipToOutline = true
    _binding.flPreview.outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        val rect = Rect(0, 0, view.width, view.height)
        outline.setRoundRect(rect, 16f)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    isResume = true
    // Nothing is scheduled until a profile exists.
    if (userInfo == null) {
      return
    }
    // The pending runnable is removed first, so quick repeated resumes schedule only one retry 300
    // ms later.
    _binding.flPreview.removeCallbacks(resumePreviewRunnable)
    _binding.flPreview.postDelayed(resumePreviewRunnable, 300L)
  }

  private val resumePreviewRunnable = Runnable {
    resumePreview()
  }

  private fun resumePreview() {
    if (userInfo == null) return
    if (isInLiveRoom()) {
      // Outside a live room, a live partner is rejoined from scratch. The old channel is left and
      // isJoinChannel cleared so previewLiving does not take the swap path.
      previewByChangeSurfaceView()
    } else if (userInfo!!.userState == 2) {
      isJoinChannel = false
      PreviewManage.instance.leaveChannel()
      previewLiving(userInfo)
    }
  }

  override fun onStop() {
    super.onStop()
    // Cleared here so that callbacks arriving while the activity is hidden do not start a join.
    isResume = false
  }

  override fun onDestroy() {
    // Removes pending retries and the timeout, and clears the canvas only if it still belongs to
    // this preview container.
    removePreviewCallbacks()
    PreviewManage.instance.clearCanvasWrapIfMatch(_binding.flPreview)
    personalChatFragment = null
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    // Leaving the channel on every pause means resumePreview must rejoin.
    isJoinChannel = false
    removePreviewCallbacks()
    PreviewManage.instance.leaveChannel()
    PreviewManage.instance.clearCanvasWrapIfMatch(_binding.flPreview)
  }

  private fun removePreviewCallbacks() {
    _binding.flPreview.removeCallbacks(resumePreviewRunnable)
    _binding.flPreview.removeCallbacks(runnable)
  }

  private fun resetPreviewViews() {
    // Used by the timeout; it hides the video, placeholder and spinner after leaving the channel.
    PreviewManage.instance.leaveChannel()
    _binding.flPreview.gone()
    _binding.surfaceViewContainerHolder.gone()
    _binding.spinKit.gone()
  }

  private fun addRenderVideoTimeOut() {
    // Re-posting replaces any earlier timeout, so the 10 s window restarts on each join.
    _binding.flPreview.removeCallbacks(runnable)
    _binding.flPreview.postDelayed(runnable, 10000L)
  }

  /**
   * Lazily created without synchronization, so it must only be used from the main thread.
   */
  internal val runnable by lazy(LazyThreadSafetyMode.NONE) {
    Runnable { resetPreviewViews() }
  }

  companion object {

    /**
     * start p2p chat
     */
    @JvmStatic
    fun start(context: Context, contactId: String?, customization: SessionCustomization?, anchor: IMMessage?, content: String = "") {
      // The extras carry the account, customization, optional anchor message and a text that
      // defaults to empty.
      val intent = Intent(context, PersonalChatActivity::class.java)
      intent.putExtra("account", contactId)
      intent.putExtra("customization", customization)
      if (anchor != null) {
        intent.putExtra("anchor", anchor)
      }
      intent.putExtra("data", content)
      context.startActivity(intent)
    }
  }
}
