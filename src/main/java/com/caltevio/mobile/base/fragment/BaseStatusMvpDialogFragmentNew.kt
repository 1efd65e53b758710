/*
 * Does the same job as the plain status dialog, but on top of AbstractMvpDialogFragment with view
 * type V and presenter type P. Subclasses give only the layout and initView; inflation, window
 * styling, dismissing and showing are final here. Unlike the plain variant, the window spans the
 * full screen width.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment
import unnamed.MvpPresenter
import unnamed.IMvpBaseView
import unnamed.ScreenMetricsUtil

/**
 * 状态管理Dialog
 */
abstract class BaseStatusMvpDialogFragmentNew<V : IMvpBaseView, P : MvpPresenter<*>> :
    AbstractMvpDialogFragment<V, P>() {

    lateinit var mContext: Context

    final override fun dismiss() {
        try {
            // Exceptions from closing are printed and swallowed, so a close after the host state
            // is saved does not crash.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // onViewCreated reads mContext to get the screen height, so it must be set here first; as
        // a lateinit field, reading it before onAttach throws.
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
            with(it) {
                //window背景透明
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setWindowAnimations(R.style.WindowScaleAnimationStyle)
                    setGravity(Gravity.CENTER)
                    // Full width and full screen height; with the transparent background, only the
                    // layout's own drawing shows.
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenMetricsUtil.getScreenHeight(mContext)
                    )
                }
                setCanceledOnTouchOutside(false)
            }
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
        // Adds the fragment with an open transition and commits allowing state loss, so showing
        // after the host saved its state does not throw.
        ft.commitAllowingStateLoss()
    }
}
