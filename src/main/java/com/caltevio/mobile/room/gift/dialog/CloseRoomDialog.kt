/*
 * Transparent dialog that shows the lack-of-candy layout and closes when its tvMission view is
 * tapped. The binding comes from a delegate tied to this fragment, so it is only read once the
 * view exists, in onViewCreated.
 */
package com.caltevio.mobile.room.gift.dialog

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseTransparentDialogFragment
import unnamed.FragmentViewBindingDelegate
import com.pelridor.erban.databinding.DialogLackOfCandyBinding

class CloseRoomDialog : BaseTransparentDialogFragment() {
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
