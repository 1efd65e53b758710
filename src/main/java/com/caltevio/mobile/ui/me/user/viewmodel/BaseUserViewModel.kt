package com.caltevio.mobile.ui.me.user.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel

/**
 * Base of the user view models (customer service, second language): the user endpoints, with the
 * common request parameters of BaseHomeViewModel.
 */
open class BaseUserViewModel : BaseHomeViewModel() {

    val apiService: UserCenterApi by lazy { getService(UserCenterApi::class.java) }
}
