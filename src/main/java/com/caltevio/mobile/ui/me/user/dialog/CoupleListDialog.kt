/*
 * Shows a centered dialog listing the user's couple bindings. The list loads through
 * MinePresenter.fetchCoupleList from fetchData, onRefreshData and loadData, and results come back
 * through UserProfileView callbacks such as onMedalListLoaded. The activity-scoped
 * CpSpaceViewModel's pet config holds the current couple, and the adapter's currentCpId is
 * resynced from it when the view is created and in the callback registered on it. Item clicks open
 * a profile, ask to remove a binding or switch couple; removing and switching are refused while
 * the current couple's cpHideSwitch is true. A switch button toggles hiding through the presenter.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kyleduo.switchbutton.SwitchButton
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.adapter.CoupleListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.UserCpInfoMain
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.CacheHolder
import unnamed.ClickDispatcher
import unnamed.CollectionUtils
import unnamed.CpSpaceEvent
import unnamed.CpSpaceViewModel
import com.caltevio.mobile.base.dialog.ExplainDialog
import unnamed.ToastUtils
import unnamed.UserInfoNavigator
import unnamed.UserProfileView
import unnamed.ViewUtils

/**
 * 绑定关系列表
 */
@CreatePresenter(MinePresenter::class)
class CoupleListDialog :
    BaseMvpListStatusDialogFragment<CoupleListAdapter?, UserProfileView?, MinePresenter?>(),
    UserProfileView {
    /**
     * activityViewModels scopes this view model to the host activity, so its pet config and events
     * are shared with the activity's other screens rather than owned by the dialog.
     */
    private val viewModel by activityViewModels<CpSpaceViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_couple_list
    }

    public override fun getGravity(): Int {
        return Gravity.CENTER
    }

    public override fun isCancelableDialog(): Boolean {
        return true
    }

    public override fun getWindowAnimationStyle(): Int {
        return R.style.WindowFadeAnimationStyle
    }

    public override fun setDialogLayout(window: Window) {
        // Wrap-content in both directions makes the dialog take the size of its layout instead of
        // the window default.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    public override fun createAdapter(): BaseQuickAdapter<*, *> {
        return CoupleListAdapter()
    }

    public override fun enableLoadMore(): Boolean {
        // Paging is off, so the whole list comes from a single fetchCoupleList call.
        return false
    }

    public override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugLinearLayoutManager(mContext!!, RecyclerView.VERTICAL)
    }

    public override fun fetchData() {
        (presenterProxy!!.get()!! as MinePresenter).fetchCoupleList()
    }

    public override fun onRefreshData() {
        (presenterProxy!!.get()!! as MinePresenter).fetchCoupleList()
    }

    /**
     * Finds the adapter entry whose cpId equals uid. On the first match it passes that entry to
     * the mutable pet config, refreshes the cached user and closes the dialog; if nothing matches,
     * nothing happens.
     */
    public override fun onBirthdayUpdated(uid: String) {
        val adapterData = adapter.data
        for (info in adapterData) {
            if (info.cpId == uid) {
                viewModel.getMutablePetConfig().i(info)
                CacheHolder.refreshUser()
                dismiss()
                break
            }
        }
    }

    public override fun onMedalListLoaded(result: MutableList<UserCpInfoMain?>?) {
        recyclerView.removeAllViews()
        // handleLoadResult receives the empty-list tip and page 0; with paging off, the whole
        // result is that single page.
        handleLoadResult(getString(R.string.couple_list_empty_tips), 0, result)
        // A null result stops here, after handleLoadResult, and leaves the view model untouched.
        if (result == null) {
            return
        }
        if (result.isEmpty()) {
            // An empty list hands a placeholder from createEmpty to the pet config instead of a
            // real couple.
            val pet = UserCpInfoMain.Companion.createEmpty()
            viewModel.getMutablePetConfig().i(pet)
        } else {
            // The first couple in the list becomes the current one unless it already is
            val first = adapter.data.firstOrNull()
            // Compares the adapter's first cpId with the pet config's. For example, if the current
            // couple is "A" and the first row is "A", it returns early and skips the highlight
            // refresh and the holder loop below.
            if (first?.cpId == (viewModel.getPetConfig().d() as UserCpInfoMain?)?.cpId) {
                return
            }
            viewModel.getMutablePetConfig().i(first!!)
            // A null cpId becomes "", so the adapter always compares against a non-null string.
            adapter.currentCpId = first.cpId ?: ""
            adapter.notifyItemRangeChanged(0, adapter.data.size)
        }
        // Runs after the empty branch and after a switch, but not after the early return above.
        for (holder in adapter.holders) {
            holder!!.setIsRecyclable(false)
        }
    }

    public override fun onListenersReady() {
        adapter.setOnItemChildClickListener(this)
    }

    public override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A position outside the data makes getOrNull return null, and the click is ignored.
        val data = this.adapter.data.getOrNull(position) ?: return
        val id = view?.id
        if (id == R.id.iv_couple_avatar) {
            UserInfoNavigator.x(mContext!!, data.requireValidUid())
        } else if (id == R.id.bt_remove) {
            // While the current couple is hidden, removal shows a notice instead of the
            // confirmation.
            if ((viewModel.getPetConfig().d() as UserCpInfoMain?)?.cpHideSwitch == true) {
                ToastUtils.showNotice(
                    1,
                    getString(R.string.operation_not_allow_in_hidde_state)
                )
                return
            }
            // disBind runs only from the first of the two callbacks handed to ClickDispatcher; the
            // second does nothing.
            getDialogManager3().h(
                getString(R.string.remove_cp_title),
                getString(R.string.remove_cp_content, data.requireValidNick()),
                BasicConfig.INSTANCE.getAppContext().getResources()
                    .getString(R.string.ensure),
                BasicConfig.INSTANCE.getAppContext().getResources()
                    .getString(R.string.cancel),
                true, ClickDispatcher(
                    { (presenterProxy!!.get()!! as MinePresenter).disBind(data) },
                    { }))
        } else if (id == R.id.bt_switch) {
            if ((viewModel.getPetConfig().d() as UserCpInfoMain?)?.cpHideSwitch == true) {
                ToastUtils.showNotice(
                    1,
                    getString(R.string.operation_not_allow_in_hidde_state)
                )
                return
            }
            (presenterProxy!!.get()!! as MinePresenter).switchCouple(data.cpId ?: "")
        }
    }

    override fun onRoomCodeUpdated(uid: String, roomId: Long) {
        this.loadData()
        CacheHolder.refreshUser()
        // The emptiness check reads the adapter data as it stands right after loadData has been
        // called.
        if (CollectionUtils.s(adapter.getData())) {
            showNoData(0, getString(R.string.couple_list_empty_tips))
        }
    }

    /**
     * loadData, fetchData and onRefreshData all make the same presenter call.
     */
    override fun loadData() {
        (presenterProxy!!.get()!! as MinePresenter).fetchCoupleList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getPetConfig().e(this) {
            // A null value or cpId leaves currentCpId as "", so no row matches the current couple.
            adapter.currentCpId = (it as UserCpInfoMain?)?.cpId ?: ""
            adapter.notifyItemRangeChanged(0, adapter.data.size)
        }
        // The same sync is also applied once directly from the pet config's present value.
        adapter.currentCpId = (viewModel.getPetConfig().d() as UserCpInfoMain?)?.cpId ?: ""
        adapter.notifyItemRangeChanged(0, adapter.data.size)
        val closeView = view.findViewById<View>(R.id.iv_close)
        closeView.setOnClickListener { dismiss() }
        val tip = view.findViewById<View>(R.id.iv_question)
        ViewUtils.i(tip) {
            showExplainDialog(
                (view.findViewById<View>(R.id.content) as TextView).getText()
                    .toString()
            )
        }
        val switchButton = view.findViewById<SwitchButton>(R.id.switchButton)
        // A null couple or flag counts as off. The state is set before the listener is attached,
        // so this initial value does not call switchCoupleHidde.
        switchButton.setChecked((viewModel.getPetConfig().d() as UserCpInfoMain?)?.cpHideSwitch == true)
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            (presenterProxy!!.get()!! as MinePresenter).switchCoupleHidde(isChecked)
        }
        // Bound to the view lifecycle owner. On SWITCH_STATUS, the first item with cpHideSwitch
        // true is cleared, the list is redrawn and a notice shows; the break means at most one
        // item changes.
        viewModel.getEvent().e(getViewLifecycleOwner()) {
            if (it!!.type == CpSpaceEvent.SWITCH_STATUS) {
                val data = adapter.data
                for (info in data) {
                    if (info.cpHideSwitch == true) {
                        info.cpHideSwitch = false
                        adapter.notifyDataSetChanged()
                        ToastUtils.showNotice(
                            1,
                            getString(R.string.cancel_hidden_other)
                        )
                        break
                    }
                }
            }
        }
    }

    private fun showExplainDialog(content: String) {
        val dialog =
            ExplainDialog(getString(R.string.rule), content, false)
        val activity: FragmentActivity? = activity
        // The explain dialog is shown only while the fragment is attached to an activity.
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "ExplainDialog")
            }
        }
    }
}
