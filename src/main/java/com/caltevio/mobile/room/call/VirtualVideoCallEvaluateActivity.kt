/*
 * Shows the rating screen after a video call. It reads the other user's uid, the call id and the
 * duration from the intent, and fills the header from the cached user info. It then asks the
 * presenter for evaluation info, which comes back through showEvaluateInfo. Star taps go through
 * setStarRating, which updates the star views, stores rating and swaps the grid's items for that
 * star count. Submit posts the stored rating with the call id and target uid. The screen closes on
 * success and shows a toast on failure.
 */
package com.caltevio.mobile.room.call

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomEvaluateAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import unnamed.GlideImageLoader
import unnamed.LiveRoomEvaluateView
import unnamed.ParamsFactory
import unnamed.RoomApiClient
import unnamed.RoomEnterPresenter
import unnamed.ServiceLocator
import unnamed.VideoCallEvaluateBinding
import unnamed.ViewUtils

@CreatePresenter(RoomEnterPresenter::class)
class VirtualVideoCallEvaluateActivity : BaseMvpActivity<LiveRoomEvaluateView, RoomEnterPresenter>(), LiveRoomEvaluateView {

    /**
     * Null until onCreate inflates it, so every method reaches views through safe calls or returns
     * early.
     */
    var binding: VideoCallEvaluateBinding? = null
    var userUid: Long = 0
    var evaluateAdapter: VideoRoomEvaluateAdapter? = null
    /**
     * Empty until showEvaluateInfo replaces it, so a star picked earlier finds no matching entry
     * and the adapter gets null.
     */
    private var evaluateList: MutableList<LiveEvaluateInfo> = mutableListOf()
    var duration: String = ""
    /**
     * Zero when the intent carries no call id, and submitEvaluation sends it as it is.
     */
    var callId: Long = 0
    /** The stars chosen; four until another is picked. */
    var rating = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before initData, because the presenter's reply ends in setStarRating,
        // which needs evaluateAdapter to exist.
        val binding = VideoCallEvaluateBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        val binding = binding ?: return
        // Two columns, scrolling vertically.
        val layoutManager = NoBugGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL)
        binding.rvEvaluate.setLayoutManager(layoutManager)
        evaluateAdapter = VideoRoomEvaluateAdapter(R.layout.item_anchor_evaluate_list)
        binding.rvEvaluate.setAdapter(evaluateAdapter)
    }

    private fun initListener() {
        val binding = binding ?: return
        ViewUtils.setClickListener(binding.ivFirstStar) { selectStar(binding.ivFirstStar.id) }
        ViewUtils.setClickListener(binding.ivSecondStar) { selectStar(binding.ivSecondStar.id) }
        ViewUtils.setClickListener(binding.ivThirdStar) { selectStar(binding.ivThirdStar.id) }
        ViewUtils.setClickListener(binding.ivFourthStar) { selectStar(binding.ivFourthStar.id) }
        ViewUtils.setClickListener(binding.ivFifthStar) { selectStar(binding.ivFifthStar.id) }
        // Cancel and end close the screen; submit sends the rating first.
        ViewUtils.setClickListener(binding.cancelButton) { finish() }
        ViewUtils.setClickListener(binding.endButton) { finish() }
        ViewUtils.setClickListener(binding.submitButton) { submitEvaluation() }
    }

    private fun initData() {
        val intent = getIntent()
        this.userUid = intent.getLongExtra("KEY_UID", 0L)
        this.callId = intent.getLongExtra("KEY_CALL_ID", 0L)
        // A missing extra falls back to "00:00:00", and that text is what tvDuration shows.
        var duration = intent.getStringExtra("KEY_DURATION")
        if (duration == null) {
            duration = "00:00:00"
        }
        this.duration = duration

        // Only the cache is read; if the uid is not cached, none of the header views are set,
        // including the duration.
        val userInfo = ServiceLocator.getService(IUserCore::class.java).getCacheUserInfoByUid(this.userUid)
        if (userInfo != null) {
            binding?.ivAvatar?.let {
                GlideImageLoader.loadImageWithDefaults(
                    it,
                    userInfo.avatar,
                    true
                )
            }
            binding?.tvNick?.setText(userInfo.nick)
            binding?.ivCountry?.let {
                GlideImageLoader.loadImageWithDefaults(
                    it,
                    userInfo.countryInfo?.countryIcon,
                    true
                )
            }
            binding?.tvDuration?.setText(duration)
        }

        val presenter = getMvpPresenter()
        // The result does not come back here; it arrives later through showEvaluateInfo.
        presenter?.loadCommentInfo(this.userUid)
    }

    override fun showLoading(view: View?) {}

    override fun showEvaluateInfo(list: MutableList<LiveEvaluateInfo>) {
        evaluateList = list
        // Every arriving list resets the selection to four stars, even if the user had already
        // picked another.
        setStarRating(4)
    }

    // Maps a clicked star view to its rating
    fun selectStar(viewId: Int) {
        // Any other view id matches no branch and leaves rating unchanged.
        when (viewId) {
            R.id.iv_first_star -> setStarRating(1)
            R.id.iv_second_star -> setStarRating(2)
            R.id.iv_third_star -> setStarRating(3)
            R.id.iv_fourth_star -> setStarRating(4)
            R.id.iv_fifth_star -> setStarRating(5)
        }
    }

    fun setStarRating(count: Int) {
        rating = count
        // Each star is checked when count is above its position, so count 3 checks the first three
        // stars and unchecks the fourth and fifth.
        binding?.ivFifthStar?.setChecked(count > 4)
        binding?.ivFourthStar?.setChecked(count > 3)
        binding?.ivThirdStar?.setChecked(count > 2)
        binding?.ivSecondStar?.setChecked(count > 1)
        binding?.ivFirstStar?.setChecked(count > 0)
        // The first entry whose code equals count supplies the items; with count 5 and no entry of
        // code 5, the grid gets null.
        evaluateAdapter?.setNewData(evaluateList.firstOrNull { it.code == count }?.list)
    }

    /** Sends the star rating of the call as its comment; the screen closes once it is sent, a failure shows its message. */
    private fun submitEvaluation() {
        val authCore = ServiceLocator.getService(IAuthCore::class.java)
        val params = ParamsFactory.create()
        // The uid and ticket are read from the auth core when submit is tapped, not when the
        // screen opens.
        params["uid"] = authCore.currentUid.toString()
        params["ticket"] = authCore.ticket
        params["callId"] = callId.toString()
        params["targetUid"] = userUid.toString()
        // If no star was ever tapped, this sends the default of four.
        params["star"] = rating.toString()
        RoomApiClient.getApiService().publishCallComment(params).enqueue(object : OnRetrofitCallback<String>() {
            override fun onSuccess(response: String?, message: String) {
                finish()
            }

            override fun onFail(code: Int, message: String) {
                toast(message)
            }
        })
    }
}
