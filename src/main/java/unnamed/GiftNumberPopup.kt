package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.gift.adapter.GiftNumberAdapter
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector

/**
 * The gift panel's count picker: the panel's combo numbers in a list under the count button; a
 * pick becomes the panel's combo count and closes the popup.
 */
class GiftNumberPopup(context: Context, private val selector: GiftPagerSelector) : PopupWindow(context) {
    private val adapter = GiftNumberAdapter(R.layout.item_gift_number)

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.setBackgroundResource(R.color.panel_dark)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                selector.comboCount = it
                // The panel's own list shows the same numbers: its row of this value is selected.
                val panelAdapter = selector.numberAdapter
                val index = panelAdapter?.data?.indexOf(it) ?: -1
                if (panelAdapter != null && index >= 0) panelAdapter.selectNumber(index) else adapter.selectNumber(position)
                selector.updateSecondaryProgress()
            }
            dismiss()
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showAsDropDown(anchor: View) {
        adapter.setNewData(selector.numberAdapter?.data?.toMutableList() ?: mutableListOf())
        super.showAsDropDown(anchor)
    }
}
