package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The gift panel's shared selection: the selected gift's position in its tab, the tab's type and
 * the count to send. It outlives the panel, so a panel opened again shows the last choice.
 */
object SelectedGiftIndex {

    /** Position of the selected gift in the list of its tab. */
    @JvmField
    var selectedPosition = 0

    /** The type of the tab the selected gift is in. */
    @JvmField
    val selectedType = MutableLiveData(0)

    /** How many of the selected gift are sent at once. */
    @JvmField
    var giftNum = 1

    /** The gift pages' name for [selectedPosition]. */
    var index: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /** The count list's name for [giftNum]. */
    var selectedNumber: Int
        get() = giftNum
        set(value) {
            giftNum = value
        }

    @JvmStatic
    fun getSelectedGiftType(): Int = selectedType.value ?: 0

    @JvmStatic
    fun setSelectedGiftType(type: Int) {
        selectedType.value = type
    }
}
