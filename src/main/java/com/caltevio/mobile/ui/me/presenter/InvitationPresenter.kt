/*
 * Drives the invitation screen: binding a code, loading invitation info, paging through invited
 * people and loading bonus results. Bonus results arrive as a list of maps from a time key to
 * bonus entries. flattenBonuses turns them into one list, adding a header entry BonusInfo(1, key)
 * before each key's entries. When the view already holds a header for that key and the division
 * type is not 1, the header is skipped so an appended page does not repeat it. The people and
 * bonus loads handle failure as a success with null data, so the view gets its empty state.
 */
package com.caltevio.mobile.ui.me.presenter

import unnamed.InvitationView
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.erban.libcommon.utils.ListUtil
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.invitation.BonusInfo
import com.pelridor.xchat_core.invitation.InvitationDivisionResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationPeopleResult
import unnamed.InvitationRepository

class InvitationPresenter : BaseMvpPresenter<InvitationView>() {

    private val repository: InvitationRepository by lazy(LazyThreadSafetyMode.NONE) { createRepository() }

    /**
     * For type 2, input [{"t1": [a, b]}] and a view that already holds a t1 header, the result is
     * [a, b]; otherwise it is [header t1, a, b]. A key with an empty or null list still gets its
     * header.
     */
    private fun flattenBonuses(
        items: List<Map<String, List<BonusInfo>>>,
        divisionType: Int,
    ): List<BonusInfo> {
        val result = ArrayList<BonusInfo>()
        for (map in items) {
            for ((key, value) in map) {
                // With no attached view, the empty fallback list means the header is always added.
                if (1 == divisionType || !hasBonusOn(mvpView?.getBonusKeys() ?: ArrayList(), key)) {
                    result.add(BonusInfo(1, key))
                }
                if (ListUtil.isEmpty(value)) continue
                result.addAll(value)
            }
        }
        return result
    }

    /**
     * True when any header entry (itemType 1) has the given time; the loop does not stop at the
     * first match.
     */
    private fun hasBonusOn(data: List<BonusInfo>, date: String): Boolean {
        var flag = false
        if (ListUtil.isNotEmpty(data)) {
            for (bonusInfo in data) {
                if (1 == bonusInfo.itemType && bonusInfo.time == date) flag = true
            }
        }
        return flag
    }

    fun bindInvitationCode(code: String) {
        repository.bindCode(code, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, data: Any?) {
                mvpView?.run {
                    dismissDialog()
                    toast(this@InvitationPresenter.getString(R.string.check_invitation_code))
                    // A bound code closes the code dialog; a refused one is cleared for another try.
                    setLoadingVisible(true)
                }
            }

            // On failure the loading indicator is turned off, where success turns it on.
            override fun onFailure(code: Int, message: String?) {
                mvpView?.run {
                    toast(message)
                    dismissDialog()
                    setLoadingVisible(false)
                }
            }
        })
    }

    fun loadInvitationInfo() {
        repository.fetchInvitationInfo(object : HttpRequestCallBack<InvitationInfo>() {
            override fun onSuccess(message: String?, data: InvitationInfo?) {
                mvpView?.run {
                    dismissDialog()
                    showInvitationInfo(data)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                mvpView?.run {
                    dismissDialog()
                    toast(message)
                }
            }
        })
    }

    fun loadInvitedPeople(page: Int) {
        repository.fetchInvitedPeople(page, object : HttpRequestCallBack<InvitationPeopleResult>() {
            override fun onSuccess(message: String?, data: InvitationPeopleResult?) {
                mvpView?.showInvitedPeople(data)
            }

            // The failure message is dropped and the view receives showInvitedPeople(null).
            override fun onFailure(code: Int, message: String?) = onSuccess(message, null)
        })
    }

    fun loadDivisionResult(type: Int, time: String) {
        repository.fetchDivisionResult(type, time, object : HttpRequestCallBack<InvitationDivisionResult>() {
            override fun onSuccess(message: String?, data: InvitationDivisionResult?) {
                mvpView?.run {
                    val result = data
                    if (result != null) {
                        val flat = flattenBonuses(result.bonusList, type)
                        val newBonus = result.bonusNew
                        val totalBonus = result.bonusTotal
                        showBonusResult(flat, newBonus, totalBonus)
                    } else {
                        // With no data, the view gets a null list and "0" for both the new and
                        // total bonus.
                        showBonusResult(null, "0", "0")
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) = onSuccess(message, null)
        })
    }

    companion object {
        private fun createRepository(): InvitationRepository = InvitationRepository()
    }
}
