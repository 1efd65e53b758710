/*
 * Holds a nullable binding for subclasses through getBinding and setBinding, and nulls it when the
 * owning Activity is destroyed. The constructor hooks that destruction for a ComponentActivity, or
 * for any Activity on API 29 and up. registerLifecycle covers older plain Activities by adding a
 * tagged headless fragment.
 */
package com.hi.dhl.binding.base

import android.app.Activity
import android.app.FragmentManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.LifecycleFragment
import com.hi.dhl.binding.doOnActivityDestroyed
import com.hi.dhl.binding.doOnDestroyed
import g2.a_2

/**
 * 代理基类，用于处理 ViewBinding 创建及其销毁
 *
 * 使用注意：子类代理构造方法中，如果需要，需调用 registerLifecycle(activity)
 */
abstract class ActivityDelegate<BINDING : a_2> (
  activity: Activity
) {
  private var binding: BINDING? = null
  /**
   * The fixed tag lets registerLifecycle find a fragment it already added, so repeated calls add
   * at most one per FragmentManager.
   */
  private val fragmentTag = "com.hi.dhl.binding.lifecycle_fragment"

  init {
    if (activity is ComponentActivity) {
      activity.lifecycle.doOnDestroyed { clearBinding() }
    } else {
      // Below API 29, a non-ComponentActivity gets no hook here, so subclasses must call
      // registerLifecycle.
      if (Build.VERSION.SDK_INT >= 29) {
        activity.doOnActivityDestroyed { clearBinding() }
      }
    }
  }

  fun registerLifecycle(activity: Activity) {
    // API 29 以下且不是 FragmentActivity、AppCompatActivity 时，通过添加 Fragment 监听 Activity 的销毁
    if (activity !is FragmentActivity && activity !is AppCompatActivity && Build.VERSION.SDK_INT < 29) {
      val fragmentManager: FragmentManager = activity.fragmentManager
      if (fragmentManager.findFragmentByTag(fragmentTag) != null) return
      val lifecycleFragment =
        LifecycleFragment { clearBinding() }
      fragmentManager.beginTransaction().add(lifecycleFragment, fragmentTag)
        .commit()
      // 在commit()执行之后调用此方法，对提交的事务进行处理
      fragmentManager.executePendingTransactions()
    }
  }

  protected fun getBinding(): BINDING? = binding

  protected fun setBinding(binding: BINDING?) {
    this.binding = binding
  }

  /**
   * 销毁时清除 binding，以利于 GC
   */
  private fun clearBinding() {
    binding = null
  }

}
