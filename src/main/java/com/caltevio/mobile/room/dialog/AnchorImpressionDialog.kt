/*
 * Asks the user to tag a finished match call with labels after a thumbs-up or thumbs-down.
 * readArguments takes the room, call length, call id and chosen side, and bindData fills the
 * header and fetches label lists from GoddessMatchService, showing the chosen side's list as
 * toggleable chips. The buttons then send either the picked label codes or none through
 * submitComment2, which uses the submitted flag to send at most once. Both requests carry the uid
 * and ticket from IAuthCore.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.GoddessMatchService
import kotlin.LazyThreadSafetyMode
import unnamed.DensityUtils
import unnamed.DialogAnchorImpressionBinding
import unnamed.ParamsFactory
import unnamed.SelectableAdapter
import unnamed.SelectableItem
import com.pelridor.xchat_core.bean.goddess.CallCommentLabelsInfo
import com.pelridor.xchat_core.bean.goddess.CallCommentSubmitResult
import unnamed.ServiceLocator
import unnamed.SpaceItemDecoration
import unnamed.TimeUtils
import unnamed.ToastUtils
import unnamed.loadImageWithDefaults
import unnamed.setOnSafeClick

/**
 * 匹配通话 · 主播印象
 */
class AnchorImpressionDialog : BaseAppDialogFragment() {

    var binding: DialogAnchorImpressionBinding? = null
    /**
     * Built once per dialog instance and held by the fragment, so its items and their selected
     * flags outlive a view rebuild; NONE skips synchronization on first access.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SelectableAdapter(R.layout.item_anchor_impression_tag).apply {
            // Several labels can be picked: a tap turns one on or off.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    it.selected = !it.selected
                    notifyItemChanged(position)
                }
            }
        }
    }
    private var roomInfo: RoomInfo? = null
    private var callTime: Long = 0
    private var positive: Boolean = true
    private var callId: Long = 0

    /**
     * Set just before the submit request goes out; while it is true submitComment2 returns at
     * once, and nothing clears it, even when the request fails.
     */
    private var submitted = false

    override fun getLayoutResId(): Int = R.layout.dialog_anchor_impression

    override fun getDialogStyle(): Int = 1

    override fun readArguments(args: Bundle?) {
        // Reads the fragment's own arguments rather than the args parameter; a missing key falls
        // back to 0 or true, and a missing or non-RoomInfo room leaves roomInfo null.
        arguments?.let {
            roomInfo = it.getSerializable("arg_room_info") as? RoomInfo
            callTime = it.getLong("arg_call_time", 0)
            positive = it.getBoolean("arg_positive", true)
            callId = it.getLong("arg_call_id", 0)
        }
    }

    override fun initViews(view: View) {
        binding = DialogAnchorImpressionBinding.bind(view)
        // Standard FlexboxLayoutManager — chips wrap naturally onto new rows.
        binding?.recyclerView?.apply {
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            this.adapter = this@AnchorImpressionDialog.adapter
            // 禁用 item 动画
            itemAnimator = null
            // Only add the spacing decoration once to prevent duplicates on re-init
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8)))
            }
        }
    }

    override fun setupListeners(view: View) {
        // Submit sends the picked labels' codes and closes; Skip sends the rating with no label.
        binding?.positiveButton?.setOnSafeClick {
            // Only selected chips whose code parses as an Int are sent, so codes "3", "x", "7"
            // with all selected give [3, 7]; the dialog closes right after the call, without
            // waiting for its result.
            submitComment2(ArrayList(adapter.data.filter { it.selected }.mapNotNull { it.code.toIntOrNull() }), false)
            dismissAllowingStateLoss()
        }
        // Skip leaves the dialog open until the submit succeeds or the call id or target uid is
        // found invalid.
        binding?.negativeButton?.setOnSafeClick { submitComment2(ArrayList(), true) }
    }

    override fun bindData() {
        val b = binding ?: return
        b.avatar.loadImageWithDefaults(roomInfo?.avatar)
        b.nickText.text = roomInfo?.nick ?: ""
        // A negative call time is clamped to 0 before it is narrowed to Int for formatting.
        val duration = TimeUtils.formatDuration(maxOf(callTime, 0L).toInt())
        b.durationText.text = getString(R.string.anchor_rating_call_duration, duration)
        b.tipView.visibility = View.GONE

        val params = ParamsFactory.newParams().apply {
            put("uid", (ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L).toString())
            put("ticket", ServiceLocator.getCore(IAuthCore::class.java)?.ticket ?: "")
            put("callId", callId.toString())
        }
        RxNet.get().getService(GoddessMatchService::class.java)
            .getCommentLabels(params).enqueue(object : OnRetrofitCallback<CallCommentLabelsInfo>() {
                override fun onSuccess(result: CallCommentLabelsInfo?, message: String) {
                    // The good call's labels or the bad one's; none clears any chips already shown.
                    val labels = (if (positive) result?.good else result?.bad).orEmpty()
                    // A null code or label becomes an empty string rather than dropping the item.
                    adapter.setNewData(labels.map { SelectableItem(it.code ?: "", it.label ?: "") }.toMutableList())
                }

                override fun onFail(code: Int, message: String) {
                    // isAdded keeps a dialog that was already removed before the reply arrived
                    // from showing a toast.
                    if (isAdded) ToastUtils.showToast(0, message)
                }
            })
    }

    fun submitComment2(ids: ArrayList<Int>, isSkip: Boolean) {
        if (submitted) return
        // Without a positive call id and target uid nothing is sent and submitted stays false; the
        // positive button dismisses right after this returns, so only Skip needs to close here.
        if (callId <= 0 || (roomInfo?.uid ?: 0L) <= 0) {
            ToastUtils.show(0, getString(R.string.return_data_error))
            if (isSkip) dismissAllowingStateLoss()
            return
        }
        val params = ParamsFactory.newParams().apply {
            put("uid", (ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L).toString())
            put("ticket", ServiceLocator.getCore(IAuthCore::class.java)?.ticket ?: "")
            put("callId", callId.toString())
            put("targetUid", (roomInfo?.uid ?: 0L).toString())
            put("good", positive.toString())
            // Label ids are joined with commas, so [3, 7] becomes "3,7"; Skip sends an empty
            // string.
            put("labels", ids.joinToString(separator = ",") { it.toString() })
        }
        submitted = true
        RxNet.get().getService(GoddessMatchService::class.java)
            .submitComment(params).enqueue(object : OnRetrofitCallback<CallCommentSubmitResult>() {
                override fun onSuccess(result: CallCommentSubmitResult?, message: String) {
                    if (isSkip) dismissAllowingStateLoss()
                }

                override fun onFail(code: Int, message: String) {
                    if (isAdded) ToastUtils.showToast(0, message)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
