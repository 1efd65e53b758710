/*
 * Holds process-wide theme info and a lazily loaded list of room level-up configs. The theme is
 * set through updateAppThemeInfo and returned only while AppUtils reports themes enabled; the
 * level list comes from DemoCache on first lookup and is then kept.
 */
package com.pelridor.xchat_core

import android.content.Context
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelConfigBean
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.AppUtils

object AppGlobalVariable {

    private var storedAppThemeInfo: AppThemeInfo? = null
    private var roomLevelUpConfig: List<RoomLevelConfigBean>? = null

    val appThemeInfo: AppThemeInfo?
        get() = when {
            !AppUtils.isAppThemeEnabled(BasicConfig.INSTANCE.appContext) -> null
            else -> storedAppThemeInfo
        }

    /**
     * A null list from DemoCache leaves the field null, so the next call asks DemoCache again; a
     * level with no match returns null.
     */
    fun getRoomLevelUpConfig(level: Int): RoomLevelConfigBean? = (roomLevelUpConfig
            ?: DemoCache.getRoomLevelUpConfig().apply {
                roomLevelUpConfig = this
            })?.find { it.level == level }

    fun updateAppThemeInfo(appThemeInfo: AppThemeInfo) {
        storedAppThemeInfo = appThemeInfo
    }


}
