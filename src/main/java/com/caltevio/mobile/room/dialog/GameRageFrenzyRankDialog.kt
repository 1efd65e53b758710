/*
 * Shows a ranking list passed in as JSON. newInstance serializes a GameRageRankInfo into the
 * arguments, readArguments parses it back, and initViews hands its rank list to
 * GameRageRankAdapter in a vertical list; a tap on the rank image closes the dialog.
 */
package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.home.GameRageRankInfo
import unnamed.DialogRageFrenzyRankBinding
import unnamed.GameRageRankAdapter
import unnamed.JsonConverter
import unnamed.ViewBindingDelegate
import unnamed.setOnClick

class GameRageFrenzyRankDialog : BaseCustomDialogFragment() {

    companion object {
        private const val DATA_KEY = "data"

        /** The rank info goes to the dialog as JSON under the key readArguments reads. */
        @JvmStatic
        fun newInstance(info: GameRageRankInfo): GameRageFrenzyRankDialog = GameRageFrenzyRankDialog().apply {
            // Uses the same gson instance as readArguments, so the round trip restores the fields
            // that gson can serialize.
            arguments = Bundle().apply { putString(DATA_KEY, JsonConverter.gson.toJson(info)) }
        }
    }

    private var rankInfo: GameRageRankInfo? = null
    private val binding by ViewBindingDelegate(DialogRageFrenzyRankBinding::class.java)

    override fun getLayoutResId(): Int = R.layout.dialog_game_rage_frenzy_rank
    override fun isFullScreen(): Boolean = false
    override fun getDialogStyle(): Int = 0
    override fun isCancelable(): Boolean = true

    override fun readArguments(args: Bundle?) {
        // A null, empty or unparsable string leaves rankInfo null instead of throwing, since
        // runCatching turns a parse failure into null.
        val json = args?.getString(DATA_KEY)
        if (!json.isNullOrEmpty()) {
            rankInfo = runCatching {
                JsonConverter.gson.fromJson(json, GameRageRankInfo::class.java)
            }.getOrNull()
        }
    }

    override fun initViews(view: View) {
        binding.rankImage.setOnClick { dismissAllowingStateLoss() }

        binding.rankList.layoutManager = LinearLayoutManager(context)
        binding.rankList.adapter = GameRageRankAdapter(
            (rankInfo?.rankList.orEmpty())
        )
    }

    override fun configureWindow(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
