package unnamed

import android.os.Parcelable
import android.widget.ImageView
import com.caltevio.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * One row of the room's abnormal-user list: the user's avatar, nick and ID, as the room settings
 * screen passes them (UserInfo in a Parcelable list).
 */
class ExceptionUserAdapter(layoutResId: Int) : BaseQuickAdapter<Parcelable, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Parcelable?) {
        val user = item as? UserInfo ?: return
        GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_avatar), user.avatar)
        helper.setText(R.id.tv_nick, user.nick.orEmpty())
        helper.setText(R.id.tv_id, "ID:${user.erbanNo}")
    }
}
