/*
 * Reacts to lifecycle events for a target that the mode selects. In mode 1 it keeps a
 * DialogNavigator's state in step with a DialogFragment: on each event it matches the fragment's
 * tag against entry ids in the navigator's back stack or transitions. It then dismisses the
 * dialog, completes a transition or pops entries. Any mode other than 0 and 1 switches a
 * SwitchableObserver off on every event. The target's type must fit the mode, or the cast fails
 * with a ClassCastException.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlin.collections.CollectionsKt

/**
 * The target is cast only when an event arrives, not at construction, so a mode that does not fit
 * the target goes unnoticed until the first event.
 */
class DialogFragmentObserver(
  @JvmField val target: Any?,
  @JvmField val mode: Int,
) : h03 {
  override fun d(source: n03, event: Lifecycle.Event) {
    when (mode) {
      0 -> {
        HashMap<Any?, Any?>()
        val adapters = target as Array<LifecycleAdapter>
        // any adapter present fails with a NullPointerException
        if (adapters.size > 0) {
          val adapter = adapters[0]
          throw NullPointerException()
        }
        if (adapters.size > 0) {
          val adapter = adapters[0]
          throw NullPointerException()
        }
        return
      }
      1 -> {
        val navigator = target as DialogNavigator
        when (event) {
          Lifecycle.Event.ON_CREATE -> {
            val fragment = source as DialogFragment
            val entries = navigator.navigatorState().backStack.flow.value as Iterable<*>
            // dismiss dialogs that are no longer on the back stack
            if (entries.none { (it as BackStackEntry).id == fragment.tag }) {
              fragment.dismiss()
            }
          }
          Lifecycle.Event.ON_RESUME -> {
            val fragment: Fragment = source as DialogFragment
            var match: Any? = null
            // The loop does not stop at the first match, so when several transition entries share
            // the tag, the last one is completed.
            for (item in navigator.navigatorState().transitions.flow.value as Iterable<*>) {
              if ((item as BackStackEntry).id == fragment.tag) {
                match = item
              }
            }
            val entry = match as BackStackEntry?
            if (entry != null) {
              navigator.navigatorState().completeTransition(entry)
            }
          }
          Lifecycle.Event.ON_STOP -> {
            val fragment = source as DialogFragment
            // A stop while the dialog is still showing changes nothing; only a dialog that is no
            // longer visible leads to a pop.
            if (!fragment.requireDialog().isShowing) {
              val entries = navigator.navigatorState().backStack.flow.value as List<*>
              // indexOfLast gives -1 when no back-stack entry has the fragment's tag.
              val index = entries.indexOfLast { (it as BackStackEntry).id == fragment.tag }
              val entry = CollectionsKt.F(index, entries) as BackStackEntry?
              if (CollectionsKt.J(entries) != entry) {
                Log.i(
                  "DialogFragmentNavigator",
                  "Dialog " + fragment +
                    " was dismissed while it was not the top of the back stack, popping all dialogs above this dismissed dialog"
                )
              }
              // The index and entry given to popEntry come from the same lookup, and nothing is
              // popped when no entry was found.
              if (entry != null) {
                navigator.popEntry(index, entry, false)
              }
            }
          }
          Lifecycle.Event.ON_DESTROY -> {
            val fragment: Fragment = source as DialogFragment
            var match: Any? = null
            // This is the same last-match lookup as in ON_RESUME, run before the fragment's
            // lifecycle is called with this observer.
            for (item in navigator.navigatorState().transitions.flow.value as Iterable<*>) {
              if ((item as BackStackEntry).id == fragment.tag) {
                match = item
              }
            }
            val entry = match as BackStackEntry?
            if (entry != null) {
              navigator.navigatorState().completeTransition(entry)
            }
            fragment.lifecycle.c(this)
          }
          else -> {
          }
        }
        return
      }
      else -> {
        (target as SwitchableObserver).setActive(false)
        return
      }
    }
  }
}
