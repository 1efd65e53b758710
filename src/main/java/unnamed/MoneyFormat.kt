package unnamed

import java.text.DecimalFormat

/** This amount with its thousands grouped, as the call record shows awards: 12345 is "12,345". */
val Long.moneyString: String
    get() = DecimalFormat("#,###").format(this)
