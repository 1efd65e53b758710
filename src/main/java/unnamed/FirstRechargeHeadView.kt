package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.ViewFirstRechargeHeadBinding
import com.pelridor.xchat_core.home.LuckyChargeInfo

/**
 * The wallet list's first-recharge header: the first recharge's rewards ([LuckyChargeInfo.reward]),
 * one cell each sharing the row, a rate shown as a whole percent and a count as "+N" (as the room's
 * lucky recharge dialog shows them). No info or no reward hides it.
 */
class FirstRechargeHeadView(context: Context) : ConstraintLayout(context) {
    var binding: ViewFirstRechargeHeadBinding? = null

    fun bindChargeInfo(info: LuckyChargeInfo?) {
        val bind = binding
        val rewards = info?.reward
        if (bind == null || rewards.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bind.tvTitle.setText(R.string.first_charge_reward)
        bind.llReward.removeAllViews()
        for (dto in rewards) {
            val item = LayoutInflater.from(context).inflate(R.layout.room_lucky_charge_item, bind.llReward, false)
            (item.layoutParams as? LinearLayoutCompat.LayoutParams)?.let {
                it.width = 0
                it.weight = 1f
            }
            GlideImageLoader.loadImage(item.findViewById<ImageView>(R.id.iv_img), dto.url)
            item.findViewById<TextView>(R.id.tv_count).text =
                if (dto.dayOrNum == 0) "${(dto.rate * 100).toInt()}%" else "+${dto.dayOrNum}"
            bind.llReward.addView(item)
        }
    }
}
