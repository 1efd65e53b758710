/*
 * Bottom sheet for face effects, split into sticker, beauty and filter panels that
 * selectBeautyType switches between. Four beauty controls share one seek bar: updateBeautyLevel
 * loads the chosen control's saved level into the bar and records its view id, and drags by the
 * user save the new level back through FaceBeautySource under that id. Filter and sticker picks
 * are saved with their list positions, which initiate reads back to restore the markers. The
 * dialog sets itself as StickerFileManager's delegate and request callback, and onDestroyView
 * clears both and saves the whole configuration.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.manager.sticker.StickerFileManager
import com.pelridor.xchat_core.manager.sticker.StickerFileManagerDelegate
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.faceunity.entity.Filter
import kotlin.LazyThreadSafetyMode
import unnamed.BeautyClickListener
import unnamed.ColorUtils
import com.pelridor.erban.databinding.DialogLiveRoomFaceunityBinding
import unnamed.FaceUnityClickListener
import unnamed.FilterCatalog
import unnamed.FragmentViewBindingDelegate
import unnamed.StickerClickListener
import unnamed.RequestResultCallback
import unnamed.ViewUtils

class LiveRoomFaceUnityDialog : BaseCustomDialogFragment(), StickerFileManagerDelegate {

    companion object

    val _binding: DialogLiveRoomFaceunityBinding by FragmentViewBindingDelegate(
        DialogLiveRoomFaceunityBinding::class.java, this
    )

    /**
     * With LazyThreadSafetyMode.NONE the adapter is built without locking on first use, so it
     * should only be touched from the main thread.
     */
    val filterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FilterRecyclerAdapter(R.layout.item_faceunity_select)
    }

    val stickerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StickerRecyclerAdapter(R.layout.item_faceunity_select)
    }

    /**
     * Holds -1 until updateBeautyLevel runs, and no seek bar branch matches -1, so nothing is
     * saved before a control is chosen.
     */
    var selectedViewId = -1

    private val selectedColor: Int by lazy(LazyThreadSafetyMode.NONE) { ColorUtils.getColor(mContext, R.color.color_ffa19f9f) }
    // Both colours resolve from the dialog's context, so it must be attached when they are read.
    private val normalColor: Int by lazy(LazyThreadSafetyMode.NONE) { ColorUtils.getColor(mContext, R.color.white) }

    override fun getLayoutId(): Int = R.layout.dialog_live_room_faceunity
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindListeners() {
        // 等级调整
        _binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The level of the checked control follows the bar: 35 is saved as 0.35.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                _binding.percentText.text = "$progress%"
                // When updateBeautyLevel sets progress from code, this returns early, so loading a
                // saved level never writes it back.
                if (!fromUser) return
                val level = progress / 100.0
                // A view id that matches none of the four controls leaves every saved level
                // unchanged.
                when (selectedViewId) {
                    R.id.beauty_skin_fcb -> FaceBeautySource.saveBeautyColorLevel(level)
                    R.id.beauty_buffing_fcb -> FaceBeautySource.saveBeautyBlurLevel(level)
                    R.id.beauty_face_lift_fcb -> FaceBeautySource.saveBeautyCheekThin(level)
                    R.id.beauty_big_eyes_fcb -> FaceBeautySource.saveBeautyEnlargeEye(level)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // 美颜
        _binding.skinTab.setOnClickListener { updateBeautyLevel(0, it.id) }
        _binding.beautyTab.setOnClickListener { updateBeautyLevel(1, it.id) }
        _binding.filterTab.setOnClickListener(FaceUnityClickListener(this))
        _binding.stickerTab.setOnClickListener { updateBeautyLevel(3, it.id) }
        // tab
        _binding.stickerLabel.setOnClickListener(StickerClickListener(this))
        _binding.beautyLabel.setOnClickListener(BeautyClickListener(this))
        // Unlike the two labels above it, this one switches panels directly.
        _binding.filterLabel.setOnClickListener { selectBeautyType(BeautyType.Filter) }
        // 下载贴纸
        StickerFileManager._delegate = this
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun initiate() {
        // Removing the item animator means the full-range rebinds after each pick run no change
        // animations.
        _binding.filterList.itemAnimator = null
        _binding.filterList.adapter = filterAdapter
        filterAdapter.setOnItemClickListener { _, _, position ->
            val filter = filterAdapter.getItem(position) ?: return@setOnItemClickListener
            // The filter is saved together with its position, which readFilterPosition later
            // returns to restore the marker.
            FaceBeautySource.saveFilterConfig(filter, position)
            filterAdapter.selectedPosition = position
            // Every row is rebound, so both the old marker and the new one update.
            filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
        }
        val filterLabels = FilterCatalog.filterLabels
        val filterList = FilterCatalog.filterList
        // 滤镜列表只在第一次使用时填充
        if (filterList.isEmpty()) {
            // The three catalog arrays are read in parallel by label index, so filterKeys and
            // filterIcons need at least as many entries as filterLabels. Filling only when the
            // list is empty keeps reopened dialogs from adding duplicates.
            for (index in filterLabels.indices) {
                filterList.add(Filter(FilterCatalog.filterKeys[index], FilterCatalog.filterIcons[index], filterLabels[index]))
            }
        }
        filterAdapter.setNewData(filterList)

        _binding.stickerList.itemAnimator = null
        _binding.stickerList.adapter = stickerAdapter
        stickerAdapter.setOnItemClickListener { _, _, position ->
            val sticker = stickerAdapter.getItem(position) ?: return@setOnItemClickListener
            // The "remove" entry (id -1) clears the sticker; one not yet on disk is downloaded
            // first, and its row shows the progress.
            if (sticker.id == -1) {
                FaceBeautySource.clearSticker()
            } else if (sticker.localFilePath.isNullOrEmpty()) {
                StickerFileManager.doRequestSticker(sticker)
                return@setOnItemClickListener
            } else {
                FaceBeautySource.saveStickerConfig(sticker, position)
            }
            // Only the remove entry and stickers already on disk get this far, so a pending
            // download does not move the selection.
            stickerAdapter.selectedIndex = position
            stickerAdapter.notifyItemRangeChanged(0, stickerAdapter.itemCount)
        }
        val stickerList = DemoCache.readRoomStickerList()
        // With no cached stickers, the callback is registered before doRequestStickers runs. On
        // failure the adapter is never given data, so the sticker list stays empty.
        if (stickerList.isNullOrEmpty()) {
            StickerFileManager._requestCallbackListener = object : RequestResultCallback() {
                override fun onSuccess(result: Any?) {
                    // The loaded stickers go through bundleTransform before the adapter gets them.
                    @Suppress("UNCHECKED_CAST")
                    val stickers = result as MutableList<StickerInfo>
                    StickerFileManager.bundleTransform(stickers)
                    stickerAdapter.setNewData(stickers)
                }

                override fun onFail(code: Int, message: String?) {
                }
            }
            StickerFileManager.doRequestStickers()
        } else {
            StickerFileManager.bundleTransform(stickerList)
            stickerAdapter.setNewData(stickerList)
        }

        // The dialog always opens on the sticker panel, with the skin control checked and its
        // saved level in the bar.
        selectBeautyType(BeautyType.Sticker)
        updateBeautyLevel(0, _binding.skinTab.id)

        val tempAdapter1 = filterAdapter
        // Saved positions are applied after the filter data is set, so the rebind draws the
        // restored marker.
        tempAdapter1.selectedPosition = FaceBeautySource.readFilterPosition()
        tempAdapter1.notifyItemRangeChanged(0, tempAdapter1.itemCount)

        val tempAdapter = stickerAdapter
        // If the stickers arrive later through the callback, setNewData rebinds the rows with this
        // index already in place.
        tempAdapter.selectedIndex = FaceBeautySource.readStickerPosition()
        tempAdapter.notifyItemRangeChanged(0, tempAdapter.itemCount)
    }

    override fun applyWindowParams(window: Window) {
        // No dimming behind the sheet; it spans the full width and wraps its content in height.
        window.attributes.dimAmount = 0.0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The chosen panel's label takes normalColor and the other two take selectedColor. Exactly one
     * indicator and one panel are shown; a null indicator view is skipped.
     */
    fun selectBeautyType(type: BeautyType) {
        _binding.stickerLabel.setTextColor(if (type == BeautyType.Sticker) normalColor else selectedColor)
        _binding.beautyLabel.setTextColor(if (type == BeautyType.Beauty) normalColor else selectedColor)
        _binding.filterLabel.setTextColor(if (type == BeautyType.Filter) normalColor else selectedColor)

        _binding.stickerIndicator?.visibility = if (type == BeautyType.Sticker) View.VISIBLE else View.INVISIBLE
        _binding.beautyIndicator?.visibility = if (type == BeautyType.Beauty) View.VISIBLE else View.INVISIBLE
        _binding.filterIndicator?.visibility = if (type == BeautyType.Filter) View.VISIBLE else View.INVISIBLE

        ViewUtils.setVisible(_binding.stickerList, type == BeautyType.Sticker)
        ViewUtils.setVisible(_binding.beautyPanel, type == BeautyType.Beauty)
        ViewUtils.setVisible(_binding.filterList, type == BeautyType.Filter)
    }

    /**
     * Both shared StickerFileManager hooks are cleared before super, so the manager stops calling
     * into a view that is being destroyed. The whole configuration is saved at the same point.
     */
    override fun onDestroyView() {
        StickerFileManager.apply {
            _requestCallbackListener = null
            FaceBeautySource.saveFaceUnityConfigure()
            _delegate = null
        }

        super.onDestroyView()
    }

    override fun stickerFileManagerDelegateItemStateChanged() {
        // Download progress rows are only rebound while the sticker list is visible.
        if (_binding.stickerList.isVisible) {
            stickerAdapter.notifyItemRangeChanged(0, stickerAdapter.itemCount)
        }
    }

    /**
     * type picks which of the four controls is checked (0 to 3); viewId picks which saved level is
     * shown.
     */
    // The names this dialog gives the views of dialog_live_room_faceunity.
    private val DialogLiveRoomFaceunityBinding.seekBar get() = beautySeekBar
    private val DialogLiveRoomFaceunityBinding.percentText get() = beautyBarValueTv
    private val DialogLiveRoomFaceunityBinding.skinTab get() = beautySkinFcb
    private val DialogLiveRoomFaceunityBinding.beautyTab get() = beautyBuffingFcb
    private val DialogLiveRoomFaceunityBinding.filterTab get() = beautyFaceLiftFcb
    private val DialogLiveRoomFaceunityBinding.stickerTab get() = beautyBigEyesFcb
    private val DialogLiveRoomFaceunityBinding.stickerLabel get() = stickerTv
    private val DialogLiveRoomFaceunityBinding.beautyLabel get() = beautyTv
    private val DialogLiveRoomFaceunityBinding.filterLabel get() = filterTv
    private val DialogLiveRoomFaceunityBinding.stickerIndicator get() = stickerIv
    private val DialogLiveRoomFaceunityBinding.beautyIndicator get() = beautyIv
    private val DialogLiveRoomFaceunityBinding.filterIndicator get() = filterIv
    private val DialogLiveRoomFaceunityBinding.stickerList get() = stickerRv
    private val DialogLiveRoomFaceunityBinding.filterList get() = filterRv
    private val DialogLiveRoomFaceunityBinding.beautyPanel get() = groupBeauty

    /**
     * For example, a saved blur level of 0.7 gives 70, so the bar and the text read 70%. toInt
     * truncates, so 0.355 shows as 35. An unknown id shows 0.
     */
    fun updateBeautyLevel(type: Int, viewId: Int) {
        val beautyLevel = when (viewId) {
            R.id.beauty_skin_fcb -> FaceBeautySource.readBeautyColorLevel()
            R.id.beauty_buffing_fcb -> FaceBeautySource.readBeautyBlurLevel()
            R.id.beauty_face_lift_fcb -> FaceBeautySource.readBeautyCheekThin()
            R.id.beauty_big_eyes_fcb -> FaceBeautySource.readBeautyEnlargeEye()
            else -> 0.0
        }

        val lightLevel = (100 * beautyLevel).toInt()
        selectedViewId = viewId
        // Only the control whose index equals type is checked; the other three are cleared.
        _binding.skinTab.setCheck(type == 0)
        _binding.beautyTab.setCheck(type == 1)
        _binding.filterTab.setCheck(type == 2)
        _binding.stickerTab.setCheck(type == 3)
        _binding.percentText.text = "$lightLevel%"
        // Setting progress here calls onProgressChanged with fromUser false, which updates the
        // text but saves nothing.
        _binding.seekBar.progress = lightLevel
    }
}
