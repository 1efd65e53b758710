/*
 * Records where the user is in the UI at the moment an intent is built. It resolves the activity,
 * the showing dialog, the current fragment and that fragment's outermost ancestor, then stores
 * their simple class names and a view-type tag as intent extras and logs them. attachNavTrace
 * drives the lookup. findShowingDialog, collectChildFragments and countAddedFragments walk nested
 * FragmentManagers recursively, and the depth extension ranks candidates by nesting. The current
 * fragment is picked by matching fragment classes against the running call stack, with a
 * visibility-based tree search as the fallback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment

/**
 * Puts the names of the current activity, its root fragment, the current fragment and the showing dialog
 * into the intent as navigation trace extras, and logs them.
 */
public fun attachNavTrace(context: Context, intent: Intent) {
    // The run block lets early exits hand back a fallback trace via return@run, so the extras and
    // the log below are still written; with no activity at all, the trace is "unknown" with null
    // names and tag 0.
    val navTrace = run {
        val activity = (context as? Activity) ?: ActivityStack.getInstance().currentActivity()
            ?: return@run UserInfoNavTrace("unknown", null, null, null, 0)
        if (activity !is FragmentActivity) {
            return@run UserInfoNavTrace(activity.javaClass.simpleName, null, null, null, 0)
        }
        val fm = activity.supportFragmentManager

        val dialogFragment = findShowingDialog(fm)

        // Class names on the current call stack, cut at the first '$', so a lambda or inner class
        // such as FooFragment$onClick$1 counts as FooFragment and marks that fragment as the one
        // whose code is running.
        val stackClassNames = Throwable().stackTrace
            .map { it.className.substringBefore('$') }
            .toHashSet()

        val allFragments = ArrayList<Fragment>()
        collectChildFragments(activity.supportFragmentManager, allFragments)
        val candidates = allFragments
            .filter { it !is DialogFragment }
            .filter { it.javaClass.name in stackClassNames }
        // Among stack-matched fragments, the first non-empty tier wins: resumed and user-visible,
        // then resumed, then visible, then any. Each tier takes the deepest; for example, resumed
        // A at depth 0 and resumed B at depth 1 give B. The parent of the showing dialog is the
        // last resort.
        var currentFragment: Fragment? = candidates
            .filter { it.isResumed && it.userVisibleHint }
            .maxByOrNull { it.depth }
            ?: candidates
                .filter { it.isResumed }
                .maxByOrNull { it.depth }
            ?: candidates
                .filter { it.isVisible }
                .maxByOrNull { it.depth }
            ?: candidates.maxByOrNull { it.depth }
            ?: dialogFragment?.parentFragment

        if (currentFragment != null) {
            // Step out of status wrapper fragments to the fragment hosting them.
            while (currentFragment is AbsStatusFragment) {
                // If a status wrapper has no parent, the loop stops and the wrapper itself stays
                // current.
                currentFragment = currentFragment.parentFragment ?: break
            }
        } else {
            // Two winners are tracked: the deepest interactive fragment with a positive viewType,
            // and the deepest interactive fragment of any kind. The tagged one is preferred.
            var topLevelFragment: Fragment? = null
            var highestElement = -1
            var topLevelFragment2: Fragment? = null
            var highestElement2 = -1

            // Finds the deepest visible fragment, preferring one that carries a trace tag.
            fun search(manager: FragmentManager, element: Int) {
                for (node in manager.fragments) {
                    if (node.isAdded && !node.isHidden && node !is DialogFragment && node !is AbsStatusFragment) {
                        val visibleAndInteractive = node.isResumed && node.userVisibleHint
                        if (visibleAndInteractive) {
                            val element2 = (node as? ViewTypeProvider)?.viewType ?: 0
                            // Using >= means a later fragment at the same depth replaces an
                            // earlier one, so the last in manager order wins ties.
                            if (element2 > 0 && element >= highestElement) {
                                topLevelFragment = node
                                highestElement = element
                            }
                            if (element >= highestElement2) {
                                topLevelFragment2 = node
                                highestElement2 = element
                            }
                        }
                        // Only resumed fragments are descended into, so children of paused
                        // subtrees are never considered.
                        if (node.isResumed || visibleAndInteractive) {
                            search(node.childFragmentManager, element + 1)
                        }
                    }
                }
            }
            search(activity.supportFragmentManager, 0)
            currentFragment = topLevelFragment ?: topLevelFragment2
        }

        // Climbs to the outermost ancestor; for C inside B inside A, the root is A.
        var rootFragment: Fragment? = currentFragment ?: dialogFragment?.parentFragment
        var parent = rootFragment?.parentFragment
        while (parent != null) {
            rootFragment = parent
            parent = parent.parentFragment
        }

        // With no current fragment and no dialog parent, the root becomes the resumed, visible,
        // non-dialog top-level fragment with the most added descendants; ties go to the first in
        // list order.
        if (rootFragment == null) {
            val rootFragments = fm.fragments
                .filter { it.isAdded && !it.isHidden && it.isResumed && it !is DialogFragment }
            rootFragment = if (rootFragments.isEmpty()) null else {
                rootFragments.maxByOrNull { countAddedFragments(it.childFragmentManager) }
                    ?: rootFragments.last()
            }
        }
        // The current fragment falls back to the root, so both names match in this case.
        if (currentFragment == null) {
            currentFragment = rootFragment
        }

        val activityTag = activity.javaClass.simpleName
        val rootFragmentTag = rootFragment?.javaClass?.simpleName
        val currentFragmentTag = currentFragment?.javaClass?.simpleName
        val dialogFragmentTag = dialogFragment?.javaClass?.simpleName
        // The tag stays 0 unless the current fragment implements ViewTypeProvider.
        val navTraceTag =
            ((currentFragment as? ViewTypeProvider)?.viewType ?: 0)

        UserInfoNavTrace(activityTag, rootFragmentTag, currentFragmentTag, dialogFragmentTag, navTraceTag)
    }
    // The fragment and dialog extras may be null when nothing was found.
    intent.putExtra("nav_activity", navTrace.activity)
    intent.putExtra("nav_root_fragment", navTrace.rootFragment)
    intent.putExtra("nav_current_fragment", navTrace.currentFragment)
    intent.putExtra("nav_dialog", navTrace.dialogFragment)
    intent.putExtra("nav_trace_tag", navTrace.navTraceTag)
    LogUtil.d(
        "UserInfoNav",
        "activity=${navTrace.activity}, root=${navTrace.rootFragment}, current=${navTrace.currentFragment}, " +
            "dialog=${navTrace.dialogFragment}, navTraceTag=${navTrace.navTraceTag}"
    )
}

