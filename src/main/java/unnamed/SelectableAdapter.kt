package unnamed

import com.caltevio.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The impression labels as chips; a picked one shows selected (a tap on a chip toggles it). */
class SelectableAdapter(layoutResId: Int) : BaseQuickAdapter<SelectableItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SelectableItem) {
        helper.setText(R.id.tv_tag, item.desc)
        helper.getView<android.view.View>(R.id.tv_tag).isSelected = item.selected
    }
}
