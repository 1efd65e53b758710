/*
 * Lets the user pick one spoken language and any number of interests before goddess matching, then
 * saves that preference. initViews binds the layout and requests the saved config. The success
 * callback rebuilds the option chips inside two ConstraintLayout Flows and fills languageViews and
 * interestViews in the same order as languageOptions and interestOptions. submitPreference later
 * reads those lists by position, so each view list and its option list must stay index-aligned.
 * initViews has to run before initListeners, because initListeners does nothing while binding is
 * null.
 */
package com.caltevio.mobile.ui.match.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.goddess.PreferenceConfigInfo
import com.pelridor.xchat_core.bean.goddess.PreferenceOption
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.GoddessMatchService
import unnamed.DensityUtils
import unnamed.GoddessMatchFilterBinding
import unnamed.MicPositionCallback
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.bindClick

class GoddessMatchFilterDialog : BaseAppDialogFragment() {

    /**
     * Set in initViews and cleared in onDestroyView; every use goes through a null check, so
     * callbacks that arrive late do nothing.
     */
    var binding: GoddessMatchFilterBinding? = null
    /**
     * Once set, later taps on skip or confirm return early in submitPreference and send nothing.
     */
    var saving = false
    /**
     * Holds the chips in the same order as languageOptions, so position i in one list matches
     * position i in the other.
     */
    val languageViews = ArrayList<TextView>()
    val interestViews = ArrayList<TextView>()
    var languageOptions: List<PreferenceOption> = emptyList()
    var interestOptions: List<PreferenceOption> = emptyList()

    override fun getDialogStyle(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goddess_match_filter
    }

    override fun initListeners(root: View) {
        val current = binding ?: return
        // Skip saves the preference without choices; confirm saves the chosen language and
        // interests.
        ViewUtils.setSafeClickListener(current.btnSkip) { submitPreference(true) }
        ViewUtils.setSafeClickListener(current.btnConfirm) { submitPreference(false) }
    }

    override fun initViews(root: View) {
        binding = GoddessMatchFilterBinding.bind(root)
        val params = ParamsFactory.create().apply {
            // The uid falls back to 0 when the service locator returns no IAuthCore.
            put("uid", ((ServiceLocator.get(IAuthCore::class.java) as IAuthCore?)?.currentUid ?: 0L).toString())
            put("ticket", (ServiceLocator.get(IAuthCore::class.java) as IAuthCore?)?.ticket ?: "")
        }
        (RxNet.get().getService(GoddessMatchService::class.java) as GoddessMatchService)
            .getPreferenceConfig(params)
            .enqueue(object : OnRetrofitCallback<PreferenceConfigInfo>() {
                override fun onSuccess(response: PreferenceConfigInfo?, message: String) {
                    val filter = response
                    val dialog = this@GoddessMatchFilterDialog
                    // The response can arrive after the fragment has been removed; touching views
                    // or requireContext() then would fail.
                    if (!dialog.isAdded) return
                    val languageOptionViews = dialog.languageViews
                    val followOptionViews = dialog.interestViews
                    dialog.languageOptions = filter?.languages ?: emptyList()
                    dialog.interestOptions = filter?.interests ?: emptyList()
                    val selectedLanguage = filter?.language
                    val selectedFollowed = filter?.interest.orEmpty().toSet()

                    dialog.binding?.run {
                        // Removes the chips from an earlier response first, so a repeated success
                        // does not leave duplicate or stale chips.
                        dialog.clearFlowViews(languageFlow)
                        dialog.clearFlowViews(followFlow)
                        languageOptionViews.clear()
                        followOptionViews.clear()

                        val languageViewsTmp = dialog.languageOptions.map { option ->
                            dialog.createFilterItem(option.name.orEmpty()).apply {
                                // A language counts as preselected only when the saved code is
                                // non-empty and equals this option's code.
                                isSelected = selectedLanguage.isNullOrEmpty().not()
                                        && selectedLanguage == option.code
                                // 语言单选
                                bindClick {
                                    // Selects the tapped chip and clears all the others, so
                                    // tapping the selected chip leaves it selected and at most one
                                    // language is ever chosen.
                                    languageOptionViews.forEach { item -> item.isSelected = item == this }
                                }
                                container.addView(this)
                                languageOptionViews += this
                            }.id
                        }.toIntArray()
                        // The Flow places chips by these ids, in option order.
                        languageFlow.referencedIds = languageViewsTmp

                        val followViewsTmp = dialog.interestOptions.map { option ->
                            dialog.createFilterItem(option.name.orEmpty()).apply {
                                // Options with a null code are never preselected.
                                isSelected = option.code != null && selectedFollowed.contains(option.code)
                                bindClick {
                                    // Interests toggle on their own, so any number can be chosen,
                                    // including none.
                                    isSelected = !isSelected
                                }
                                container.addView(this)
                                followOptionViews += this
                            }.id
                        }.toIntArray()
                        followFlow.referencedIds = followViewsTmp
                    }
                }

                override fun onFail(code: Int, message: String) {
                    if (isAdded) ToastUtils.showToast(0, message)
                }
            })
    }

