/*
 * Mutable config payload that bundles the app, user, room, language and gsp settings with an
 * optional nested game config.
 */
package com.pelridor.xchat_core.bean.game

class BSGetConfigData {
    var appId: Long = 0                 //应用标识
    /**
     * Stays null until assigned, and it is the only nullable field in this class.
     */
    var gameConfig: BSGameConfig?=null
    var appChannel: String = "" //应用渠道
    var userId : String= "" //用户ID
    var code : String= "" //调用授权
    var roomId : String= "" //房间ID
    var gameMode : String= ""
    var language : String  = "2"   //使用语言（1英文；2中文）
    var gsp  : Int= 101   //角标字段
}
