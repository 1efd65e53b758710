/*
 * Binds a RecyclerView list of growth tasks in three row kinds: standalone tasks, collapsible task
 * groups, and the sub-task rows that expanding a group inserts beneath it. convert branches on
 * itemType, and each branch reads a GrowthTaskInfo or GrowthTaskSubItem to fill in the name,
 * progress, reward and a status button. Rows that form one card share rounded backgrounds: a lone
 * task or a collapsed group is fully rounded, an expanded group is rounded only on top, and the
 * final sub-task is rounded on the bottom. Group and sub-task rows draw a progress rail whose
 * lower half is coloured by looking at the next item in data, so the rail depends on list order.
 * Status buttons register child clicks, which leaves handling the tap to whatever listens for
 * them.
 */
package com.caltevio.mobile.ui.me.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.GrowthTaskInfo
import com.pelridor.xchat_core.bean.GrowthTaskSubItem
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * Takes an optional starting list; when it is null the base adapter starts with an empty list.
 */
class GrowthTaskExpandableAdapter(data: MutableList<MultiItemEntity>? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Each entity's itemType selects a layout: 0 for a plain task, 1 for an expandable group
        // and 2 for a sub-task, the same codes convert branches on.
        addItemType(0, R.layout.item_growth_task)
        addItemType(1, R.layout.item_growth_task_group)
        addItemType(2, R.layout.item_growth_task_sub)
    }

    /**
     * Expands the row at position only when it is a type-1 GrowthTaskInfo that has sub-items and
     * is still collapsed, so repeat calls, plain tasks and sub-task rows do nothing. The position
     * goes straight to getItem and expand, so it is a data index, like the one the click handler
     * computes by removing header rows.
     */
    fun expandIfCollapsed(position: Int) {
        val userData = getItem(position)
        if (userData is GrowthTaskInfo && userData.itemType == 1 &&
            userData.hasSubItem() && !userData.isExpanded
        ) {
            // Passes false for the animate flag, so the children appear without the expand
            // animation.
            expand(position, false)
        }
    }

    /**
     * Binds one row by itemType; a type with no branch leaves the recycled view as it was.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> { // 普通任务
                // Safe cast: if a type-0 item is not a GrowthTaskInfo, only the child click is
                // registered and nothing else is bound.
                val growthTaskInfo = item as? GrowthTaskInfo
                // 状态按钮点击事件
                helper.addOnClickListener(R.id.tv_task_state)

                growthTaskInfo?.let {
                    val rootLayout = helper?.getView<ViewGroup>(R.id.layoutRoot)
                    val bottomLine = helper?.getView<View>(R.id.bottomLine)
                    val placeholderView = helper?.getView<View>(R.id.placeholder_view)

                    // 首尾行判断
                    when {
                        // The combined case must come first because when takes the first match; a
                        // task that is both first and last is one fully rounded card with no
                        // divider.
                        it.firstItem && it.lastItem -> { // 既是首行又是尾行
                            rootLayout?.setBackgroundResource(R.drawable.shape_white_r_13)
                            bottomLine?.visibility = View.GONE
                            placeholderView?.visibility = View.VISIBLE
                        }

                        // The top row is rounded on top, keeps the divider below it and shows the
                        // placeholder spacing.
                        it.firstItem -> { // 首行
                            rootLayout?.setBackgroundResource(R.drawable.shape_white_top_r_13)
                            bottomLine?.visibility = View.VISIBLE
                            placeholderView?.visibility = View.VISIBLE
                        }

                        // The last row closes the card with a rounded bottom and no divider.
                        it.lastItem -> { // 尾行
                            rootLayout?.setBackgroundResource(R.drawable.shape_white_bottom_13)
                            bottomLine?.visibility = View.GONE
                            placeholderView?.visibility = View.GONE
                        }

                        else -> {
                            // Middle rows are square and white with a divider; the plain colour
                            // replaces any rounded drawable left over from a recycled view.
                            rootLayout?.setBackgroundColor(mContext.getColor(R.color.color_white))
                            bottomLine?.visibility = View.VISIBLE
                            placeholderView?.visibility = View.GONE
                        }
                    }

                    // 加载图标
                    GlideImageLoader.loadImageWithCurrentDrawable(helper?.getView(R.id.iv_task_icon), it.taskIcon)

                    // 动态判断任务名称
                    var noTaskNameExist = true
                    // 任务名称
                    helper?.getView<TextView>(R.id.tv_task_name)?.let { taskName ->
                        if (it.completeNeedCount > 1) {
                            // When a task needs more than one completion, the name gets a second
                            // progress line, taken from the first interval's needValue when it is
                            // positive. For example, currentCount 4 with needValue 10 gives
                            // "Name\n(4/10)".
                            it.interval?.takeIf { subList ->
                                subList.isNotEmpty()
                            }?.get(0)?.let { subInfo ->
                                if (subInfo.needValue > 0) {
                                    noTaskNameExist = false
                                    val modifiedTaskName = "${it.taskName}\n(${it.currentCount}/${subInfo.needValue})"
                                    setTextWithGreySuffix(taskName, modifiedTaskName, it.taskName)
                                }
                            }

                            // 默认设置方式
                            if (noTaskNameExist) {
                                // Falls back to completeNeedCount, so currentCount 2 of
                                // completeNeedCount 3 gives "Name\n(2/3)". The grey span covers
                                // everything after the name.
                                noTaskNameExist = false
                                val modifiedTaskName =
                                    "${it.taskName}\n(${it.currentCount}/${it.completeNeedCount})"
                                setTextWithGreySuffix(taskName, modifiedTaskName, it.taskName)

                            }
                        }
                    }

                    // Reached when completeNeedCount is 1 or less, so the name is shown alone with
                    // no progress line.
                    if (noTaskNameExist) {// 不存在特殊展示逻辑，以最简单的方式展示
                        helper?.setText(R.id.tv_task_name, it.taskName)
                    }

                    // 加载奖励图标
                    if (it.interval.isNotEmpty()) {
                        // The reward comes from the first interval: its icon, plus "X" and the
                        // formatted awardDayOfValue. If that element is null, or the list is
                        // empty, a default icon and an empty count are bound so a recycled row
                        // does not keep an earlier reward.
                        it.interval[0]?.let { subInterval ->
                            GlideImageLoader.loadImageWithCurrentDrawable(
                                helper?.getView(R.id.iv_task_reward_icon), subInterval.awardIcon
                            )
                            helper?.getView<TextView>(R.id.tv_task_reward_num)?.setText(
                                "X${StringFormatUtils.formatValue(subInterval.awardDayOfValue)}"
                            )
                        } ?: run {
                            GlideImageLoader.loadImageWithPlaceholder(
                                helper?.getView(R.id.iv_task_reward_icon), "", R.drawable
                                    .ic_activity_default
                            )
                            helper?.setText(R.id.tv_task_reward_num, "")
                        }
                    } else { // 加载默认图标，显示 “”
                        GlideImageLoader.loadImageWithPlaceholder(
                            helper?.getView(R.id.iv_task_reward_icon), "", R.drawable
                                .ic_activity_default
                        )
                        helper?.setText(R.id.tv_task_reward_num, "")
                    }

                    // 处理底部状态按钮
                    helper?.getView<TextView>(R.id.tv_task_state)?.let { stateViwe ->
                        val taskStatus = it.taskStatus
                        // Status and jumpUrl together choose the button look; a task with no
                        // recognised status but with a jumpUrl shows GO.
                        bindStateButton(stateViwe, taskStatus, it.jumpUrl)
                    }
                }
            }

            1 -> { // 可展开的任务组
                // Hard cast: a type-1 entity that is not a GrowthTaskInfo throws
                // ClassCastException here.
                val growthTaskInfo = item as GrowthTaskInfo
                val rootLayout = helper.getView<ViewGroup>(R.id.layoutRoot)
                helper.setText(R.id.tv_task_name, growthTaskInfo.taskName)
                GlideImageLoader.loadImageWithCurrentDrawable(
                    helper.getView(R.id.iv_task_icon), growthTaskInfo.taskIcon
                )
                // The count shows the group's own awardDayOfValue, while the icon below comes from
                // its first interval.
                helper.getView<TextView>(R.id.tv_task_reward_num).setText(
                    "X${StringFormatUtils.formatValue(growthTaskInfo.awardDayOfValue)}"
                )

                // 左侧底部进度条，下一个子任务完成时高亮
                val bottomProgressView = helper.getView<View>(R.id.progress_view_bottom)
                // Colours the rail segment under the group when the row right after it is a
                // COMPLETE or RECEIVE sub-task; the rail is only visible while the group is
                // expanded.
                val isNextTaskDone = isNextSubItemDone(helper.adapterPosition)
                bottomProgressView.setBackgroundColor(
                    if (isNextTaskDone) {
                        mContext.getColor(R.color.color_D960FF)
                    } else {
                        mContext.getColor(R.color.color_FEEDFF)
                    }
                )

                // 奖励图标，取第一个子任务的图标，没有则显示默认钻石
                val rewardIcon = helper.getView<AppCompatImageView>(R.id.iv_task_reward_icon)
                // Falls back to the bundled diamond when the group has no intervals or the first
                // one has an empty icon.
                val firstInterval = growthTaskInfo.interval?.firstOrNull()
                if (firstInterval != null && !firstInterval.awardIcon.isNullOrEmpty()) {
                    GlideImageLoader.loadImageWithCurrentDrawable(rewardIcon, firstInterval.awardIcon)
                } else {
                    GlideImageLoader.loadDrawableResource(rewardIcon, R.drawable.ic_diamond)
                }

                // 展开、收起，切换背景及按钮状态
                val expandIcon = helper.getView<ImageView>(R.id.iv_expand)
                // An expanded group rounds only its top so the sub-task rows below continue the
                // same card; a collapsed group is a full card and hides the rail.
                if (growthTaskInfo.isExpanded) {
                    rootLayout.setBackgroundResource(R.drawable.shape_white_top_r_13)
                    helper.setText(
                        R.id.tv_expand, ViewUtils.getString(R.string.fold_up)
                    )
                    bottomProgressView.visibility = View.VISIBLE
                } else {
                    rootLayout.setBackgroundResource(R.drawable.shape_white_r_13)
                    // 展开提示
                    helper.setText(
                        R.id.tv_expand, ViewUtils.getString(R.string.expand)
                    )
                    bottomProgressView.visibility = View.GONE
                }
                // 重置图标旋转角度
                expandIcon.rotation =
                    if (growthTaskInfo.isExpanded) 180f else 0f

                // 整行点击
                rootLayout.setOnClickListener {
                    // A tap folds an open group and opens a closed one; a group without sub-tasks
                    // has nothing to show.
                    if (growthTaskInfo.hasSubItem()) {
                        // Converts the holder position to a data index by removing header rows,
                        // read at click time so it reflects any moves since the bind.
                        val position = helper.adapterPosition - headerLayoutCount
                        // Toggling inserts or removes the group's sub-items directly after it, so
                        // sub-task rows sit next to their group in data, the order
                        // isNextSubItemDone relies on.
                        if (growthTaskInfo.isExpanded) collapse(position) else expand(position)
                    }
                }

                // 隐藏/显示展开按钮
                expandIcon.visibility =
                    if (!growthTaskInfo.hasSubItem()) View.GONE else View.VISIBLE
            }

            2 -> { // 子任务
                // Hard cast: a type-2 entity must be a GrowthTaskSubItem.
                val growthTaskSubItem = item as GrowthTaskSubItem
                growthTaskSubItem.interval.let { subInterval ->
                    helper?.addOnClickListener(R.id.sub_tv_task_state)

                    // 任务进度，当前值不超过需要值
                    val currentValue = if (subInterval.currentCount > subInterval.needValue) {
                        subInterval.needValue
                    } else {
                        subInterval.currentCount
                    }

                    // Counts above the need are clamped, so currentCount 7 with needValue 5 gives
                    // "Name\n(5/5)". The grey span from the name's length to the end covers the
                    // newline and "(5/5)".
                    val taskNameText = "${subInterval.taskName}\n(${currentValue}/${subInterval.needValue})"

                    val spannableString = SpannableString(taskNameText)
                    val start = subInterval.taskName.length
                    val end = taskNameText.length

                    // 设置文字颜色
                    val color = ViewUtils.getColor(R.color.color_9E9E9E)
                    spannableString.setSpan(
                        ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    helper?.setText(R.id.sub_tv_task_name, spannableString)

                    // 动态设置布局item的左侧上下高亮
                    val isCurrentTaskDone =
                        subInterval.taskStatus == "COMPLETE" || subInterval.taskStatus == "RECEIVE"
                    // The top rail segment is coloured when this sub-task is COMPLETE or RECEIVE,
                    // and the bottom one when the next row is, so consecutive finished steps form
                    // one unbroken coloured line.
                    helper?.setBackgroundColor(
                        R.id.sub_progress_view_top, if (isCurrentTaskDone) {
                            mContext.getColor(R.color.color_D960FF)
                        } else {
                            mContext.getColor(R.color.color_FEEDFF)
                        }
                    )

                    val isNextTaskDone = isNextSubItemDone(helper.adapterPosition)
                    helper?.setBackgroundColor(
                        R.id.sub_progress_view_bottom, if (isNextTaskDone) {
                            mContext.getColor(R.color.color_D960FF)
                        } else {
                            mContext.getColor(R.color.color_FEEDFF)
                        }
                    )

                    // 奖励数量 + 图标
                    helper?.getView<TextView>(R.id.sub_tv_task_reward_num)?.setText(
                        "X${StringFormatUtils.formatValue(subInterval.awardDayOfValue)}"
                    )
                    GlideImageLoader.loadImageWithCurrentDrawable(
                        helper?.getView(R.id.sub_iv_task_reward_icon), subInterval.awardIcon
                    )


                    // 最后一行的背景及底部进度条
                    helper?.getView<ViewGroup>(R.id.layoutRoot)?.let { rootView ->
                        val bottomLine = helper?.getView<View>(R.id.sub_progress_view_bottom)
                        // The last sub-task closes the card opened by the expanded group's
                        // top-rounded background and hides the rail below it.
                        if (subInterval.last) { // 是收尾的一行
                            rootView.setBackgroundResource(R.drawable.shape_white_bottom_13)
                            bottomLine?.visibility = View.GONE
                        } else {
                            rootView.setBackgroundColor(mContext.getColor(R.color.color_white))
                            bottomLine?.visibility = View.VISIBLE
                        }
                    }

                    helper?.getView<TextView>(R.id.sub_tv_task_state)?.let {
                        // A null status becomes an empty string, which lands in bindStateButton's
                        // fallback branch just as null would.
                        val status = subInterval.taskStatus ?: ""
                        bindStateButton(it, status, subInterval.jumpUrl ?: "")
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * Checks data[position + 1] and returns true only if it is a sub-task whose status is COMPLETE
     * or RECEIVE. It returns false past the end of data or before a group or plain task, so the
     * rail stops at a group boundary. For example, a group at index 3 followed by a completed
     * sub-task at index 4 gives true.
     */
    fun isNextSubItemDone(position: Int): Boolean {
        // 检查是否超出列表范围
        if (data.size > position + 1) {
            val nextItem = data[position + 1]
            // 确认下一个是子类型的item需要动态设置
            if (nextItem is GrowthTaskSubItem) {
                return nextItem.interval.taskStatus == "COMPLETE" || nextItem.interval.taskStatus == "RECEIVE"
            }
        }

        return false
    }


    /**
     * COMPLETE gives a disabled grey button with the task_received text, and RECEIVE gives an
     * enabled claim button. Any other status, null included, gives an enabled GO button when
     * jumpUrl is non-empty, otherwise a disabled grey not_reached button. A disabled view does not
     * fire its click, so only claim and GO taps reach the child-click listener.
     */
    fun bindStateButton(button: TextView, status: String?, jumpUrl: String?) {
        when (status) {
            "COMPLETE" -> {
                button.setBackgroundResource(R.drawable.bg_shape_f5f5f5_r30)
                button.isEnabled = false
                button.text = ViewUtils.getString(R.string.task_received)
                button.setTextColor(ColorUtils.getColor(mContext, R.color.color_C6C6C6))
            }

            "RECEIVE" -> {
                button.setBackgroundResource(R.mipmap.ic_get_task_reward)
                button.isEnabled = true
                button.text = ViewUtils.getString(R.string.task_receive)
                button.setTextColor(ColorUtils.getColor(mContext, R.color.color_white))
            }

            else -> {
                if (!jumpUrl.isNullOrEmpty()) {
                    button.setBackgroundResource(R.mipmap.ic_do_task)
                    button.text = "GO"
                    button.isEnabled = true
                    button.setTextColor(ColorUtils.getColor(mContext, R.color.color_white))
                } else {
                    button.setBackgroundResource(R.drawable.bg_shape_f5f5f5_r30)
                    button.isEnabled = false
                    button.text = ViewUtils.getString(R.string.not_reached)
                    button.setTextColor(ColorUtils.getColor(mContext, R.color.color_C6C6C6))
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers reach the method without going through Companion.
         */
        @JvmStatic
        fun setTextWithGreySuffix(
            textView: TextView, fullText: String, suffixText: String
        ) {
            // The grey span runs from suffixText's length to the end of fullText, so callers pass
            // the leading name here. For example, fullText "Chat\n(2/5)" with "Chat" greys indices
            // 4 to 10, which is the newline and "(2/5)". suffixText must not be longer than
            // fullText, or setSpan throws.
            val spannableString = SpannableString(fullText)

            // 灰色部分从 suffixText 的长度处开始，到全文结尾
            val start = suffixText.length
            val end = fullText.length

            // 设置文字颜色
            val color = ViewUtils.getColor(R.color.color_9E9E9E)
            spannableString.setSpan(
                ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannableString
        }
    }
}
