/*
 * Lets the host set live-stream options before going live. The arguments bundle decides which
 * option rows are shown and each switch's starting value. Switch changes go to changeListener and
 * help-icon taps go to saveListener, both using the option index described on changeListener. The
 * listeners are optional and are read when each event fires, so they can be assigned after the
 * dialog is created.
 */
package com.caltevio.mobile.room.dialog

import android.view.View
import androidx.core.view.isVisible
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import unnamed.DialogOpenLiveSettingsBinding
import unnamed.setOnClickDebounced

/**
 * Prepare-stage dialog for configuring live-stream flags before start.
 */
class OpenLiveSettingsDialog : BaseAppDialogFragment() {

    /**
     * Bound in initViews and cleared in onDestroyView; initListeners does nothing while it is
     * null.
     */
    private var binding: DialogOpenLiveSettingsBinding? = null

    var flag = false
    var stateListener: ((Boolean) -> Unit)? = null

    // Option index: 0 advanced match, 1 smart match, 2 720p, 3 auto reply.
    var changeListener: ((Int, Boolean) -> Unit)? = null
    var saveListener: ((Int) -> Unit)? = null
    var resetListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_open_live_settings

    override fun getDialogStyle(): Int = 1

    override fun initViews(view: View) {
        binding = DialogOpenLiveSettingsBinding.bind(view)
    }

    override fun initListeners(view: View) {
        val binding = this.binding ?: return

        binding.advancedMatchSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeListener?.invoke(0, isChecked)
        }
        binding.smartMatchSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeListener?.invoke(1, isChecked)
        }
        binding.resolution720pSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeListener?.invoke(2, isChecked)
        }
        binding.ivHelpAdvancedMatch.setOnClickDebounced {
            saveListener?.invoke(0)
        }
        binding.ivHelpSmartMatch.setOnClickDebounced {
            saveListener?.invoke(1)
        }
        binding.ivHelp720p.setOnClickDebounced {
            saveListener?.invoke(2)
        }
        // Index 3 reaches saveListener only from the auto-reply help icon.
        binding.ivHelpAutoReply.setOnClickDebounced {
            saveListener?.invoke(3)
        }
    }

    override fun initData() {
        // Without arguments, the switches and rows keep their layout state. Advanced match and
        // auto reply default to hidden, with the advanced switch off, while smart match and 720p
        // default to shown and on. Setting isChecked fires a switch's listener when the value
        // changes, so if the listeners are already set, changeListener also receives these initial
        // values.
        arguments?.let { args ->
            binding?.advancedMatchSwitch?.isChecked = args.getBoolean("arg_advanced_match", false)
            binding?.smartMatchSwitch?.isChecked = args.getBoolean("arg_smart_match", true)
            binding?.resolution720pSwitch?.isChecked = args.getBoolean("arg_720p", true)

            binding?.advancedMatchRow?.isVisible = args.getBoolean("arg_show_advanced_match", false)
            binding?.autoReplyRow?.isVisible = args.getBoolean("arg_show_auto_reply", false)
            binding?.smartMatchRow?.isVisible = args.getBoolean("arg_show_smart_match", true)
            binding?.resolution720pRow?.isVisible = args.getBoolean("arg_show_720p", true)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A tap outside the dialog dismisses it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
