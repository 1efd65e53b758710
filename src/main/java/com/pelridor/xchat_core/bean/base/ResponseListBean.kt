/*
 * Generic holder for a nullable list of items and an integer total that defaults to zero.
 */
package com.pelridor.xchat_core.bean.base

class ResponseListBean <T>{
     val list:List<T>? = null
     val total:Int = 0
}
