package unnamed

import android.view.View
import com.caltevio.mobile.room.avroom.dialog.micromode.MicroModelSwitchDialog

/** The seat rows of MicroModelSwitchDialog: each marks its seat count in the dialog. */
class MicroModeClickOne(private val dialog: MicroModelSwitchDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.updateSeatViews(10)
}

class MicroModeClickTwo(private val dialog: MicroModelSwitchDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.updateSeatViews(15)
}

/** Twenty seats are locked below room level 7. */
class MicroModeClickThree(private val dialog: MicroModelSwitchDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.roomLevel >= 7) dialog.updateSeatViews(20)
    }
}
