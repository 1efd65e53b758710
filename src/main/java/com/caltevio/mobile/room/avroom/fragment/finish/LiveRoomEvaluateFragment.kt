/*
 * Shows the rating page after a call and sends the user's evaluation. The header is filled from
 * the cached profile of the user whose id is passed in `key_uid`, and the presenter is asked to
 * load the comment labels. `setEvaluateList` stores the label groups and resets the rating to four
 * stars. Each star click sets the rating, checks the stars and swaps the adapter to the label
 * group whose code matches that rating. Submit collects the checked labels, the star count and the
 * free text, and posts them with `publishCallComment`.
 */
package com.caltevio.mobile.room.avroom.fragment.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomEvaluateAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.user.IUserCore
import java.util.Objects
import androidx.appcompat.widget.AppCompatCheckBox
import com.pelridor.erban.databinding.FragmentLiveRoomEvaluateBinding
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.RoomApiClient
import unnamed.GlideImageLoader
import unnamed.LiveRoomEvaluateView
import unnamed.RoomEnterPresenter
import unnamed.ServiceLocator
import unnamed.ViewUtils

@CreatePresenter(RoomEnterPresenter::class)
class LiveRoomEvaluateFragment : BaseMvpFragment<LiveRoomEvaluateView, RoomEnterPresenter>(), LiveRoomEvaluateView {

    /**
     * Assigned in `createView`, so any use before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentLiveRoomEvaluateBinding
    @JvmField
    var adapter: VideoRoomEvaluateAdapter? = null
    @JvmField
    var uid: Long = 0
    @JvmField
    var callId: Long = 0
    @JvmField
    var evaluateList: MutableList<LiveEvaluateInfo> = ArrayList()
    @JvmField
    var rating = 4
    @JvmField
    var duration = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_room_evaluate
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_room_evaluate, group, false)
        return binding.getRoot()
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle and a missing key both end as 0 or an empty string.
        uid = bundle?.getLong("key_uid") ?: 0L
        duration = bundle?.getString("key_duration") ?: ""
        callId = bundle?.getLong("key_callid") ?: 0L
    }

    override fun initiate() {
        // Only the cached profile is read; without a cache entry the header stays blank, and so
        // does the duration.
        val mCacheUserInfoByUid = ServiceLocator.get(IUserCore::class.java).getCacheUserInfoByUid(uid)
        if (mCacheUserInfoByUid != null) {
            GlideImageLoader.loadImageWithDefaults(binding.avatar, mCacheUserInfoByUid.avatar, true)
            binding.nick.text = mCacheUserInfoByUid.nick
            GlideImageLoader.loadImageWithDefaults(binding.ivCountry, mCacheUserInfoByUid.countryInfo?.countryIcon, true)
            binding.duration.text = duration
        }

        // Falls back to 0 when the auth service or its uid is null.
        val userId: Long = ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L
        getMvpPresenter()?.loadCommentInfo(userId)
    }

    fun onStarClick(integer: Int) {
        // An id that matches none of the five stars leaves the rating unchanged.
        if (integer == R.id.iv_first_star) {
            setRating(1)
        } else if (integer == R.id.iv_second_star) {
            setRating(2)

        } else if (integer == R.id.iv_third_star) {
            setRating(3)
        } else if (integer == R.id.iv_fourth_star) {
            setRating(4)
        } else if (integer == R.id.iv_fifth_star) {
            setRating(5)
        }
    }

    fun setRating(rating: Int) {
        this.rating = rating
        // Every star up to the selected rating is shown as checked
        binding.ivFifthStar.isChecked = rating > 4
        binding.ivFourthStar.isChecked = rating > 3
        binding.ivThirdStar.isChecked = rating > 2
        binding.ivSecondStar.isChecked = rating > 1
        binding.ivFirstStar.isChecked = rating > 0

        // If no entry has a code equal to the rating, e.g. rating 2 when only codes 1, 3, 4 and 5
        // exist, the adapter gets null.
        adapter?.setNewData(evaluateList.find { it.code == rating }?.list)

    }

    override fun onFindViews() {
        // Two columns; `requireNonNull` throws if `mActivity` is null.
        binding.rvHashtag.setLayoutManager(NoBugGridLayoutManager(Objects.requireNonNull(mActivity), 2, 1))
        adapter = VideoRoomEvaluateAdapter(R.layout.item_anchor_evaluate_list)
        binding.rvHashtag.setAdapter(adapter)

        // Each star reports its own view id, which onStarClick turns into the rating.
        ViewUtils.setClickListener(binding.ivFirstStar) { onStarClick(binding.ivFirstStar.id) }
        ViewUtils.setClickListener(binding.ivSecondStar) { onStarClick(binding.ivSecondStar.id) }
        ViewUtils.setClickListener(binding.ivThirdStar) { onStarClick(binding.ivThirdStar.id) }
        ViewUtils.setClickListener(binding.ivFourthStar) { onStarClick(binding.ivFourthStar.id) }
        ViewUtils.setClickListener(binding.ivFifthStar) { onStarClick(binding.ivFifthStar.id) }
        // Back and skip just close the page; submit sends the evaluation.
        ViewUtils.setClickListener(binding.ivBack) { finish() }
        ViewUtils.setClickListener(binding.tvSkip) { finish() }
        ViewUtils.setClickListener(binding.tvSubmit) {
            // comma-separated indexes of the checked comment labels
            val labels = adapter?.data?.foldIndexed("") { index, result, _ ->
                val checkBox = binding.rvHashtag.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<AppCompatCheckBox>(R.id.tv_comment)
                if (checkBox != null && checkBox.isChecked) {
                    // The first index is written without a comma so that the string never starts
                    // with a separator.
                    if (result.isEmpty()) index.toString() else result + "," + index
                } else {
                    result
                }
            } ?: ""
            val message = binding.editContent.text.toString()
            // The sender id comes from the cached login user, not from the auth core used in
            // `initiate`.
            val userID = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo?.uid ?: 0L
            // No logged-in user means nothing is sent; nor is anything without a presenter.
            if (userID != 0L) {
                mvpPresenter?.let { presenter ->
                    val model: BaseMvpModel = presenter.model
                    // The page closes once the evaluation is sent; a failure only shows its message.
                    val callback = object : OnRetrofitCallback<String>() {
                        override fun onSuccess(response: String?, message: String) {
                            // Both callbacks check `isAdded` because the reply may arrive after
                            // the fragment is detached.
                            if (isAdded) finish()
                        }

                        override fun onFail(code: Int, message: String) {
                            if (isAdded) toast(message)
                        }
                    }
                    // The call-specific keys are added to the model's default parameter map.
                    val params = model.getDefaultParams()
                    params.put("uid", userID.toString())
                    params.put("callId", callId.toString())
                    params.put("targetUid", uid.toString())
                    params.put("star", rating.toString())
                    params.put("starDesc", labels)
                    params.put("content", message)
                    // The request is asynchronous; the page stays open until the callback runs.
                    RoomApiClient.getApiService().publishCallComment(params).enqueue(callback)
                }
            }
        }

    }

    override fun setEvaluateList(list: MutableList<LiveEvaluateInfo>) {
        // Reloading the labels throws away any star choice already made and shows the four-star
        // labels again.
        this.evaluateList = list
        setRating(4)
    }
}
