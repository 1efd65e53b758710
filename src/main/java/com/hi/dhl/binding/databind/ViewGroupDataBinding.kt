package com.hi.dhl.binding.databind

import android.app.Activity
import android.app.FragmentManager
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.LifecycleFragment
import com.hi.dhl.binding.doOnActivityDestroyed
import com.hi.dhl.binding.doOnDestroyed
import g2.a_2
import kotlin.reflect.KProperty

/**
 * 只用于生成被[androidx.databinding.ViewDataBinding]装饰的视图绑定类
 *
 * [layoutId] 用户通过代理构造函数，传递的布局资源 id
 * [inflater] 用户通过代理构造函数，传递的 LayoutInflater
 * [container] 用户通过代理构造函数，传递的 ViewGroup，用于监听其所在 Activity 的销毁
 * [initializer] 用户调用此委托类代理时，传递的函数。在生成绑定类后，会调用此方法。达到对 View 做点操作的目的。
 */
class ViewGroupDataBinding<BINDING : a_2> constructor(
  classes: Class<BINDING>,
  val layoutId: Int,
  val inflater: LayoutInflater,
  private val container: ViewGroup? = null,
  private var initializer: ((BINDING) -> Unit)? = null
) {
  private var binding: BINDING? = null

  init {
    // With no container or no context, no destroy hook is registered, so the binding is never
    // cleared.
    container?.context?.let { context ->

      if (context is ComponentActivity) {
        context.lifecycle.doOnDestroyed { clearBinding() }
      } else if (context is Activity) {
        if (Build.VERSION.SDK_INT >= 29) {
          context.doOnActivityDestroyed { clearBinding() }
        } else {
          // Below API 29, a plain Activity gets a headless tagged fragment whose destroy clears
          // the binding. Each binding uses its own tag, and the tag check avoids adding it twice.
          if (context !is FragmentActivity && context !is AppCompatActivity && Build.VERSION.SDK_INT < 29) {
            val fragmentManager: FragmentManager = context.fragmentManager
            val fragmentTag = "com.hi.dhl.binding.lifecycle_fragment." + System.identityHashCode(this)
            if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
              val lifecycleFragment =
                LifecycleFragment { clearBinding() }
              fragmentManager.beginTransaction().add(lifecycleFragment, fragmentTag)
                .commit()
              // 在commit()执行之后调用此方法，对提交的事务进行处理
              fragmentManager.executePendingTransactions()
            }
          }
        }
      }
    }
  }

  /**
   * Inflates lazily on first read and attaches to thisRef. Later reads return the cached binding
   * until destroy clears it, and then the next read inflates again.
   */
  operator fun getValue(
    thisRef: ViewGroup,
    property: KProperty<*>
  ): BINDING {

    if (binding != null) {
      return binding!!
    }
    // 通过 DataBindingUtil 创建绑定类，并附加到 thisRef 上
    val inflate = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, thisRef, true) as BINDING
    binding = inflate
    // The initializer runs on the first inflation only. It is nulled afterwards, so a re-inflation
    // after clearing skips it.
    initializer?.invoke(inflate)
    // 调用完毕.释放
    initializer = null
    return inflate
  }

  /**
   * 销毁时清除 binding，以利于 GC
   */
  private fun clearBinding() {
    binding = null
  }
}
