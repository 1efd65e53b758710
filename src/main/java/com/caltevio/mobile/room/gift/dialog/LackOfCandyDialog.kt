/*
 * Transparent dialog that shows the lack-of-candy layout and closes when tvMission is tapped.
 * Callers open it through the companion's show, which builds a new instance under the tag
 * LackOfCandyDialog.
 */
package com.caltevio.mobile.room.gift.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseTransparentDialogFragment
import unnamed.FragmentViewBindingDelegate
import com.pelridor.erban.databinding.DialogLackOfCandyBinding

class LackOfCandyDialog : BaseTransparentDialogFragment() {

    companion object {
        /**
         * Nothing looks for an instance already under this tag, so each call adds another dialog.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = LackOfCandyDialog()
            fragment.show(fragmentManager, "LackOfCandyDialog")
        }
    }

    private val _binding by FragmentViewBindingDelegate(DialogLackOfCandyBinding::class.java, this)

    override fun getLayoutId(): Int {
        return R.layout.dialog_lack_of_candy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.tvMission.setOnClickListener {
            dismiss()
        }
    }
}
