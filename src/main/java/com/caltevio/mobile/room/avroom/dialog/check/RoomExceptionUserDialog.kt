/*
 * Centered dialog listing the users passed in its arguments, with close and confirm buttons.
 * readArguments fills users and roomId from the bundle. initViews then gives this dialog to
 * DialogCloseClickListener and KickAllClickListener on the two buttons, and fills a divided
 * vertical list through ExceptionUserAdapter.
 */
package com.caltevio.mobile.room.avroom.dialog.check

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.DialogCloseClickListener
import unnamed.ExceptionUserAdapter
import unnamed.KickAllClickListener
import unnamed.ListDividerDecoration

/**
 * @description 异常房间用户列表弹窗
 * */
class RoomExceptionUserDialog : BaseCustomDialogFragment() {

    var adapter: ExceptionUserAdapter? = null
    /**
     * Stays 0 when there are no arguments or no bundle_room_id, since getLong defaults to 0.
     */
    var roomId: Long = 0
    var users: ArrayList<out Parcelable>? = null

    override fun readArguments(arguments: Bundle?) {
        arguments?.let {
            users = it.getParcelableArrayList<Parcelable>("bundle_users")
            roomId = it.getLong("bundle_room_id")
        }
    }

    override fun initViews(contentView: View?) {
        // With no users there is nothing to list, so the dialog asks to close.
        if (users.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        }
        contentView?.apply {
            findViewById<View>(R.id.iv_close).setOnClickListener(DialogCloseClickListener(this@RoomExceptionUserDialog))
            findViewById<View>(R.id.bt_confirm).setOnClickListener(KickAllClickListener(this@RoomExceptionUserDialog))
            findViewById<RecyclerView>(R.id.rv_user).run {
                val dialogContext = this@RoomExceptionUserDialog.context
                // Dividers are 1dp tall and indented 64dp from the left; with no context both
                // sizes fall back to 0.
                addItemDecoration(ListDividerDecoration(
                    dialogContext,
                    DividerItemDecoration.VERTICAL,
                    dialogContext?.resources?.getDimensionPixelSize(R.dimen.dp_1) ?: 0,
                    R.color.color_F6F6F6
                ).apply { leftMargin = dialogContext?.resources?.getDimensionPixelSize(R.dimen.dp_64) ?: 0 })
                layoutManager = LinearLayoutManager(dialogContext)
                // Inside run, a bare adapter is the RecyclerView's own property, so the qualified
                // this copies the new adapter into the dialog's field.
                adapter = ExceptionUserAdapter(R.layout.item_room_exception_user).also {
                    this@RoomExceptionUserDialog.adapter = it
                }
                // users was read as ArrayList<out Parcelable> and is cast to a mutable list for
                // setNewData; a null list is passed as null.
                this@RoomExceptionUserDialog.adapter?.setNewData(users as MutableList<Parcelable>?)
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.layout_dialog_room_exception_user

    override fun getGravity(): Int = android.view.Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

}
