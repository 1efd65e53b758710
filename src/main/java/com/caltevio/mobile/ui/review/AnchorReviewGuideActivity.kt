/*
 * Hosts the review guide's navigation graph and picks its first screen from the start-destination
 * extra that AnchorReviewHelper sets. On a fresh create and on each new intent, it rebuilds the
 * graph and asks the shared view model to fetch the audit init data that the hosted fragments
 * read. A restored instance skips both steps and keeps its restored navigation state.
 */
package com.caltevio.mobile.ui.review

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity

class AnchorReviewGuideActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this)[AnchorReviewViewModel::class.java]
    }

    override fun showLoading(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_review_guide)
        if (savedInstanceState == null) {
            setupNavGraph()
            viewModel.fetchCallAuditInit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent is needed because setupNavGraph reads its start-destination
        // extra.
        setIntent(intent)
        setupNavGraph()
        viewModel.fetchCallAuditInit()
    }

    override fun onBackPressedContent(): Boolean {
        // 返回键优先交给导航栈回退
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_anchor_review)
                as? NavHostFragment ?: return false
        val navController = navHost.navController
        // Returns true only when an entry was popped, and false when the nav host is missing or
        // the start screen is already showing.
        return navController.currentDestination != null &&
                navController.popBackStack()
    }

    /**
     * 根据 Intent 中的 extra_start_dest 设置起始目的地
     */
    private fun setupNavGraph() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_anchor_review)
                as? NavHostFragment ?: return
        val navController = navHost.navController

        val graphInflater = navController.navInflater
        val graph = graphInflater.inflate(R.xml.nav_anchor_review_guide)

        // A missing extra defaults to DEST_TIP, and any unknown value also maps to the tip screen:
        // 1 opens the camera screen, 2 the congrats screen, and 5 the tip screen.
        val startDest = intent.getIntExtra(
            AnchorReviewHelper.EXTRA_START_DEST,
            AnchorReviewHelper.DEST_TIP
        )
        graph.setStartDestination(
            when (startDest) {
                AnchorReviewHelper.DEST_CAMERA -> R.id.anchorReviewCameraFrag
                AnchorReviewHelper.DEST_CONGRATULATIONS -> R.id.anchorReviewCongratsFrag
                else -> R.id.anchorReviewTipFrag
            }
        )

        // The intent extras become the start destination's arguments.
        navController.setGraph(graph, intent.extras)
    }

    companion object {
        val DEFAULT_START_DEST = 0
    }
}
