/*
 * Debug screen: setContentView inflates the binding and returns its root, then initiate wires the
 * toolbar's back button to a close listener and sends a fixed sample text through the fake
 * translation with a callback.
 */
package com.caltevio.mobile.ui.example

import android.view.View
import com.pelridor.xchat_core.manager.translate.TranslateHelper
import com.pelridor.erban.databinding.ActivityDebugToolBinding
import unnamed.AttentionView
import unnamed.DebugToolCallback
import unnamed.DebugToolCloseListener

class DebugToolActivity : Hilt_DebugToolActivity(), AttentionView {

    lateinit var _binding: ActivityDebugToolBinding

    override fun setContentView(): View {
        _binding = ActivityDebugToolBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Reads the lateinit _binding, so setContentView must already have run; otherwise the access
     * throws.
     */
    override fun initiate() {
        _binding.apply {
            toolbar.setOnBackBtnListener(DebugToolCloseListener(this@DebugToolActivity))
        }
        TranslateHelper.fakeTranslate("Hello World!", DebugToolCallback())
    }


}
