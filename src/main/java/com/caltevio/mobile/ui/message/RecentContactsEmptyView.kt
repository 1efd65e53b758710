/*
 * Declares an enum of four modes inside an otherwise empty class.
 */
package com.caltevio.mobile.ui.message

class RecentContactsEmptyView {

    enum class EmptyMode {
        HIDDEN, NORMAL, LOADING, NETWORK_FAIL
    }
}
