/*
 * Applies the theme pushed on the theme-change key to MainActivity's bottom tab bar. It sets a
 * background image and gives each of the five tabs a left and a right icon, with the selected
 * state taken from the current tab.
 */
package com.caltevio.mobile.ui

import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.AppThemeInfo
import unnamed.GlideImageLoader

internal fun MainActivity.observeThemeInfo() {
    observeForever<AppThemeInfo?>("KEY_APP_THEME_CHANGE") { info ->
        applyThemeInfo(info)
    }
}

internal fun MainActivity.applyThemeInfo(info: AppThemeInfo?) {
    val tabView = _binding.mainTabLayout
    val innerBinding = tabView.binding
    // A null theme clears the background image and reselects the current tab to refresh its state.
    if (info == null) {
        tabView.selectTab(tabView.currentTab)
        innerBinding.tabIcon.setImageDrawable(null)
        return
    }
    // An empty path counts as missing, and then the earlier background image stays in place.
    val localPath = info.bottomsUploadInput?.takeIf { it.isNotEmpty() }
    if (localPath != null) {
        GlideImageLoader.loadImageWithCurrentDrawable(
            innerBinding.tabIcon,
            localPath
        )
    }

    // The third argument is true only for the tab whose index matches currentTab, counting 0 to 4
    // in item order.
    innerBinding.tabItemOne.setTabIcon(
        info.familyIconLeftUploadInput,
        info.familyIconRightUploadInput,
        tabView.currentTab == 0
    )

    innerBinding.tabItemTwo.setTabIcon(
        info.liveIconLeftUploadInput,
        info.liveIconRightUploadInput,
        tabView.currentTab == 1
    )

    innerBinding.tabItemThree.setTabIcon(
        info.voiceIconLeftUploadInput,
        info.voiceIconRightUploadInput,
        tabView.currentTab == 2
    )

    innerBinding.tabItemFour.setTabIcon(
        info.dynamicsIconLeftUploadInput,
        info.dynamicsIconRightUploadInput,
        tabView.currentTab == 3
    )

    innerBinding.tabItemFive.setTabIcon(
        info.myIconLeftUploadInput,
        info.myIconRightUploadInput,
        tabView.currentTab == 4
    )
}
