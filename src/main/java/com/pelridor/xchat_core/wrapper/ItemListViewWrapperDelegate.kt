package com.pelridor.xchat_core.wrapper

import android.view.View

/*
* Adapter委托
* */
interface ItemListViewWrapperDelegate<T> {

    /*
    * 加载数据的委托
    * @param pageNum当前页码
    * */
    open fun refreshOrLoadMore(pageNum: Int) {}

    /*
    * item点击事件
    * */
    open fun listViewControllerOnItemSelected(item: T, position: Int) {}

    /*
    * item内容点击事件
    * */
    open fun listViewControllerOnItemChildSelected(item: T, position: Int, view: View?) {}

}
