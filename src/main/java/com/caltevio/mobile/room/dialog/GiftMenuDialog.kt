/*
 * Hosts the gift menu's navigation graph inside a dialog and closes it in response to room
 * view-model events. setupNavHost inflates gift_menu_nav into the NavHostFragment at frag_content
 * and picks the start screen from the "fragment_type" argument. observeViewModel pops back or
 * dismisses on state events and shows error strings as toasts. tryPopBack and safeDismiss make
 * sure the dialog closes at most once, falling back to dismissal with state loss.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.AvRoomViewModel
import unnamed.GiftMenuKeyListener
import unnamed.RoomPkInviter
import unnamed.ToastUtils

class GiftMenuDialog(
    private val navArgs: RoomPkInviter?,
) : BaseAppDialogFragment() {
    /**
     * No-argument constructor so the fragment can be recreated; navArgs is then null.
     */
    constructor() : this(null)

    private var viewModel: AvRoomViewModel? = null

    override fun getDialogStyle(): Int {
        return 3
    }

    override fun getLayoutId() = R.layout.dialog_gift_menu

    override fun onViewReady() {}

    override fun setupNavHost(view: View) {
        viewModel =
            ViewModelProvider(this)[AvRoomViewModel::class]
        dialog?.setOnKeyListener(
            GiftMenuKeyListener(this)
        )
        // Type 1 starts on selectFragment; 0, any other value, or missing arguments start on
        // giftMenuFrag.
        val type = this.arguments?.getInt("fragment_type") ?: 0
        // Without a NavHostFragment no graph is set and no statistic event is sent.
        val navController = getNavController() ?: return
        val graph =
            navController.navInflater.inflate(R.xml.gift_menu_nav)
        val startId =
            when (type) {
                1 -> {
                    R.id.selectFragment
                }
                0 -> {
                    R.id.giftMenuFrag
                }
                else -> {
                    R.id.giftMenuFrag
                }
            }
        graph.setStartDestination(startId)

        val startBundle = Bundle()
        navController.setGraph(graph, startBundle)
        FirebaseStatisticManager.onFirebaseEvent("interaction_success")
    }

    override fun observeViewModel(view: View) {
        viewModel?.state?.observe(this) {
            when (it) {
                AvRoomEvent.SelectViewCloseEvent -> {
                    tryPopBack()
                }
                is AvRoomEvent.PassiveCloseEvent -> {
                    safeDismiss()
                }
                else -> {}
            }
        }

        viewModel?.errorLive?.observe(this) {
            // An error text is shown as a toast (the home screen's toast event, shown in place).
            (it as? String)?.let { msg -> ToastUtils.showToast(0, msg) }
        }
    }

    /**
     * Goes back one screen, or closes the dialog when there is no back-stack entry or popping
     * returns false or throws.
     */
    fun tryPopBack() {
        val navController = getNavController()
        if (navController?.currentBackStackEntry == null) {
            safeDismiss()
            return
        }

        val popped = navController.runCatching { popBackStack() }.getOrDefault(false)
        if (!popped) {
            safeDismiss()
        }
    }

    /**
     * Only the first safeDismiss call acts; later calls do nothing, even if both dismiss attempts
     * failed.
     */
    private var dismissing = false
    private fun safeDismiss() {
        if (!dismissing) {
            dismissing = true
            runCatching {
                dismiss()
            }.onFailure {
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
    }

    /**
     * Returns null when the child is missing, is not a NavHostFragment, or the lookup throws.
     */
    private fun getNavController(): NavController? {
        val fragment =
            runCatching {
                childFragmentManager.findFragmentById(R.id.frag_content) as? NavHostFragment
            }
                .getOrNull()

        return fragment?.navController
    }
}
