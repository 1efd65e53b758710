/*
 * Shows the check-in missions as a four-column grid in a transparent dialog. The missions come
 * from the KEY_LIST parcelable list in the arguments, are read once, and go to
 * SignInMissionAdapter. Confirm clicks are handled by SignInMissionDialogClickListener, which
 * receives this dialog. A MainActivity can be attached through setHostActivity and is held by
 * WeakRefHolder.
 */
package com.caltevio.mobile.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseTransparentDialogFragment
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.adpater.SignInMissionAdapter
import com.pelridor.erban.databinding.DialogSignInMissionBinding
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import unnamed.FragmentViewBindingDelegate
import unnamed.SignInMissionDialogClickListener
import unnamed.WeakRefHolder

class SignInMissionDialog : BaseTransparentDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_sign_in_mission

    var _delegate by WeakRefHolder<SignInMissionDialog, MainActivity>()

    private val bindingDelegate = FragmentViewBindingDelegate(DialogSignInMissionBinding::class.java, this)
    private val _binding by bindingDelegate

    /**
     * The list is null when the dialog has no arguments or no KEY_LIST entry, and the adapter then
     * receives null.
     */
    private val missionList by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableArrayList<Parcelable>("KEY_LIST") }

    fun setHostActivity(activity: MainActivity) {
        _delegate = activity
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val delegate = _delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.missionListView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setHasFixedSize(true)
            // The list is cast to CheckInMissionInfo items without a check, so an item of another
            // Parcelable type only fails when the adapter uses it.
            val homeAdapter = SignInMissionAdapter(R.layout.item_sign_in_mission, missionList as List<CheckInMissionInfo>?)
            adapter = homeAdapter
        }

        _binding.confirmText.setOnClickListener(SignInMissionDialogClickListener(this))
    }

    companion object
}
