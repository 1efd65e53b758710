package unnamed

import com.caltevio.mobile.R
import com.pelridor.xchat_core.faceunity.entity.Filter

/**
 * The beauty filters offered in the live room's face panel: the FaceUnity filter key, its icon and
 * its label, index by index; filterList holds the Filter rows once the panel has built them.
 */
object FilterCatalog {
    val filterKeys = arrayOf("origin", "ziran1", "bailiang1", "fennen1", "xiaoqingxin1", "lengsediao1", "nuansediao1")
    val filterLabels = arrayOf("原图", "自然", "白亮", "粉嫩", "小清新", "冷色调", "暖色调")
    val filterIcons = IntArray(filterKeys.size) { R.drawable.ic_face_filter_placeholder }
    val filterList = mutableListOf<Filter>()
}
