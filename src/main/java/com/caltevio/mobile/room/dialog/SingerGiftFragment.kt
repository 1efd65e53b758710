/*
 * A panel hosted inside the audio room page that lists a singer-room ranking from the server and
 * sends one fixed gift, named by client config, to the chosen row. initiate wires the close taps
 * and loads the gift's picture and price. It then posts uid, ticket and room to fetch the ranking,
 * and the response fills the adapter and restores the highlight from the companion's selectedUid.
 * Row taps move the highlight and update selectedUid; send taps hand the gift to giftSender.
 * Closing hides the parent's container and removes whatever fragment sits in it.
 */
package com.caltevio.mobile.room.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.avroom.adapter.func.SingerGiftAdapter
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.VisitorEnitity
import com.pelridor.xchat_core.bean.VisitorRecordList
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.DialogSingerRoomGiftRankBinding
import unnamed.GlideImageLoader
import unnamed.ParamsFactory
import unnamed.RoomGiftCallback
import unnamed.ServiceLocator
import unnamed.GiftActionListener
import unnamed.ViewUtils

/**
 * Shown in the parent page's fl_singer_gift_container; it listens for both row taps and
 * send-button taps on the ranking list.
 */
class SingerGiftFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /** The room page whose child it is; the framework puts it back there on restore. */
    private val roomFragment: AudioRoomDetailFragment
        get() = requireParentFragment() as AudioRoomDetailFragment

    /**
     * Bound from rootView in onFindViews; initiate, the callbacks and onItemChildClick all read
     * it, so it must be bound before any of them runs.
     */
    lateinit var binding: DialogSingerRoomGiftRankBinding
    /**
     * Resolved once in initiate from the configured gift id; it stays null when that gift is not
     * found, and then send taps do nothing.
     */
    private var selectedGift: GiftInfo? = null
    /**
     * Assigned from outside; when null, a send tap only hides the dialog area and nothing is sent.
     */
    var giftSender: RoomGiftCallback? = null
    /**
     * A selectedPosition of -1 leaves every row unhighlighted until the ranking response picks a
     * row.
     */
    private val adapter = SingerGiftAdapter(R.layout.item_singer_gift_send).apply { selectedPosition = -1 }
    // Whatever the send ends in, the panel's dialog area stays hidden.
    private val giftSendCallback = object : GiftActionListener {
        override fun onGiftSelected(pos: Int, info: GiftInfo?) {
            binding.areaDialogLayout.visibility = View.GONE
        }

        override fun onClose() {
            binding.areaDialogLayout.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_singer_room_gift_rank
    }

    override fun onFindViews() {
        binding = DialogSingerRoomGiftRankBinding.bind(rootView)
    }

    override fun initiate() {
        super.initiate()

        ViewUtils.setClickListener(binding.ivClose) {
            removeGiftFragment()
        }

        ViewUtils.setClickListener(binding.closeAreaView) {
            removeGiftFragment()
        }

        binding.rvSinger.adapter = adapter

        // Without client config or a singer gift id, initiate stops here: the close taps and
        // adapter are set, but no price is shown and no ranking is requested.
        val singerGiftId = ServiceLocator.get(IUserCore::class.java)?.clientConfigure?.singerGift ?: return
        selectedGift = ServiceLocator.get(IGiftCore::class.java)?.findGiftInfoById(singerGiftId)
        if (selectedGift != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(binding.ivGift, selectedGift?.giftUrl)
            binding.tvPrice.text = selectedGift?.goldPrice.toString()
        }
        AvRoomDataManager.get()
            .currentRoomInfo?.let { it ->
                val params = ParamsFactory.create()
                // Falls back to uid 0 when no auth core is registered.
                params["uid"] = (ServiceLocator.get<IAuthCore>(IAuthCore::class.java)?.currentUid ?: 0L).toString()
                params["ticket"] =
                    ServiceLocator.get<IAuthCore>(IAuthCore::class.java)
                        ?.ticket
                params["room"] = it.roomId.toString()

                OkHttpManager.getInstance()
                    .doPostRequest(
                        UriProvider.getSingerRoomRank(),
                        params,
                        object : MyCallBack<ServiceResult<VisitorRecordList?>>() {
                            // Failures are only logged, so the list keeps whatever it showed
                            // before, initially nothing.
                            override fun onError(e: Exception?) {
                                LogUtil.d("SingerGiftDialog onError: ", e?.message)
                            }

                            override fun onResponse(response: ServiceResult<VisitorRecordList?>?) {
                                val list = response?.data?.list
                                if (response != null && response.isSuccess && list != null) {
                                    // The rows are copied into a new list, so later adapter edits
                                    // do not touch the response's list.
                                    adapter.setNewData(ArrayList<Any>(list))
                                    if (adapter.data.isNotEmpty()) {
                                        // Example: with selectedUid 42 and rows whose uids are 7,
                                        // 42 and 9, row 1 is highlighted. If 42 is missing,
                                        // indexOfFirst gives -1, takeIf drops it, and row 0 is
                                        // used. A selectedUid of 0 also picks row 0.
                                        adapter.selectedPosition = if (selectedUid > 0) adapter.data.indexOfFirst { (it as VisitorEnitity).uid == selectedUid }.takeIf { it >= 0 } ?: 0 else 0
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        },
                    )
            }
    }

    override fun onSetListener() {
        super.onSetListener()
        // Routes child taps on rows to onItemChildClick below.
        adapter.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position outside the current data makes getOrNull return null, so the tap is ignored.
        val item = this.adapter.data.getOrNull(position) as VisitorEnitity? ?: return

        if (view.id == R.id.tv_send) {
            // Sending needs a resolved gift, a current room and a nonzero room uid; otherwise the
            // tap does nothing.
            if (selectedGift != null && AvRoomDataManager.get().currentRoomInfo != null && AvRoomDataManager.get().currentRoomInfo?.uid != 0L) {
                binding.areaDialogLayout.visibility = View.GONE
                // The recipient is the tapped row's uid. giftSendCallback hides the dialog area
                // again when the send reports a selection or a close.
                giftSender?.sendGift(
                    selectedGift!!,
                    null,
                    item.uid,
                    1,
                    0,
                    1,
                    1,
                    giftSendCallback,
                )
            }
        } else if (view.id == R.id.root) {
            // A row tap moves the highlight and stores the uid in the companion, so a later
            // panel's ranking response highlights the same user.
            this@SingerGiftFragment.adapter.selectedPosition = position
            this@SingerGiftFragment.adapter.notifyDataSetChanged()
            selectedUid = item.uid
        }
    }

    /**
     * The container is hidden first, then the fragment currently in it is removed with the bottom
     * slide animations. commitAllowingStateLoss lets this run even after the parent has saved its
     * state.
     */
    private fun removeGiftFragment() {
        roomFragment.binding.flSingerGiftContainer.visibility = View.GONE
        roomFragment.childFragmentManager.findFragmentById(R.id.fl_singer_gift_container)?.let {
            roomFragment.childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_bottom_in, R.anim.anim_bottom_out, 0, 0)
                .remove(it).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and kept for as long as the
         * class is loaded; 0 means no user was chosen.
         */
        var selectedUid = 0L
    }
}
