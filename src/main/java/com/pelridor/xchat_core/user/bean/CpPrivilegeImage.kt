package com.pelridor.xchat_core.user.bean

/**
 * @param order 解锁等级
 * @param imgUrl 图片url
 * */
class CpPrivilegeImage(var order:Int,var imgUrl:String)
