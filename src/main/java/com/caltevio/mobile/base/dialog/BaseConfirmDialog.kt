/*
 * Builds a confirm dialog from a serializable Config that onCreate reads from the fragment
 * arguments under "CONFIG_PROPERTY". initiate later copies the title, content and button texts
 * into the view and wires cancel and confirm to ConfirmButtonClick with codes 0 and 1. Callers
 * supply behaviour through an Action subclass held in the config.
 */
package com.caltevio.mobile.base.dialog

import android.os.Bundle
import android.view.View

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment

import java.io.Serializable

import unnamed.CommonComfirmLayoutBinding
import unnamed.ConfirmButtonClick
import unnamed.FragmentViewBindingDelegate
import unnamed.ViewUtils

class BaseConfirmDialog : BaseCustomDialogFragment() {

    private val binding by FragmentViewBindingDelegate(CommonComfirmLayoutBinding::class.java)
    var config: Config? = null

    override fun getLayoutId(): Int {
        return R.layout.common_comfirm_layout
    }

    override fun isCancelOnTouchOutside(): Boolean {
        // With no config, tapping outside cancels by default.
        return config?.touchOutSideCancel ?: true
    }

    override fun getAnimationStyle(): Int {
        return R.style.WindowScaleAnimationStyle1
    }

    override fun initiate() {
        with(binding) {
            val tvContent = this.tvContent
            val tvTitle = this.tvTitle
            val tvCancel = this.tvCancel
            val tvConfirm = this.tvConfirm

            // When no config arrived, the texts stay unset and neither button gets a click
            // listener.
            config?.also { 
                config = it
                tvTitle.text = it.title ?: ""
                tvCancel.text = it.leftStr ?: ""
                tvConfirm.text = it.rightStr ?: ""
                tvContent.text = it.content ?: ""

                ViewUtils.setOnSingleClick(tvCancel, ConfirmButtonClick(it, this@BaseConfirmDialog, 0))
                ViewUtils.setOnSingleClick(tvConfirm, ConfirmButtonClick(it, this@BaseConfirmDialog, 1))
                // Only a null title hides the title view; an empty string leaves it visible and
                // blank.
                if (it.title == null) {
                    tvTitle.visibility = View.GONE
                }
                isCancelOnTouchOutside()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null both when the key is missing and when the stored value is not a Config.
        config = arguments?.getSerializable("CONFIG_PROPERTY") as? Config
    }

    /**
     * Serializable so it can travel in the arguments bundle and be restored with the fragment.
     */
    class Config : Serializable {
        var title: String? = null
        var content: String? = null
        var leftStr: String? = null
        var rightStr: String? = null
        var bottomStr: String? = null
        var touchOutSideCancel = true
        var clickAction: Action? = null
    }

    /**
     * Must be serializable because Config holds it. Both hooks do nothing unless overridden.
     */
    open class Action : Serializable {
        open fun clickLeft() {

        }

        open fun clickRight() {

        }
    }

}
