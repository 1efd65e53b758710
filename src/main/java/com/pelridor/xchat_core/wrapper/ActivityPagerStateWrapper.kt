/*
 * Shows and hides a loading, network-error or no-data status screen for an activity by placing a
 * fragment in the view with id status_layout. Each fragment is tagged STATUS_TAG so hideStatus can
 * find and remove it. The no-view showLoading, showNetworkErr and showNoData overloads check that
 * the activity is alive and the container exists, then replace whatever status fragment is there,
 * so only the latest one stays. Error and no-data fragments take the listener from
 * getLoadListener, which forwards a click to the delegate's reload. Commits allow state loss, so
 * calls made after the activity saves its state do not throw.
 */
package com.pelridor.xchat_core.wrapper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment
import com.pelridor.xchat_core.R
import unnamed.ActivityUtils
import unnamed.DialogLifecycleListener
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

/**
 * 列表页面状态包装类。
 */
internal class ActivityPagerStateWrapper(private val _activity: FragmentActivity) : DialogLifecycleListener {

    /**
     * Held through WeakReferenceDelegate, so the wrapper keeps no strong reference to the delegate; once
     * it is collected, reload clicks do nothing.
     */
    var _delegate: ActivityPagerStateWrapperDelegate? by WeakReferenceDelegate()

    fun hideStatus() {
        if (ActivityUtils.isActivityAlive(_activity)) {
            val fragment: Fragment? = _activity.supportFragmentManager.findFragmentByTag(STATUS_TAG)
            // When no fragment carries the status tag, nothing is shown, so the method returns
            // without a transaction.
            fragment
                    ?: return
            val transaction = _activity.supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        } else LogUtil.d(TAG, "hideStatus --> checkActivityValid is invalid.")
    }

    override fun showLoading() {
        // Forwards 0 for both the drawable and the tips resource, leaving their meaning to
        // LoadingFragment.
        showLoading(0, 0)
    }

    override fun showLoading(drawable: Int, tips: Int) {
        if (ActivityUtils.isActivityAlive(_activity)) {
            val ll = _activity.findViewById<View>(R.id.status_layout)
            // Returns early when the activity's layout has no status_layout container, so every
            // status screen depends on that id being present.
            if (ll == null || ll.id == View.NO_ID) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }
            val fragment = LoadingFragment.newInstance(drawable, tips)
            val transaction = _activity.supportFragmentManager.beginTransaction()
            // The replace removes any status fragment already in the container, and the shared tag
            // lets a later hideStatus or show call find the new one.
            transaction.replace(ll.id, fragment, STATUS_TAG)
            transaction.commitAllowingStateLoss()
        } else LogUtil.d(TAG, "showLoading --> checkActivityValid is invalid.")
    }

    override fun showNetworkErr() {
        if (ActivityUtils.isActivityAlive(_activity)) {
            val ll = _activity.findViewById<View>(R.id.status_layout)
            if (ll == null || ll.id == View.NO_ID) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }
            val fragment: AbsStatusFragment = NetworkErrorFragment()
            // Reading loadListener calls getLoadListener, so each screen gets a new listener
            // rather than a shared one.
            fragment.clickListener = loadListener
            val transaction = _activity.supportFragmentManager.beginTransaction()
            transaction.replace(ll.id, fragment, STATUS_TAG)
            transaction.commitAllowingStateLoss()
        } else LogUtil.d(TAG, "showNetworkErr --> checkActivityValid is invalid.")
    }

    override fun showNoData() {
        // Uses drawable 0 and empty text, both handed unchanged to NoDataFragment.newInstance.
        showNoData(0, "")
    }

    override fun showNoData(charSequence: CharSequence) {
        this.showNoData(0, charSequence)
    }

    override fun showNoData(drawable: Int, charSequence: CharSequence?) {
        if (ActivityUtils.isActivityAlive(_activity)) {
            val ll = _activity.findViewById<View>(R.id.status_layout)
            if (ll == null || ll.id == View.NO_ID) {
                LogUtil.d(TAG, "had not set layout id ")
                return
            }
            val fragment: AbsStatusFragment = NoDataFragment.newInstance(drawable, charSequence)
            fragment.clickListener = loadListener
            val transaction = _activity.supportFragmentManager.beginTransaction()
            transaction.replace(ll.id, fragment, STATUS_TAG)
            transaction.commitAllowingStateLoss()
        } else LogUtil.d(TAG, "showNoData --> checkActivityValid is invalid.")
    }

    override fun getLoadListener(): View.OnClickListener {
        return View.OnClickListener {
            // The delegate is read when the click happens, not when the listener is built, so a
            // delegate assigned after the screen is shown still receives the reload.
            _delegate?.also {
                it.activityPagerStateWrapperDelegateReload()
            }
        }
    }

    override fun showNoData(view: View?, drawable: Int, charSequence: CharSequence) {}

    override fun showLoading(view: View?) {}

    override fun showLoading(view: View, drawable: Int, tips: Int) {}
}

/**
 * hideStatus and the three show methods all use this one tag, which is how removal finds whichever
 * screen was shown last.
 */
private const val STATUS_TAG = "STATUS_TAG"

private const val TAG = "ActivityPagerStateWrapper"
