/*
 * Shows a layout holding a navigation host and sends back presses to that host's NavController.
 */
package com.caltevio.mobile.room.autoreply

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity

/**
 * Hosts the advanced match auto-reply screens.
 */
class AdvancedMatchAutoReplyActivity : BaseActivity() {

    override fun showLoading(v: View?) {
        // Suppresses the base activity's loading indicator.
    }

    /**
     * Returns true only when the nav host fragment is found and navigateUp actually moves back one
     * destination. At the start destination, or when the fragment is missing or of another type,
     * it returns false and the press is not consumed here.
     */
    override fun onBackPressedContent(): Boolean {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_advanced_match_auto_reply)
        if (navHostFragment is NavHostFragment) {
            val navController = navHostFragment.navController
            if (navController.currentDestination != null && navController.navigateUp()) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_match_auto_reply)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
