package com.caltevio.mobile.ui.me.user.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.InvitationPresenter
import com.caltevio.mobile.ui.me.user.adapter.InvitationPeopleAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationPeopleResult
import unnamed.InvitationView

/**
 * The people the user invited, opened from the invitation screen with its INVITATION_INFO: today's
 * and the total count on top (the info's until the first page answers), then the invited users page
 * by page, loading the next page at the end of the list.
 */
@CreatePresenter(InvitationPresenter::class)
class InvitationPeopleActivity : BaseMvpActivity<InvitationView, InvitationPresenter>(), InvitationView {

    private val adapter = InvitationPeopleAdapter(R.layout.item_invitation_people)
    private var page = 1
    private var todayView: TextView? = null
    private var totalView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_people)
        back(findViewById<AppToolBar>(R.id.toolbar))
        todayView = findViewById(R.id.tv_invitation_people_today)
        totalView = findViewById(R.id.tv_invitation_people_total)
        intent.getParcelableExtra<InvitationInfo>("INVITATION_INFO")?.let { showCounts(it.number, it.numberTotal) }
        val list = findViewById<RecyclerView>(R.id.rv_invitation_people)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnLoadMoreListener({ mvpPresenter.loadInvitedPeople(page) }, list)
        mvpPresenter.loadInvitedPeople(page)
    }

    private fun showCounts(today: Int, total: Int) {
        todayView?.text = getString(R.string.invitation_people_today, today)
        totalView?.text = getString(R.string.invitation_people_total, total)
    }

    // A failed page comes as null: the list keeps what it shows and stops asking for more.
    override fun showInvitationPeople(result: InvitationPeopleResult?) {
        val records = result?.recordList
        if (result != null) showCounts(result.invitationNew, result.invitationTotal)
        if (page == 1) adapter.setNewData(records?.toMutableList<Any>()) else if (records != null) adapter.addData(records)
        if (records.isNullOrEmpty()) {
            adapter.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreComplete()
        }
    }

    override fun getPeopleList(): List<*> = adapter.data

    // No status view here: the list shows its own loading at its end.
    override fun showLoading(view: View?) {}
}
