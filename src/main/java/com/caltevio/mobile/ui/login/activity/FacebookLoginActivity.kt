/*
 * Lists the accounts cached under "ACCOUNT_LIST_HISTORY" and signs in with the one the user picks,
 * through IAuthCore.thirdLogin. onCreate loads the cached list into AccountAdapter. The adapter
 * draws each row and registers the row's tv_login view for child clicks. The click handler set in
 * onCreate caches whether that account has a phone, shows a progress dialog and starts the login
 * with the row's unionId.
 */
package com.caltevio.mobile.ui.login.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.login.bean.AccountInfo
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import unnamed.FaceRetrieBinding
import unnamed.GlideImageLoader
import unnamed.ItemFaceRetriBinding
import unnamed.ServiceLocator
import unnamed.LoginView
import androidx.viewbinding.ViewBinding
import unnamed.CacheUtil
import unnamed.ViewUtils

@CreatePresenter(PhoneLoginPresenter::class)
class FacebookLoginActivity : Hilt_FacebookLoginActivity<LoginView?, PhoneLoginPresenter?>(),
    LoginView {
    /**
     * Inflated on first access, which also sets the content view; onCreate first touches it right
     * after super.onCreate, so the layout exists before the list is set up.
     */
    private val binding: FaceRetrieBinding by lazy {
        FaceRetrieBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Sent as thirdLogin's type for every row; the Google path in FacebookLoginUpgradeActivity
     * passes "1" instead.
     */
    val loginType = "2"

    override fun getLoginPageType(): Int {
        return 6
    }

    override fun showLoading(o: View?) {
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        back(binding.titleBar)


        val adapter = AccountAdapter(R.layout.item_face_retri)
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { quickAdapter, view, position ->
            val accountInfo = quickAdapter.data[position] as AccountInfo
            if (view.id == R.id.tv_login) {
                // Saved per uid before the login call starts, so the chosen account's phone state
                // is cached whatever the login's outcome.
                DemoCache.saveFacebookLoginHadBindPhone(accountInfo.uid.toString(), accountInfo.isHasPhone)
                dialogManager.showProgressDialog(getString(R.string.logging_in))
                (ServiceLocator.getInstance(IAuthCore::class.java) as IAuthCore)
                    .thirdLogin(null, accountInfo.unionId.toString(), loginType, 2)
            }
        })
        binding.backsList.adapter = adapter
        binding.backsList.layoutManager = LinearLayoutManager(this)

        val data: MutableList<AccountInfo> =
            CacheUtil.getList(AccountInfo::class.java, "ACCOUNT_LIST_HISTORY")
        adapter.setNewData(data)
    }


    class AccountAdapter(layoutResId: Int) ://赋值展示
        BaseQuickAdapter<AccountInfo, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: AccountInfo) {
            // The ViewBinding is kept on the row view under tag key Int.MIN_VALUE, so a recycled
            // row binds once and reuses it.
            var binding = helper.itemView.getTag(Int.MIN_VALUE)
            if (binding !is ViewBinding) {
                binding = ItemFaceRetriBinding.bind(helper.itemView)
                helper.itemView.setTag(Int.MIN_VALUE, binding)
            }

            binding as ItemFaceRetriBinding

            val imageView = binding.iv_1
            val phone = binding.tvPhoe
            val loginText = binding.tvLogin
            GlideImageLoader.loadImageWithDefaults(
                imageView,
                item.avatar,              //头像
                true,
                0,
                4
            )
            // %S upper-cases its argument; an erbanNo of 12345 still shows as "ID:12345", since
            // only letters would change.
            binding.tvId.text = java.lang.String.format(
                "ID:%S",
                item.erbanNo.toString()
            )
            // Reset to the bind label on every bind because rows are recycled; only a row with a
            // non-empty phone switches it to login below.
            loginText.text = ViewUtils.getString(R.string.bind)
            // 有手机号时显示手机号并改为登录按钮，否则隐藏手机号
            var text = item.phone
            if (text != null) {
                // An empty phone string is treated like null, so "" hides the phone view just as a
                // missing phone does.
                if (text.isNotEmpty()) text = text else text = null
                if (text != null) {
                    loginText.text = ViewUtils.getString(R.string.login)
                    phone.text = ViewUtils.getString(R.string.phone) + ":" + text
                } else {
                    phone.visibility = View.GONE
                }
            } else {
                phone.visibility = View.GONE
            }
            // Routes taps on this button to the child-click listener set in onCreate, which checks
            // view.id against R.id.tv_login.
            helper.addOnClickListener(loginText.id)
        }
    }

}
