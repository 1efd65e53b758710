/*
 * Shows the audience's notice switches for a room and saves the choices. The config is read from
 * DemoCache once, then bound to the layout. Each switch click flips one flag on that same object
 * and calls refreshSettings, which recomputes the combined "all notice" state and rebinds the
 * whole layout. No state is saved until onDestroy. There, the mutated object is handed to
 * AudienceConfigManager and then written back to DemoCache.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.databinding.ActivityRoomSettingsByAudienceBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig
import com.pelridor.xchat_core.room.presenter.RoomSettingsPresenter
import com.pelridor.xchat_core.room.view.IRoomSettingView
import unnamed.LifecycleBindingDelegate

@CreatePresenter(RoomSettingsPresenter::class)
class RoomSettingsByAudienceActivity :
    BaseMvpActivity<IRoomSettingView, RoomSettingsPresenter>(),
    IRoomSettingView {

    companion object

    private val _binding: ActivityRoomSettingsByAudienceBinding by LifecycleBindingDelegate(this, R.layout.activity_room_settings_by_audience)
    /**
     * Read at most once, on the main thread. Every listener and onDestroy work on this same
     * instance, so edits made by the switches are what gets saved, not a fresh copy from the
     * cache.
     */
    private val roomConfig: AudienceRoomConfig by lazy(LazyThreadSafetyMode.NONE) {
        DemoCache.readAudienceRoomConfig()
    }

    override fun showLoading(loadingView: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        back(_binding.toolbar)

        // The first bind happens before any listener can fire. This also forces the lazy read, so
        // the config is loaded before onDestroy can touch it.
        _binding.setAudienceConfig(roomConfig)

        // Each listener follows the same pattern: invert one flag through its alias below, then
        // refresh. Skipping the refresh would leave the switch and the master state showing stale
        // values.
        _binding.layoutGlobalMute.setOnClickListener {
            roomConfig.globalMute = roomConfig.globalMute.not()
            refreshSettings()
        }
        _binding.layoutGlobalEnterMsg.setOnClickListener {
            roomConfig.globalEnterMsg = roomConfig.globalEnterMsg.not()
            refreshSettings()
        }
        _binding.layoutChatRetraction.setOnClickListener {
            roomConfig.chatRetraction = roomConfig.chatRetraction.not()
            refreshSettings()
        }
        _binding.layoutSelectColorMsg.setOnClickListener {
            roomConfig.selectColorMsg = roomConfig.selectColorMsg.not()
            refreshSettings()
        }
        _binding.layoutGlobalGiveMsg.setOnClickListener {
            roomConfig.globalGiveMsg = roomConfig.globalGiveMsg.not()
            refreshSettings()
        }
        _binding.layoutAutoGreet.setOnClickListener {
            roomConfig.autoGreet = roomConfig.autoGreet.not()
            refreshSettings()
        }
    }

    /**
     * The combined notice state is recomputed before rebinding, so it always follows the
     * individual flags that were just changed.
     */
    // The names this screen gives the switches of activity_room_settings_by_audience and the flags
    // of AudienceRoomConfig that they show.
    private val ActivityRoomSettingsByAudienceBinding.layoutGlobalMute get() = allNoticeSwitch
    /**
     * The alias names differ from the view ids. For example, layoutChatRetraction is the
     * coin-return switch and layoutAutoGreet is the gift-effect switch.
     */
    private val ActivityRoomSettingsByAudienceBinding.layoutGlobalEnterMsg get() = roomEntryInformationSwitch
    private val ActivityRoomSettingsByAudienceBinding.layoutChatRetraction get() = coinReturnNoticeSwitch
    private val ActivityRoomSettingsByAudienceBinding.layoutSelectColorMsg get() = publicScreenNewsSwitch
    private val ActivityRoomSettingsByAudienceBinding.layoutGlobalGiveMsg get() = giftAnnouncementSwitch
    private val ActivityRoomSettingsByAudienceBinding.layoutAutoGreet get() = giftEffectSwitch
    private var AudienceRoomConfig.globalMute
        get() = allNotice
        set(value) { allNoticeChanged(value) } // the master switch sets every notice
    /**
     * The five aliases from here down each write exactly one notice field and leave the others
     * alone. Only the master switch affects several fields. That is why the combined state must be
     * recomputed after any of these is toggled.
     */
    private var AudienceRoomConfig.globalEnterMsg
        get() = roomEntryInformationNotice
        set(value) { roomEntryInformationNotice = value }
    private var AudienceRoomConfig.chatRetraction
        get() = coinReturnNotice
        set(value) { coinReturnNotice = value }
    private var AudienceRoomConfig.selectColorMsg
        get() = publicScreenNewsNotice
        set(value) { publicScreenNewsNotice = value }
    private var AudienceRoomConfig.globalGiveMsg
        get() = giftAnnouncementNotice
        set(value) { giftAnnouncementNotice = value }
    private var AudienceRoomConfig.autoGreet
        get() = giftEffectNotice
        set(value) { giftEffectNotice = value }

    /**
     * This is called after every toggle in onCreate. Because it rebinds the full config, all six
     * switches redraw, not only the one that was clicked.
     */
    fun refreshSettings() {
        roomConfig.checkAllNoticeOpenState()
        _binding.setAudienceConfig(roomConfig)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy and on every exit, even if nothing was toggled. The manager
        // receives the in-memory object first, then the same object is persisted.
        AudienceConfigManager.bindRoomConfig(roomConfig)
        DemoCache.saveAudienceRoomConfig(roomConfig)
        super.onDestroy()
    }

}
