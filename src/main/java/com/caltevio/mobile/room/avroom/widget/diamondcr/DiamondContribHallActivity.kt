/*
 * Shows a weekly hall of seven Monday-to-Sunday honor slots and lets the user step back up to four
 * weeks from the current one. The offset in weekOffset is saved and restored across recreation,
 * and it drives both the request date and the title range. Each arrow click changes the offset and
 * calls loadWeekRank. The reply fills weekRankList by position, and renderWeekRows then redraws
 * the title, the arrow states and all seven slots from that list. Replies that arrive after the
 * offset has changed are dropped.
 */
package com.caltevio.mobile.room.avroom.widget.diamondcr

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainHonorVo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import unnamed.ActivityDiamondContribHallBinding
import unnamed.GlideImageLoader
import unnamed.ItemDiamondContribHallSlotBinding
import unnamed.ParamsFactory
import unnamed.RoomApi
import unnamed.ServerTimeSync
import unnamed.ServiceLocator
import unnamed.UserInfoNavigator
import unnamed.onSingleClick

/**
 * 钻石雨荣誉殿堂：按周展示周一至周日的成就卡片，支持向前翻看最多 4 周。
 */
class DiamondContribHallActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any view is touched, and every render reads its slots from it.
     */
    private lateinit var binding: ActivityDiamondContribHallBinding

    /** 周次偏移：0 = 当前周，-1 = 上一周，以此类推。 */
    private var weekOffset = 0

    /** 按 dayIndex(0=周一..6=周日) 索引；null 表示空沙发，非 null 表示已公开获奖者。 */
    private var weekRankList: ArrayList<DiamondRainHonorVo?> =
        ArrayList<DiamondRainHonorVo?>(7).apply { repeat(7) { add(null) } }

    companion object {
        /** 日期计算一律按东七区。 */
        private val serverTimeZone: TimeZone = TimeZone.getTimeZone("GMT+7")

        /** 周一到周日各槽位的星期图标，索引与 dayOfWeek (0=周一..6=周日) 一致。 */
        private val dayIconIds = intArrayOf(
            R.drawable.ic_hall_dcr_mon,
            R.drawable.ic_hall_dcr_tue,
            R.drawable.ic_hall_dcr_web,
            R.drawable.ic_hall_dcr_thu,
            R.drawable.ic_hall_dcr_fri,
            R.drawable.ic_hall_dcr_sat,
            R.drawable.ic_hall_dcr_sun,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiamondContribHallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Restores the offset written by onSaveInstanceState, and the clamp keeps a missing or
        // out-of-range value inside the -4..0 window the arrows allow.
        weekOffset = (savedInstanceState?.getInt("week_offset", 0) ?: 0).coerceIn(-4, 0)

        fixTitleBar(binding.ivBack)

        binding.ivBack.onSingleClick { finish() }
        // Both arrows check the same -4..0 bounds as updateNavButtons, so repeated clicks cannot
        // leave the range; the title and arrow states refresh only when renderWeekRows runs on the
        // result.
        binding.ivWeekPrev.onSingleClick {
            if (weekOffset > -4) {
                weekOffset--
                loadWeekRank()
            }
        }
        binding.ivWeekNext.onSingleClick {
            if (weekOffset < 0) {
                weekOffset++
                loadWeekRank()
            }
        }

        // Arrow states are set now because the first render waits for the request to finish.
        updateNavButtons()
        loadWeekRank()
    }

    override fun blackStatusBar(): Boolean = false

    /** 本页禁用全局 loading 弹窗。 */
    override fun showLoading(view: View) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putInt("week_offset", weekOffset)
    }

    /** 请求当前周次对应的 7 条成就数据，结果写入 [weekRankList] 并重绘。 */
    private fun loadWeekRank() {
        // Without an auth service no request is sent, and all seven slots render as empty so the
        // title and arrows still show.
        val authCore: IAuthCore? = ServiceLocator.get(IAuthCore::class.java)
        if (authCore == null) {
            weekRankList = ArrayList<DiamondRainHonorVo?>(7).apply { repeat(7) { add(null) } }
            renderWeekRows()
            return
        }
        val params = ParamsFactory.create().apply {
            put("ticket", authCore.ticket)
            put("uid", authCore.currentUid.toString())
            // The server gets a single date, which is today's weekday shifted by the offset; for
            // example, offset -1 sends the same weekday one week earlier, not the Monday of that
            // week.
            put("date", weekOffset.weekDateString())
        }

        // Captures the offset this request was made for, and both callbacks compare it with the
        // live value so a slow reply for a week the user has left cannot overwrite the week on
        // screen.
        val requestOffset = weekOffset
        RxNet.get().getService(RoomApi::class.java)
            .getDiamondRainHonors(params)
            .enqueue(object : OnRetrofitCallback<List<DiamondRainHonorVo>>() {
                override fun onSuccess(honors: List<DiamondRainHonorVo>?, message: String) {
                if (requestOffset != weekOffset) return
                // Honors map to slots by list position only: index 0 fills Monday, a list of five
                // leaves Saturday and Sunday empty, entries past the seventh are ignored, and a
                // null list empties every slot.
                weekRankList = ArrayList<DiamondRainHonorVo?>(7).apply {
                    repeat(7) { add(honors?.getOrNull(it)) }
                }
                renderWeekRows()
                }

                // A failed request for the week on display resets its slots to empty.
                override fun onFail(code: Int, message: String) {
                    if (requestOffset != weekOffset) return
                    weekRankList = ArrayList<DiamondRainHonorVo?>(7).apply { repeat(7) { add(null) } }
                    renderWeekRows()
                }
            })
    }

    /** 以服务端时间为基准、按周偏移后的日历（东七区，周一为每周第一天）。 */
    private fun Int.weekCalendar(): Calendar = Calendar.getInstance(serverTimeZone).apply {
        // Starts from server-synced time rather than the device clock, so week boundaries follow
        // the server.
        timeInMillis = ServerTimeSync.getServerMillis()
        firstDayOfWeek = Calendar.MONDAY
        // Shifting by WEEK_OF_YEAR keeps the weekday and time of day, so the result falls inside
        // the target week but is not its Monday.
        add(Calendar.WEEK_OF_YEAR, this@weekCalendar)
    }

    /** 请求参数 date：按周偏移后的当天日期。 */
    private fun Int.weekDateString(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = serverTimeZone
        return format.format(weekCalendar().time)
    }

    /** 标题展示的周一至周日日期范围。 */
    private fun Int.formatWeekRange(): String {
        val monday = weekCalendar()
        // 回退到本周周一
        monday.add(Calendar.DAY_OF_YEAR, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        val sunday = monday.clone() as Calendar
        sunday.add(Calendar.DAY_OF_YEAR, 6)
        val format = SimpleDateFormat("M.d", Locale.US)
        format.timeZone = serverTimeZone
        // Produces text of the form M.d—M.d (utc+7), matching the fixed GMT+7 zone used for all
        // date math.
        return format.format(monday.time) + "\u2014" + format.format(sunday.time) + " (utc+7)"
    }

    /** 周导航按钮的启用态 + 透明度。 */
    private fun updateNavButtons() {
        val canGoPrev = weekOffset > -4
        val canGoNext = weekOffset < 0
        setNavEnabled(binding.ivWeekPrev, canGoPrev)
        setNavEnabled(binding.ivWeekNext, canGoNext)
    }

    /** 单个导航按钮的启用态渲染：禁用时 alpha 降低。 */
    private fun setNavEnabled(target: AppCompatImageView, enabled: Boolean) {
        target.isEnabled = enabled
        target.isClickable = enabled
        target.alpha = if (enabled) 1f else 0.7f
        // A disabled arrow gets both view alpha 0.7 and image alpha 178, which is 255 × 0.7
        // truncated.
        target.imageAlpha = if (enabled) 255 else (255 * 0.7f).toInt()
    }

    /**
     * 把 7 条 [DiamondRainHonorVo] 渲染进各个 view_xxx 子槽。
     *
     * - 无数据、locked == true 或 honored == false 时：显示空沙发 + 空位提示
     * - 否则：显示头像（或占位图）+ 昵称 + 累计次数
     * - avatar/nickname 为空时单独处理对应视图
     */
    private fun renderWeekRows() {
        // Title and arrow states are refreshed on every render, so they always match weekOffset
        // once a load finishes.
        binding.tvWeek.text = weekOffset.formatWeekRange()
        updateNavButtons()

        // The order must match dayIconIds and weekRankList, with index 0 for Monday.
        val holders = arrayOf(
            binding.slotMon, binding.slotTue, binding.slotWed, binding.slotThu,
            binding.slotFri, binding.slotSat, binding.slotSun,
        )

        holders.forEachIndexed { index, holder ->
            holder.dayView.setImageResource(dayIconIds[index])

            val vo = weekRankList.getOrNull(index)
            // Locked entries and entries that are not yet honored look exactly like missing ones.
            if (vo == null || vo.locked || !vo.honored) {
                // Cancelling first stops an avatar load from an earlier render of this slot from
                // replacing the sofa image after it is set.
                GlideImageLoader.cancelLoad(holder.avatarView)
                holder.avatarView.visibility = View.VISIBLE
                holder.avatarView.setImageResource(R.drawable.item_hall_empty_sofa_bg)
                holder.sofaView.visibility = View.VISIBLE
                holder.nickText.visibility = View.GONE
                holder.crownedText.visibility = View.GONE
                holder.vacantText.visibility = View.VISIBLE
                // Slot views are reused across renders, so a listener left over from an honored
                // week must be removed.
                clearRowClicks(holder)
                return@forEachIndexed
            }

            // ——— 有主态 ———
            holder.sofaView.visibility = View.GONE
            holder.avatarView.visibility = View.VISIBLE
            // A blank avatar falls back to the sofa drawable while the sofa overlay stays hidden.
            if (vo.avatar.isNullOrBlank()) {
                holder.avatarView.setImageResource(R.drawable.item_hall_empty_sofa_bg)
            } else {
                GlideImageLoader.loadImageWithDefaults(
                    holder.avatarView,
                    vo.avatar,
                    true,
                )
            }
            if (vo.nickname.isNullOrBlank()) {
                holder.nickText.visibility = View.GONE
            } else {
                holder.nickText.visibility = View.VISIBLE
                holder.nickText.text = vo.nickname
            }
            holder.crownedText.visibility = View.VISIBLE
            // 整段文字着色，其中的次数数字单独标白并加粗斜体
            val times = vo.crownTimes.toString()
            val baseText: CharSequence = getString(R.string.dcr_hall_crowned, times)
            // Finds the first occurrence of the count in the formatted string; if the localized
            // text does not contain it, the plain string is shown without spans.
            val numberStart = baseText.indexOf(times)
            val rendered: CharSequence = if (numberStart >= 0) {
                SpannableString(baseText).apply {
                    // The whole string gets one fixed color, then the count's range is overridden
                    // with white and bold italic; for example, a count of 12 found at index 5
                    // styles characters 5 and 6.
                    setSpan(
                        ForegroundColorSpan(-0x1950),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        numberStart,
                        numberStart + times.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC),
                        numberStart,
                        numberStart + times.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } else {
                baseText
            }
            holder.crownedText.text = rendered
            holder.vacantText.visibility = View.GONE

            val targetUid = vo.uid
            // Only a positive uid makes the slot open that user's profile, and a null or
            // non-positive uid leaves the slot non-clickable.
            if (targetUid != null && targetUid > 0) {
                holder.frameView.onSingleClick { UserInfoNavigator.openUserInfo(this@DiamondContribHallActivity, targetUid) }
            } else {
                clearRowClicks(holder)
            }
        }
    }

    private fun clearRowClicks(holder: ItemDiamondContribHallSlotBinding) {
        // Removes listeners and clickability from all three views a slot may have had handlers on.
        holder.avatarView.setOnClickListener(null)
        holder.frameView.setOnClickListener(null)
        holder.nickText.setOnClickListener(null)
        holder.avatarView.isClickable = false
        holder.frameView.isClickable = false
        holder.nickText.isClickable = false
    }

}
