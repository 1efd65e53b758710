/*
 * Shows the user's invitation statistics and lets them copy or share an invitation link, enter
 * someone's code, and open the rules, income and call card pages. onCreate binds the views and
 * listeners, shows a progress dialog and asks InvitationPresenter to load the data. The presenter
 * reports back through the InvitationView callbacks. showInvitationInfo fills the views and stores
 * the info that the copy and share actions read. Until that info arrives, both actions do nothing.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualerix.androidx.international.share.Platform
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.constant.BaseUrl
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationPeopleResult
import com.pelridor.xchat_core.share.IShareCore
import unnamed.CacheHolder
import unnamed.ImagePreviewHelper
import unnamed.InvitationCodeDialog
import com.caltevio.mobile.ui.me.presenter.InvitationPresenter
import unnamed.InvitationPeopleClickListener
import unnamed.InvitationShareClickListener
import unnamed.InvitationView
import unnamed.LanguageConfig
import unnamed.ServiceLocator
import unnamed.ShareCallback
import unnamed.UserInvitationRuleCallback

/**
 * The annotation names the presenter that the base class creates and exposes as mvpPresenter.
 */
@CreatePresenter(InvitationPresenter::class)
class UserInvitationActivity : BaseMvpActivity<InvitationView, InvitationPresenter>(), InvitationView, ShareCallback
{
    var tvInvitationCode: TextView? = null
    var tvTodayInvitationNum: TextView? = null
    var tvInvitationNum: TextView? = null
    var tvInvitationPersons: TextView? = null
    var tvTodayInvitationPersons: TextView? = null
    var toolbar: AppToolBar? = null

    // Set only by showInvitationInfo with a non-null value, and read by the copy and share
    // actions.
    var invitationInfo: InvitationInfo? = null
    // Null until the enter-code row is first tapped; each tap replaces it with a new dialog.
    var loadingDialog: InvitationCodeDialog? = null
    var tvWithdrawRate: TextView? = null
    var tvWithdrawRateDetail: TextView? = null
    var tvCardNum: TextView? = null
    var tvCardNumDetail: TextView? = null

    companion object {
        const val INITIAL_VALUE : Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_invitation)
        tvInvitationCode = findViewById(R.id.tv_my_invitation_code)
        tvTodayInvitationNum = findViewById(R.id.today_invitation_num)
        tvTodayInvitationPersons = findViewById(R.id.today_invitation_p)
        tvInvitationNum= findViewById(R.id.invitation_num)
        tvInvitationPersons = findViewById(R.id.invitation_p)
        tvWithdrawRate = findViewById(R.id.tv_withdraw_rate)
        tvWithdrawRateDetail = findViewById(R.id.tv_withdraw_rate_detail)
        tvCardNum = findViewById(R.id.tv_card_num)
        tvCardNumDetail = findViewById(R.id.tv_card_num_detail)
        toolbar = findViewById(R.id.toolbar)
        // The layout must contain the toolbar, or the non-null assertion throws here.
        back(toolbar!!)

        findViewById<DrawableTextView>(R.id.invitation_fr).setOnClickListener(InvitationShareClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_invitation).setOnClickListener(InvitationPeopleClickListener(this))
        // The bonus row opens the income the invitations earned.
        findViewById<RelativeLayout>(R.id.rl_bonus).setOnClickListener {
            startActivity(Intent(this, MyIncomeActivity::class.java))
        }
        findViewById<DrawableTextView>(R.id.input_invitation_code).setOnClickListener {
            // The code dialog is kept so that setLoadingVisible can close it or clear its input.
            loadingDialog = InvitationCodeDialog(this, 0).apply {
                activityHolder = UserInvitationRuleCallback(this@UserInvitationActivity)
                show()
            }
        }
        toolbar?.setOnRightTitleClickListener { UserInvitationRuleCallback(this).onActionClick() }
        tvInvitationCode?.setOnClickListener { copyInvitationContent() }
        // The card row opens the free call cards' page.
        findViewById<RelativeLayout>(R.id.rl_invite_card).setOnClickListener {
            CommonWebViewActivity.start(this, BaseUrl.FREE_CARD)
        }
        // The progress dialog stays open while the presenter loads the invitation info.
        dialogManager.showProgressDialog()
        mvpPresenter.loadInvitationInfo()
    }

    // Builds the invitation link from the configured language, the current user id and the loaded
    // code. For example, language "en", user 42 and code "AB12" give INITIAL
    // ?lang=en&uid=42&code=AB12 appended to INVITATION_CONTENT. The link is copied after the share
    // title and a newline.
    override fun copyInvitationContent() {
        invitationInfo?.let {
            val content = BaseUrl.INVITATION_CONTENT + "?lang=" + LanguageConfig.language +
                    "&uid=" + mvpPresenter.currentUserId + "&code=" + it.code
            ImagePreviewHelper.copyText(getString(R.string.invitation_share_title) + "\n" + content)
        }
    }

    // Uses the same link as the copy action. Nothing is shared if the info has not loaded yet or
    // no IShareCore service is registered.
    override fun shareInvitation(platform: Platform?) {
        invitationInfo?.let { info ->
            val content = BaseUrl.INVITATION_CONTENT + "?lang=" + LanguageConfig.language +
                    "&uid=" + mvpPresenter.currentUserId + "&code=" + info.code
            val result: ArrayMap<*, *> = CacheHolder.cache
            val iShareCore = ServiceLocator.getService(IShareCore::class.java) as IShareCore?

            iShareCore?.shareInvitationH5(this, platform, getString(R.string.invitation_share_title), content)
        }
    }

    // A null info leaves the views and any previously stored info unchanged.
    override fun showInvitationInfo(info: InvitationInfo?) {
       if(info != null) {
            this.invitationInfo = info
            tvWithdrawRate?.text = info.bonusRate.toString()
            // The reward text is a formatted string resource parsed as HTML, so markup in the
            // resource is rendered.
            tvWithdrawRateDetail?.text = Html.fromHtml(String.format(getString(R.string.inviting_friends_reward),info.maxBonusRate.toString()))
            // For example, a callCardNum of 3 is shown as "x3".
            tvCardNum?.text = "x${info.callCardNum}"
            tvCardNumDetail?.text = Html.fromHtml(String.format(getString(R.string.inviting_friends_get_card),info.callCardNum.toString()))
            tvInvitationNum?.text = info.bonusTotal
            tvInvitationCode?.text = info.code
            tvInvitationPersons?.text = info.numberTotal.toString();
            tvTodayInvitationNum?.text = String.format(getString(R.string.divide_today),info.bonus)
            tvTodayInvitationPersons?.text = String.format(getString(R.string.invitation_persons_today),info.number.toString());
        }
    }

    // People are not shown on this screen, so the callback does nothing.
    override fun showInvitationPeople(result: InvitationPeopleResult?) {}

    // Returns a new empty list on each call.
    override fun getPeopleList(): List<*> = ArrayList<Any?>()

    override fun showLoading(view: View?) {
    }

    // true closes the code dialog and false clears its input field. Neither happens before the
    // dialog has been opened.
    override fun setLoadingVisible(visible: Boolean) {
        if (null != loadingDialog) {
            if (visible) {
                loadingDialog!!.dismiss()
            } else {
                loadingDialog?.codeInput?.setText("")
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(id: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the share platform's callback manager (the one its share dialog
        // registered), before the base class sees them.
        Platform.getInstance().onActivityResult(id, resultCode, data)
        super.onActivityResult(id, resultCode, data)
    }

    // Share results are not acted on here.
    override fun onShareResult(shareId: String, platform: String, shareModels: MutableList<*>?) {}
}