/**
 * Counts ancestors: a top-level fragment is 0 and its child is 1.
 */
val Fragment.depth: Int
    get() {
        var d = 0
        var parent = parentFragment
        while (parent != null) { d++; parent = parent.parentFragment }
        return d
    }

/** Counts all added fragments below the given manager, nested ones included. */
fun countAddedFragments(fm: FragmentManager): Int {
    var count = 0
    fun visit(manager: FragmentManager) {
        for (fragment in manager.fragments) {
            // A fragment that is not added is skipped together with its whole subtree.
            if (fragment.isAdded) {
                count++
                visit(fragment.childFragmentManager)
            }
        }
    }
    visit(fm)
    return count
}

/**
 * Searches newest-first through the reversed list, depth-first, checking each fragment before its
 * children; the first dialog that is added and showing is returned. Children of non-dialog
 * fragments are searched whether or not those fragments are added.
 */
fun findShowingDialog(fm: FragmentManager): DialogFragment? {
    val fragments = fm.fragments
    for (fragment in fragments.asReversed()) {
        if (fragment is DialogFragment && fragment.isAdded && fragment.dialog?.isShowing == true) {
            return fragment
        }
        findShowingDialog(fragment.childFragmentManager)?.let { return it }
    }
    return null
}

/**
 * Appends added fragments in pre-order, each parent before its children, without clearing out;
 * subtrees under a fragment that is not added are left out.
 */
fun collectChildFragments(fm: FragmentManager, out: ArrayList<Fragment>) {
    for (fragment in fm.fragments) {
        if (fragment.isAdded) {
            out.add(fragment)
            collectChildFragments(fragment.childFragmentManager, out)
        }
    }
}
