/*
 * A Kotlin object holding unrelated helpers: picture selector styling keyed on the theme mode, a
 * JSON source code built from a navigation trace, layout suppression on view groups, opening the
 * app's settings page, reading a whole Reader, and small list and number helpers.
 * buildFragmentSourceJson relies on nullIfBlankOrUnknown to treat blank or "unknown" names as
 * absent before matching them. The one piece of state that changes across calls is
 * suppressLayoutSupported. Once setLayoutSuppressed clears it, every later call below API 29 skips
 * the suppression attempt for every view group. The other methods keep no state between calls and
 * can be called in any order.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.base.theme.ThemeMode
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Method

import kotlin.math.max

import org.json.JSONObject

object NavigationUtils {
    // Below API 29 the hidden suppressLayout is tried until it turns out to be missing.
    @JvmField
    var suppressLayoutSupported = true

    @JvmField
    var reflectedMethod: Method? = null

    @JvmField
    var reflectedMethodFetched = false

    @JvmField
    val EMPTY_ARGS = arrayOfNulls<Any>(0)

    /**
     * Throws a NullPointerException and swallows it at once.
     */
    fun ignoreNullPointer() {
        try {
            throw NullPointerException()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the nearest bound when value falls outside the range, so clamp(7, 0, 5) gives 5,
     * clamp(-3, 0, 5) gives 0 and clamp(2, 0, 5) gives 2.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Builds the picture selector style for the current theme mode.
     */
    fun createPictureSelectorStyle(): PictureSelectorStyle {
        // Only ThemeMode.DARK takes the black branch; every other mode gets the white one. Each
        // call builds new style objects, and every string and color is resolved through the
        // application context from BasicConfig rather than an activity.
        return if (AppUtils.getThemeMode() == ThemeMode.DARK) {
            val selectorStyle = PictureSelectorStyle()
            // 标题栏样式
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.titleBackgroundColor = Color.BLACK
            titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
            // The dark branch uses the ps_ic_back icon and the light branch uses ps_ic_black_back,
            // so the back arrow stays visible against its title bar background.
            titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_back
            titleBarStyle.titleTextColor = Color.WHITE
            titleBarStyle.titleCancelText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_cancel)
            titleBarStyle.titleCancelTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            // The dark branch hides the title bar divider line, while the light branch at 135
            // shows it.
            titleBarStyle.setDisplayTitleBarLine(false)

            // 底部NavBar样式
            val bottomNavBarStyle = BottomNavBarStyle()
            bottomNavBarStyle.bottomNarBarBackgroundColor = Color.BLACK
            bottomNavBarStyle.bottomPreviewNormalText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview)
            bottomNavBarStyle.bottomPreviewSelectText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview_num)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomPreviewNormalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            bottomNavBarStyle.setCompleteCountTips(false)
            bottomNavBarStyle.bottomEditorTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomOriginalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)

            // 选择相册页面风格
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.adapterCameraText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_take_picture)
            selectMainStyle.statusBarColor = Color.BLACK
            selectMainStyle.navigationBarColor = Color.BLACK
            // Set to false here so status bar icons are not drawn dark on the black bar; the light
            // branch sets it to true over white.
            selectMainStyle.isDarkStatusBarBlack = false
            selectMainStyle.selectNormalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            selectMainStyle.setSelectNormalText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_please_select))
            selectMainStyle.setSelectText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_done_front_num))
            selectMainStyle.setSelectText(R.string.picture_done_front_num)
            selectMainStyle.selectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            selectMainStyle.previewSelectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.selectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.mainListBackgroundColor = Color.BLACK
            // The three sub-styles only take effect on screen once they are attached to the
            // returned PictureSelectorStyle.
            selectorStyle.titleBarStyle = titleBarStyle
            selectorStyle.bottomBarStyle = bottomNavBarStyle
            selectorStyle.selectMainStyle = selectMainStyle
            selectorStyle
        } else {
            val selectorStyle = PictureSelectorStyle()
            // 标题栏样式
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.titleBackgroundColor = Color.WHITE
            titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
            titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
            titleBarStyle.titleTextColor = Color.BLACK
            titleBarStyle.titleCancelText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_cancel)
            titleBarStyle.titleCancelTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            titleBarStyle.setDisplayTitleBarLine(true)

            // 底部NavBar样式
            val bottomNavBarStyle = BottomNavBarStyle()
            bottomNavBarStyle.bottomNarBarBackgroundColor = Color.WHITE
            bottomNavBarStyle.bottomPreviewNormalText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview)
            bottomNavBarStyle.bottomPreviewSelectText =
                BasicConfig.INSTANCE.appContext.getString(R.string.picture_preview_num)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomPreviewNormalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            bottomNavBarStyle.bottomPreviewSelectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            bottomNavBarStyle.setCompleteCountTips(false)
            bottomNavBarStyle.bottomEditorTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)
            bottomNavBarStyle.bottomOriginalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_53575e)

            // 选择相册页面风格
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.adapterCameraText = BasicConfig.INSTANCE.appContext.getString(R.string.picture_take_picture)
            selectMainStyle.statusBarColor = Color.WHITE
            selectMainStyle.navigationBarColor = Color.WHITE
            selectMainStyle.isDarkStatusBarBlack = true
            selectMainStyle.selectNormalTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.ps_color_9b)
            selectMainStyle.setSelectNormalText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_please_select))
            selectMainStyle.setSelectText(BasicConfig.INSTANCE.appContext.getString(R.string.picture_done_front_num))
            selectMainStyle.setSelectText(R.string.picture_done_front_num)
            selectMainStyle.selectTextColor =
                ContextCompat.getColor(BasicConfig.INSTANCE.appContext, R.color.color_9a44fd)
            selectMainStyle.previewSelectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.selectBackground = R.drawable.picture_checkbox_selector
            selectMainStyle.mainListBackgroundColor = Color.WHITE
            selectorStyle.titleBarStyle = titleBarStyle
            selectorStyle.bottomBarStyle = bottomNavBarStyle
            selectorStyle.selectMainStyle = selectMainStyle
            selectorStyle
        }
    }

    fun collectInterfaces(type: Class<*>?, out: LinkedHashSet<Class<*>>) {
        var type: Class<*>? = type
        while (type != null) {
            for (i in type.getInterfaces()) {
                if (out.add(i)) collectInterfaces(i, out)
            }
            type = type.getSuperclass()
        }
    }

    /**
     * Build fragment source json
     */
    fun buildFragmentSourceJson(navTarget: UserInfoNavTrace?): String {
        var dialog: Int
        // The !! throws NullPointerException when navTarget is null. A positive navTraceTag is
        // used as the source directly, and name matching runs only when it is zero or negative.
        var source: Int = navTarget!!.navTraceTag
        if (source <= 0) {
            val currentFragment = nullIfBlankOrUnknown(navTarget.currentFragment)
            val rootFragment = nullIfBlankOrUnknown(navTarget.rootFragment)
            // currentFragment is checked first, and rootFragment only when currentFragment is
            // blank or "unknown". Note that a named fragment that matches no case gives null here
            // and falls through to the activity check; it does not fall back to rootFragment.
            val name: Int? = when (currentFragment ?: rootFragment) {
                "HomeDiscoverFragment" -> 3
                "VideoAttentionLiveFragment" -> 5
                "AudioAttentionListFragment" -> 8
                "AudioRoomDetailFragment" -> 10
                "VideoRoomSlaveDetailFragment", "VideoMsModeSlaveFragment", "VideoMsModeMasterFragment", "VideoRoomMasterDetailFragment" -> 11
                "VideoCallOneSlaveRoomFragment", "VideoCallOneMasterRoomFragment" -> 12
                "VideoCallMultiSlaveRoomFragment", "VideoCallMultiMasterRoomFragment" -> 13
                "HotVideoRoomMasterMultiShowFragment", "HotVideoRoomSlaveMultiShowFragment" -> 14
                "RoomPageFragment" -> 9
                else -> null
            }
            if (name != null) {
                source = name
            } else {
                val name2 = nullIfBlankOrUnknown(navTarget.activity)
                // Reached only when no fragment name matched. For example, with tag 0, both
                // fragment names "unknown" and activity "FansListActivity", the source is 16. An
                // unmatched or blank activity gives -1.
                source = when (name2) {
                    "MainActivity" -> 1
                    "RoomFrameActivity" -> 9
                    "PersonalChatActivity" -> 15
                    "FansListActivity" -> 16
                    "AttentionListActivity" -> 18
                    "FriendsActivity" -> 17
                    "VideoRankListActivity", "RankingChatListActivity" -> 19
                    "RankContributeListActivity" -> 20
                    else -> -1
                }
            }
        }
        // The comparison is exact and case-sensitive. The result has the form
        // {"source":16,"dialog":-1}.
        dialog = if (nullIfBlankOrUnknown(navTarget.dialogFragment) == "UserInfoDialog") 1 else -1
        return JSONObject()
            .put("source", source)
            .put("dialog", dialog)
            .toString()
    }

    fun isNetworkMetered(cm: ConnectivityManager): Boolean {
        return cm.isActiveNetworkMetered
    }

    /**
     * Targets the package of the activity at the top of ActivityStack. NEW_TASK is added so the
     * settings screen opens in its own task.
     */
    fun openAppDetailsSettings() {
        val activity = ActivityStack.getInstance().topActivity
        val packageName = activity.getPackageName()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Returns silently when no activity can handle the intent, which keeps startActivity from
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) == null) {
            return
        }
        activity.startActivity(intent)
    }

    fun walkToRootView(
        outAttrs: EditorInfo,
        connection: InputConnection?,
        tv: TextView,
    ) {
        // Leaves at once when there is no connection or a hint text is already present. Otherwise
        // the loop below stops at the first parent that is not a View, such as the view root.
        if (connection == null || outAttrs.hintText != null) return

        // Walks up to the outermost view parent; the result is not used.
        var p = tv.getParent()
        while (p is View) p = p.getParent()
    }

    /**
     * Reads in chunks of DEFAULT_BUFFER_SIZE chars until read returns -1; a read of 0 just loops
     * again. An empty reader yields "". The reader is not closed here, so the caller keeps
     * ownership of it. Any IOException from read propagates to the caller.
     */
    @Throws(IOException::class)
    fun readAllText(reader: Reader): String {
        val out = StringWriter()
        val buffer = CharArray(DEFAULT_BUFFER_SIZE)
        var n = reader.read(buffer)
        while (n >= 0) {
            out.write(buffer, 0, n)
            n = reader.read(buffer)
        }
        return out.toString()
    }

    fun setLayoutSuppressed(group: ViewGroup, suppressed: Boolean) {
        // From API 29 suppressLayout is public and is called directly. Below that, the call is
        // attempted while the shared flag is still true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppressed)
        } else if (suppressLayoutSupported) {
            try {
                group.suppressLayout(suppressed)
            } catch (e: NoSuchMethodError) {
                // The flag is never set back to true, so after one NoSuchMethodError, later calls
                // below API 29 do nothing for every group.
                suppressLayoutSupported = false
            }
        }
    }

    /**
     * null, "", "   " and "Unknown" in any letter case all give null. Any other value is returned
     * unchanged, including surrounding spaces, so " Main " does not match "Main" in
     * buildFragmentSourceJson.
     */
    fun nullIfBlankOrUnknown(value: String?): String? {
        return if (value.isNullOrBlank() || value.equals("unknown", ignoreCase = true)) {
            null
        } else {
            value
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toArrayList(flags: List<T>): ArrayList<T> {
        // When flags is already an ArrayList, the same instance is returned, so changes to the
        // result also show in the caller's list. Any other List is copied.
        return if (flags is ArrayList<*>) flags as ArrayList<T> else ArrayList<T>(flags)
    }
}