    override fun initData() = Unit

    override fun onStart() {
        super.onStart()
        // The dialog fills the width and wraps its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        languageViews.clear()
        interestViews.clear()
        binding = null
        super.onDestroyView()
    }

    // When skipping, only the auth params are sent.
    fun submitPreference(skip: Boolean) {
        if (saving) {
            return
        }
        val params = ParamsFactory.create().apply {
            put("uid", ((ServiceLocator.get(IAuthCore::class.java) as IAuthCore?)?.currentUid ?: 0L).toString())
            put("ticket", (ServiceLocator.get(IAuthCore::class.java) as IAuthCore?)?.ticket ?: "")
            if (!skip) {
                // indexOfFirst gives -1 when no chip is selected, and getOrNull(-1) is null, so no
                // "language" param is sent; if the second chip is selected, index 1 sends
                // languageOptions[1].code.
                languageViews.indexOfFirst { it.isSelected }.let { index ->
                    languageOptions.getOrNull(index)?.code?.let {
                        put("language", it)
                    }
                }
                val selectedInterests = ArrayList<String>()
                // Positions line up with interestOptions; a selected chip whose option has a null
                // code is left out.
                interestViews.forEachIndexed { index, _ ->
                    if (interestViews[index].isSelected) {
                        interestOptions.getOrNull(index)?.code?.let {
                            selectedInterests.add(it)
                        }
                    }
                }
                if (selectedInterests.isNotEmpty()) {
                    // With two chosen codes x and y, the request sends "x,y"; with none chosen,
                    // the key is left out.
                    put("interest", selectedInterests.joinToString(","))
                }
            }
        }
        saving = true
        (RxNet.get().getService(GoddessMatchService::class.java) as GoddessMatchService)
            .savePreference(params)
            .enqueue(MicPositionCallback(3, this, skip))
    }

    fun clearFlowViews(flow: Flow) {
        val constraintLayout = binding?.contentLayout ?: return
        // Looks up each referenced id under contentLayout and removes the view it finds; ids with
        // no matching view are skipped.
        flow.referencedIds.forEach { id ->
            constraintLayout.findViewById<View>(id)?.let { view ->
                constraintLayout.removeView(view)
            }
        }
        // Empties the reference list so the Flow no longer lays out ids that have been removed.
        flow.setReferencedIds(IntArray(0))
    }

    fun createFilterItem(label: String): TextView {
        val context = requireContext()
        return TextView(context).apply {
            // A fresh id is required because a Flow refers to its views only by id.
            id = View.generateViewId()
            // -2 is WRAP_CONTENT, so the chip width follows its label, with a height of 28dp and a
            // minimum width of 76dp.
            layoutParams = MicroLayoutParams(-2, DensityUtils.dpToPx(28))
            minWidth = DensityUtils.dpToPx(76)
            setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0)
            background = ContextCompat.getDrawable(context, R.drawable.bg_goddess_match_filter_item)
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_goddess_match_filter_text))
            text = label
            textSize = 12f
        }
    }
}
