/*
 * Keeps a nullable binding for subclasses and clears it through a FragmentManager lifecycle
 * callback. Once the fragment's lifecycle reaches created, the callback is registered on its
 * FragmentManager. It acts only for this fragment, then unregisters itself.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hi.dhl.binding.doOnCreated
import g2.a_2

/**
 * 代理基类，用于 Fragment 视图绑定
 *
 * 使用注意：子类代理构造方法中，必须传递 Fragment
 */
abstract class FragmentDelegate<BINDING : a_2> (
  fragment: Fragment
  ) {

  private var binding: BINDING? = null

  init {
    fragment.lifecycle.doOnCreated {
      val fragmentManager = fragment.requireFragmentManager()
      fragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
          override fun n(fm: FragmentManager, f: Fragment) {
            super.n(fm, f)
            // The callback can arrive for other fragments of this manager, so only this fragment's
            // event clears the binding and removes the callback.
            if (f == fragment) {
              clearBinding()
              fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
          }
        },
        false
      )
    }
  }

  /**
   * 销毁时清除 binding，以利于 GC
   */
  private fun clearBinding() {
    binding = null
  }

  protected fun getBinding(): BINDING? = binding

  protected fun setBinding(binding: BINDING?) {
    this.binding = binding
  }
}
