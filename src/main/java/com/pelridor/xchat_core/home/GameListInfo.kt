package com.pelridor.xchat_core.home

import java.io.Serializable

/** A game the live permission info offers: its icon, and whether it is the chosen one. */
class GameListInfo : Serializable {
    var icon: String? = null
    var isSelected: Boolean = false
}
