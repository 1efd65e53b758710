/*
 * Shows a check-in reward in a transparent dialog: the coin amount in the add_beans_gold text and
 * the reward picture from picUrl. The CheckInMissionInfo comes from the KEY_INFO argument and is
 * read lazily, once, in onViewCreated. Without it, the views keep their layout content, and the
 * confirm button still closes the dialog. A MainActivity can be attached through setHostActivity
 * and is held by WeakRefHolder.
 */
package com.caltevio.mobile.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseTransparentDialogFragment
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.erban.databinding.DialogSignInRewardBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.GlideImageLoader
import unnamed.WeakRefHolder

class SignInRewardDialog : BaseTransparentDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_sign_in_reward

    private var _delegate by WeakRefHolder<SignInRewardDialog, MainActivity>()

    private val bindingDelegate = FragmentViewBindingDelegate(DialogSignInRewardBinding::class.java, this)
    private val _binding by bindingDelegate

    /**
     * The reward info is null when the dialog has no arguments or no KEY_INFO entry.
     */
    private val missionInfo by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelable<CheckInMissionInfo>("KEY_INFO") }

    fun setHostActivity(activity: MainActivity) {
        _delegate = activity
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val delegate = _delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rewardInfo = missionInfo as CheckInMissionInfo?
        if (rewardInfo != null) {
            // mcoinNum fills the format argument of add_beans_gold, and GlideImageLoader loads
            // picUrl into rewardImage.
            _binding.goldText.text = getString(R.string.add_beans_gold, rewardInfo.mcoinNum)
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.rewardImage, rewardInfo.picUrl)
        }
        // The reward is already credited; confirming closes the notice.
        _binding.dtvConfirm.setOnClickListener { dismiss() }
    }

    companion object
}
