package com.caltevio.mobile.ui.me.shopping.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.caltevio.mobile.ui.me.shopping.adapter.DressUpMallItemAdapter
import com.pelridor.erban.databinding.FragmentDressUpMallBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.caltevio.mobile.presenter.shopping.DressUpPresenter
import unnamed.DressUpView

/**
 * One page of the dress-up mall: the items of one kind (argument "TYPE": 0 headwear, 1 car, 2
 * profile decoration) with the worn one marked; a tap selects and previews an item, its play
 * button plays the animation, the buy button buys (or renews) the selected one, an owned one's arrow wears it.
 */
@CreatePresenter(DressUpPresenter::class)
class DressUpMallFragment : BaseMvpFragment<DressUpView, DressUpPresenter>(), DressUpView {

    lateinit var binding: FragmentDressUpMallBinding
    var type = 0
    lateinit var itemAdapter: DressUpMallItemAdapter

    override fun getLayoutId(): Int = R.layout.fragment_dress_up_mall

    override fun onFindViews() {
        binding = FragmentDressUpMallBinding.bind(mView)
        type = arguments?.getInt("TYPE") ?: 0
        itemAdapter = DressUpMallItemAdapter(type, 1)
        binding.rvBaseList.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvBaseList.adapter = itemAdapter
    }

    override fun onSetListener() {
        binding.srlBaseRefresh.setOnRefreshListener { mvpPresenter.getDressUpData(type, false) }
        itemAdapter.setOnItemClickListener { _, _, position -> select(position) }
        itemAdapter.setOnItemChildClickListener { _, view, position ->
            val info = itemAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            if (view.id == R.id.play) {
                (activity as? DressUpMallActivity)?.playEffect(info)
            } else if (info.isPurchased || info.isPurchasedAndWear) {
                // the arrow of an owned item wears it (or takes the worn one off)
                mvpPresenter.onChangeDressUpState(type, info.getLocalItemId(type))
            } else {
                select(position)
            }
        }
        // buys the selected item, or renews it (purseType 1) when it is owned
        binding.buy.setOnClickListener {
            val info = itemAdapter.selectedInfo ?: return@setOnClickListener
            val owned = info.isPurchased || info.isPurchasedAndWear
            mvpPresenter.onPurseDressUp(type, if (owned) 1 else 0, info.getLocalItemId(type))
        }
    }

    override fun onDressUpStateChanged(dressId: Int) {
        mvpPresenter.getDressUpData(type, false)
    }

    override fun initiate() {
        mvpPresenter.getDressUpData(type, true)
    }

    fun select(position: Int) {
        val info = itemAdapter.data.getOrNull(position) ?: return
        itemAdapter.selectedPosition = position
        itemAdapter.selectedInfo = info
        itemAdapter.notifyDataSetChanged()
        binding.tvCarPrice.text = "${info.goldPrice}"
        (activity as? DressUpMallActivity)?.preview(type, info)
    }

    override fun onGetDressUpDataResult(items: MutableList<DressUpInfo>?, wornInfo: DressUpInfo?, position: Int, fromBuy: Boolean) {
        binding.srlBaseRefresh.isRefreshing = false
        itemAdapter.wearingPosition = if (position >= 0) position else -2
        itemAdapter.setNewData(items)
        // The worn item (else the first) starts selected and previewed.
        if (!items.isNullOrEmpty()) select(if (position >= 0) position else 0)
    }
}
