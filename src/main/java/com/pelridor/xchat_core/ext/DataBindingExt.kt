package com.pelridor.xchat_core.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 生成databinding view
 *
 * @param layoutId layoutId
 * @return databinding view
 */
fun <T : ViewDataBinding> ViewGroup.binder(layoutId: Int, attachToRoot: Boolean = true): T =
    DataBindingUtil.inflate(
        LayoutInflater.from(context),
        layoutId,
        this,
        attachToRoot
    )

/**
 * AndroidX inflate 方法
 *
 * @param layoutResId 布局ID
 * @param attachToRoot 是否添加到RootView
 * @param layoutDirection 布局方向
 */
fun ViewGroup.inflate(
    layoutResId: Int,
    attachToRoot: Boolean = true,
    layoutDirection: Int = 3
): View {
    // When attachToRoot is false, the parent still supplies layout params, but the caller must add
    // the returned view itself.
    val inflate = LayoutInflater.from(context).inflate(layoutResId, this, attachToRoot)
    // With attachToRoot true, LayoutInflater returns the parent (this) and the inflated layout is its
    // last child, so the direction is set on that child rather than on the parent.
    (if (attachToRoot) getChildAt(childCount - 1) else inflate).setLayoutDirection(layoutDirection)
    return inflate
}

/**
 * 生成databinding activity
 *
 * @param layoutId layoutId
 * @return databinding activity
 */
fun <T : ViewDataBinding> FragmentActivity.binder(layoutId: Int): T =
    DataBindingUtil.setContentView(this, layoutId)

/**
 * 生成databinding fragment
 *
 * @param layoutId layoutId
 * @return databinding fragment
 */
fun <T : ViewDataBinding> Fragment.binder(
    layoutId: Int,
    group: ViewGroup?
): T = DataBindingUtil.inflate(
    layoutInflater,
    layoutId,
    group,
    false
)
