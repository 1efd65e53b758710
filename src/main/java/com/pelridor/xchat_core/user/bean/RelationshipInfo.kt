/*
 * Serializable wrapper around a nullable, mutable list of relationship user entries.
 */
package com.pelridor.xchat_core.user.bean

import java.io.Serializable

class RelationshipInfo : Serializable {
    var userList: MutableList<RelationshipUserInfo>? = null
}
