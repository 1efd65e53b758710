/*
 * Shows the About screen. After the base activity is created, the toolbar gets its back handling
 * and the local version name is filled into the version label.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.databinding.ActivityAboutBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Locale
import unnamed.LifecycleBindingDelegate
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class AboutActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {
    private val _binding by LifecycleBindingDelegate<ActivityAboutBinding>(this, R.layout.activity_about)

    override fun showLoading(loadingView: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        back(_binding.toolbar)
        val version = BasicConfig.getLocalVersionName(this)
        // The version name fills the placeholder in about_version_name, formatted with the
        // device's default locale.
        _binding.versionText.text = String.format(Locale.getDefault(), getString(R.string.about_version_name), version)
    }

}
