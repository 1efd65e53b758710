/*
 * Shows one message-notification switch. Its state is read from DemoCache when the object is
 * built, and every tap saves the switch's current checked state back to DemoCache.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.base.activity.BaseActivity
import unnamed.ActivityMsgNotifyBinding
import com.pelridor.xchat_core.DemoCache
import unnamed.ViewUtils

class MsgNotifyActivity : BaseActivity() {
    private val binding by lazy {
        ActivityMsgNotifyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private var msgNotifyEnabled = DemoCache.isMsgNotifyEnable()
    override fun showLoading(loadingView: View) {}

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding.msgNotifySwitch.isChecked = msgNotifyEnabled
      ViewUtils.click(binding.header.ivLeft) {
        this.finish()
      }
      ViewUtils.click(binding.msgNotifySwitch) {
        DemoCache.saveMsgNotify(binding.msgNotifySwitch.isChecked)
      }

  }
    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
