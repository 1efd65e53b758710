/*
 * Shows the first three entries of a rank list in fixed places, plus a count-down text. Both go
 * through viewBinding, which must be assigned first; nothing here inflates it.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.caltevio.mobile.ui.home.widget.RankListAgentView
import com.pelridor.erban.databinding.LayoutWidgetRankListWealthBinding
import com.pelridor.xchat_core.rank.RankItemInfo

/**
 * The wealth and charm rank pages' header: the top three of the rank [type] in their places (a
 * place is hidden when the list is shorter) and the count-down line to the rank's end.
 */
class CountdownTextSetter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var viewBinding: LayoutWidgetRankListWealthBinding? = null
    var data: ArrayList<RankItemInfo>? = null
    var type: Int = 0

    fun bindData(type: Int, list: List<RankItemInfo>?) {
        this.type = type
        // type is stored before this check, so it is kept even while there is no binding.
        val binding = viewBinding ?: return
        // getOrNull turns a null or short list into missing places. For example, a list of two
        // shows the first and second groups and hides the third.
        val first = list?.getOrNull(0)
        val second = list?.getOrNull(1)
        val third = list?.getOrNull(2)
        binding.groupFirst.visibility = if (first != null) VISIBLE else GONE
        binding.groupSecond.visibility = if (second != null) VISIBLE else GONE
        binding.groupThree.visibility = if (third != null) VISIBLE else GONE
        // Only the first place passes null for the diamond-count view. The second and third pass
        // their own diamond-count text views.
        first?.let { RankListAgentView.bindItemInfo(binding.ivFirstAvatar, binding.tvFirstNick, binding.tvFirstIdsVip, null, binding.dvOnLiveFirst, it) }
        second?.let { RankListAgentView.bindItemInfo(binding.ivSecondAvatar, binding.tvSecondNick, binding.tvSecondIdsVip, binding.dtSecondDiamondCount, binding.dvOnLiveSecond, it) }
        third?.let { RankListAgentView.bindItemInfo(binding.ivThreeAvatar, binding.tvThreeNick, binding.tvThirdIdsVip, binding.dtThreeDiamondCount, binding.dvOnLiveThree, it) }
    }

    fun setCountdown(text: String) {
        viewBinding?.tvCountdown?.text = text
    }
}
