/*
 * Hosts a centered dialog with a transparent window whose content comes from a subclass layout.
 * The lifecycle methods are final, so subclasses only supply getLayoutRes, inflated in
 * onCreateView, and initView, called at the end of onViewCreated once the window is styled. The
 * context saved in onAttach is read in onViewCreated to size the window.
 */
package com.caltevio.mobile.base.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.caltevio.mobile.R
import unnamed.DialogLifecycleListener
import unnamed.ScreenMetricsUtil

/**
 * 状态管理Dialog
 */
abstract class BaseStatusDialogFragmentNew : AppCompatDialogFragment(), DialogLifecycleListener {

    lateinit var mContext: Context

    /**
     * Closes with state loss allowed and prints any exception instead of throwing, so closing
     * after the host has saved its state does not crash.
     */
    final override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutRes(), container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(R.style.WindowScaleAnimationStyle)
                setGravity(Gravity.CENTER)
                // Width wraps the content, while height is the full screen height read through the
                // context stored in onAttach.
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenMetricsUtil.getScreenHeight(mContext))
            }
            it.setCanceledOnTouchOutside(false)
        }
        initView(view)
    }

    /**
     * 获取layout的ID
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 初始化界面
     */
    abstract fun initView(view: View)


    final override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.add(this, tag)
        // Committing with state loss allowed lets show run after the host has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss()
    }
}
