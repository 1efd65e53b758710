/*
 * Shows the call price and account number for the user passed in. It runs two independent
 * asynchronous lookups, and each fills its own text view when it succeeds. With no user id neither
 * lookup starts, and both lines keep their layout text.
 */
package com.caltevio.mobile.room.dialog

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.UserInfoCallBack
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.DialogTakeHerBinding
import unnamed.ServiceLocator

/**
 * Shows the call price and account of the given user.
 */
class MultiShowTakeHerDialog(private val userId: Long? = null) : BaseAppDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_take_her

    override fun getDialogStyle() = 3

    override fun initViews(view: View) {
        val binding = DialogTakeHerBinding.bind(view)
        userId?.let { uid ->
            VideoCallViewModel().getPrice(uid) { result ->
                result.onSuccess { data ->
                    binding.tvPrice.text = data?.price?.toString().orEmpty()
                }
            }

            // If the service locator returns no user core, the account line is left as it is.
            ServiceLocator.get(IUserCore::class.java)?.getCacheUserInfoByUid(uid, true, object : UserInfoCallBack {
                override fun onSuccess(userInfo: UserInfo?) {
                    userInfo?.let {
                        binding.tvAccount.text = getString(R.string.id_prefix, it.erbanNo.toString())
                    }
                }

                // A failed lookup leaves the account line as it is.
                override fun onFail(code: Int, msg: String?) {}
            })

        }
    }

    override fun initListeners(view: View) { }

    override fun initData() { }
}
