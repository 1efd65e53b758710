/*
 * Shows whether the app may draw floating windows and sends the user to the system
 * overlay-permission settings. The switch starts on only when two things are true: the saved
 * WINDOW_FLOAT_PERMISSION flag and Settings.canDrawOverlays. A tap on the switch shows a tip toast
 * and opens this app's overlay settings page. If that fails, it opens the generic overlay page,
 * and if that also fails, it shows a failure toast. This class reads the saved flag but never
 * writes it.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import unnamed.ActivityFloatWindowPermissionBinding
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.CacheUtil
import unnamed.ViewUtils

class FloatWindowPermissionActivity : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as the content view. The first read in
     * onCreate is what attaches the layout.
     */
    private val binding by lazy {
        ActivityFloatWindowPermissionBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private var floatPermissionEnabled: Boolean

    /**
     * Runs once, when the object is constructed and before onCreate. Nothing later in this class
     * recomputes the value.
     */
    init {
        // The saved flag is read before the overlay permission is checked
        val savedEnabled = CacheUtil.instance().decodeBool("WINDOW_FLOAT_PERMISSION", false)
        floatPermissionEnabled = Settings.canDrawOverlays(BasicConfig.INSTANCE.getAppContext()) && savedEnabled
    }

    override fun showLoading(loadingView: View) {}

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding.permissionSwitch.isChecked = floatPermissionEnabled
      ViewUtils.click(binding.header.ivLeft) {
        this.finish()
      }
      ViewUtils.click(binding.permissionSwitch) {
          Toast.makeText(this, getString(R.string.float_permission_tip), Toast.LENGTH_LONG).show()
          try {
              // The package URI opens this app's own overlay entry. If no activity accepts it, the
              // fallback opens the generic settings list.
              startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:$packageName".toUri()))
          } catch (_: Exception) {
              try {
                  startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
              } catch (_: Exception) {
                  Toast.makeText(this, getString(R.string.float_permission_setting_fail), Toast.LENGTH_SHORT).show()
              }
          }
      }

  }
    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
