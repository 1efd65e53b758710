/*
 * Adapts one shared payload object to many unrelated callback and helper interfaces, from menu
 * hover and media queries to audio recording, picture picking, encoder buffers and job scheduler
 * ids. Each method casts payload to the type it needs and forwards to it, so an instance can only
 * be used through the methods that match what it was built with. The kind value picks the payload
 * made by the one-argument constructor and the branch taken in toString, onCancel and onResult.
 * The companion adds two named kind-1 constants and static helpers that create a config holder and
 * move scheduler ids from shared preferences into a store.
 */
package unnamed

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.ContentInfo
import android.view.MenuItem
import android.view.textclassifier.TextClassifier
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.work.impl.WorkDatabase
import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver
import com.qualerix.library_utils.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpTakePhotoActivity
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.caltevio.mobile.ui.me.wallet.activity.BinderPhoneActivity
import com.caltevio.mobile.view.match.AutoMatchRecordView
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

class MultiTypeHolder(
    payload: Any?,
    @JvmField val kind: Int,
) : ContentQuery,
    MenuCallback,
    OnExternalPreviewEventListener,
    OnResultCallbackListener<LocalMedia>,
    GameRageListener,
    StartListener,
    IAudioRecordCallback,
    PageChangeListener,
    SendCodeListener,
    SeamlessLoginListener,
    StopListener,
    ResponseCallback,
    ConfigProvider,
    IntentBuilder,
    FutureResultCallback,
    MenuHoverListener {

    /**
     * Every method reads this field, and its runtime type must match the cast that method makes,
     * otherwise a ClassCastException is thrown.
     */
    @JvmField
    var payload: Any? = payload

    /**
     * Picks a fresh payload from kind: 16 gets a new MutableConfig, 23 an empty HashMap for
     * putAllValues, 29 a bare Any, and any other kind leaves payload null.
     */
    constructor(kind: Int) : this(
        when (kind) {
            16 -> MutableConfig.create()
            23 -> HashMap<String, Any?>()
            29 -> Any()
            else -> null
        },
        kind
    )

    constructor(bufferUtils: EditText) : this(BufferUtils(bufferUtils), 27)

    /**
     * Starts a ContentInfo builder from the clip and source; build, setLinkUri, setExtras and
     * setFlags all act on this same builder.
     */
    constructor(clipData: ClipData, i: Int) : this(ContentInfoHelper.createBuilder(clipData, i), 21)

    override fun onStart() {}

    /**
     * Dismisses the current player, clears the reference so showGameRage makes a new one next
     * time, and resets the rage view.
     */
    override fun hideGameRage() {
        val fragment = payload as AudioRoomDetailFragment
        val pendingTask = fragment.pendingTask
        pendingTask?.dismiss()
        fragment.pendingTask = null
        fragment.binding.gameRageView.update(false, null)
    }

    override fun build(): IntentResult {
        val source: TaggedHolder2 = TaggedHolder2(
            (payload as ContentInfo.Builder).build()
        )
        return IntentResult(source)
    }

    /**
     * Removes only the callbacks posted with this menu as token, cancelling the delayed
     * HoverRunnable that onItemHoverEnter queued for the same menu.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (payload as OverflowPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun getConfig(): MutableConfig {
        throw java.lang.NullPointerException()
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun onStop() {}

    override fun showGameRage(gameRageInfo: GameRageInfo) {
        val fragment = payload as AudioRoomDetailFragment
        // Returns early when the fragment has no binding or no context, since both are needed to
        // create and show the player.
        if (fragment.binding == null || fragment.context == null) {
            return
        }

        // Creates the player lazily and reuses it on later calls until hideGameRage clears it.
        if (fragment.pendingTask == null) {
            fragment.pendingTask = AnimPlayerView(Objects.requireNonNull(fragment.requireContext()), 0)
        }
        fragment.pendingTask!!.show(fragment.binding.rageContainer, gameRageInfo)
    }

    override fun onPageSelected(i: Int) {}

    override fun onItemHoverEnter(
        menu: MenuBuilder,
        item: MenuItemImpl
    ) {
        // Clear potential pending items
        val popup = payload as OverflowPopup
        val mMenuItemHoverListener = popup.hoverHandler
        // A null token drops every pending message on the handler, not just those for this menu.
        mMenuItemHoverListener.removeCallbacksAndMessages(null)

        // Search the open sub menus for the current menu holding this item
        val items: ArrayList<ShownMenu> = popup.showingMenus
        // Identity search for the menu among the shown menus; e.g. with three menus and menu at
        // index 1, nextMenu becomes items[2], while at index 2 nextMenu stays null.
        var menuIndex = -1
        var j = 0
        val size = items.size
        while (j < size) {
            if (menu === items[j].menu) {
                menuIndex = j
                break
            }
            j++
        }
        // A menu that is not currently shown gets no hover action.
        if (menuIndex == -1) {
            return
        }
        var nextMenu: ShownMenu? = null
        val nextIndex = menuIndex + 1
        if (nextIndex < items.size) {
            nextMenu = items[nextIndex]
        }

        // Posts with menu as token, 200 ms after now, so a hover exit on the same menu can still
        // cancel it.
        mMenuItemHoverListener.postAtTime(
            HoverRunnable(0, this, nextMenu, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200
        )
    }

    override fun query(uri: Uri): Cursor? {
        // The last path segment is used as the video id; only thumbnails matching kind = 1 for
        // that id are selected, and only the _data column is returned.
        val mediaId = uri.lastPathSegment
        val selectionArgs = arrayOf(mediaId)
        val resolver = payload as ContentResolver
        return resolver.query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            DATA_PROJECTION,
            "kind = 1 AND video_id = ?",
            selectionArgs,
            null
        )
    }

    override fun onPageScrolled(i: Int, f: Float) {}

    override fun onPageScrollStateChanged(i: Int) {}

    override fun onLoginCanceled(context: Context) {}

    /**
     * Returns the stored next id and advances it inside one transaction while holding the class
     * lock, so callers on any instance are serialized.
     */
    fun nextJobSchedulerId(i: Int): Int {
        var j: Int
        synchronized(MultiTypeHolder::class.java) {
            val s: Long?
            val database = payload as WorkDatabase
            database.beginTransaction()
            try {
                s = database.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference counts as 0.
                j = s?.toInt() ?: 0
                // Wraps to 0 at Int.MAX_VALUE instead of overflowing.
                var nextId: Int = if (j == Int.MAX_VALUE) 0 else j + 1
                database.preferenceDao().insertPreference(JobKey("next_job_scheduler_id", nextId.toLong()))
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // Values outside 0..i are replaced: e.g. with i = 10, a stored 5 returns 5 and leaves
            // 6, while a stored 11 first writes 12, then the stored value is reset to 1 and 0 is
            // returned.
            j = if (j in 0..i) j else {
                // needs to be re-set.  Reset to 1.
                (payload as WorkDatabase).preferenceDao().insertPreference(JobKey("next_job_scheduler_id", 1L))
                0
            }
        }
        return j
    }

    override fun onSendCode() {
        val activity = payload as BinderPhoneActivity
        // Reads the typed phone number and asks the view model for a code using the activity's
        // selected country code.
        val number = activity.binding.phoneInput
        val phone = ValueLogHelper.textOf(number)
        activity.loginViewModel.requestCode(activity.countryCode, phone)
    }

    override fun onCancel() {
        // Kind 6 only shows a toast; every other kind only logs under the activity's cancel tag.
        when (kind) {
            6 -> {
                ToastUtils.show(
                    1,
                    BasicConfig.INSTANCE.getStringFromId(com.caltevio.mobile.R.string.call_the_call)
                )
            }

            else -> {
                val activity = payload as BaseMvpTakePhotoActivity
                LogUtil.d(BaseMvpTakePhotoActivity.cancelTag(activity), "PictureSelector onCancel")
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // A closing submenu also closes its root menu, passing false, before the callback is told
        // about the original menu.
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        (payload as MenuPresenterDelegate)
            .callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onFailure(e: Throwable) {
        (payload as EncoderImpl).handleEncodeError(
            0,
            "Unable to acquire InputBuffer.",
            e
        )
    }

    override fun onLongPressDownload(
        context: Context,
        media: LocalMedia
    ): Boolean {
        return false
    }

    override fun onPreviewDelete(position: Int) {
        // Payload is an optional position callback; when it is null, a delete does nothing here.
        val listener = payload as ((Int) -> kotlin.Unit)?
        listener?.invoke(position)
    }

    /**
     * Cancel and failure both put the view back to record state 0.
     */
    override fun onRecordCancel() {
        (payload as AutoMatchRecordView).recordState = 0
    }

    override fun onRecordFail() {
        (payload as AutoMatchRecordView).recordState = 0
    }

    override fun onRecordReachedMaxTime(i: Int) {}

    override fun onRecordReady() {}

    override fun onRecordStart(
        file: File?,
        type: RecordType?
    ) {
    }

    override fun onRecordSuccess(
        file: File?,
        millis: Long,
        type: RecordType?
    ) {
        // Integer division truncates: 999 ms gives 0 and is rejected, 1500 ms gives 1 and is
        // accepted.
        val time = millis / 1000
        val recordView = payload as AutoMatchRecordView

        if (time < 1) {
            recordView.recordState = 0
            ToastUtils.show(1, "长按开始录制")
            ToastUtils.show(1, "语音时长不能少于1秒")
        } else {
            // On success the state becomes 2, and the recorder, if any, is destroyed and dropped
            // so it is not reused.
            recordView.recordState = 2
            ToastUtils.show(1, "录制完成")
            if (recordView.audioRecorder != null) {
                recordView.audioRecorder!!.destroyAudioRecorder()
                recordView.audioRecorder = null
            }
        }
    }

    override fun onResponse(call: HttpCall, response: ResponseWrapper) {
        (payload as CompletableFutureHolder).complete(response)
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Kind 6 validates one picked picture step by step, showing a toast and returning at the
        // first failed check; other kinds hand the whole list to the activity.
        when (kind) {
            6 -> {
                if (result == null || result.isEmpty()) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(
                            R.string.picture_min_img_num,
                            1
                        )
                    )
                    return
                }
                // Only the first selected item is checked and used.
                val media = result[0]
                if (media == null) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(
                            R.string.picture_min_img_num,
                            1
                        )
                    )
                    return
                }
                // Items whose size is below 204800 are rejected before the dimension check.
                if (media.size < 204800L) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(com.caltevio.mobile.R.string.photo_size_too_small)
                    )
                    return
                }
                // Both minimums must hold, so a picture 399 wide or 599 high fails.
                if (media.width < 400 || media.height < 600) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(com.caltevio.mobile.R.string.avatar_size_400_600)
                    )
                    return
                }
                val pictureRealPath = media.availablePath
                if (pictureRealPath == null || pictureRealPath.isEmpty()) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(com.caltevio.mobile.R.string.picture_data_exception)
                    )
                    return
                }
                // The path must point to an existing file before the host callback receives it.
                val file = File(pictureRealPath)
                if (!file.exists()) {
                    ToastUtils.show(
                        1,
                        BasicConfig.INSTANCE.getStringFromId(com.caltevio.mobile.R.string.file_not_found)
                    )
                    return
                }
                val callback =
                    payload as RecommendHost
                callback.invoke(file)
            }
            else -> {
                val activity = payload as BaseMvpTakePhotoActivity
                LogUtil.d(
                    BaseMvpTakePhotoActivity.resultTag(activity),
                    "PictureSelector onResult"
                )
                // An empty selection shows a toast and skips onPicturesSelected.
                if (CollectionUtils.isEmpty(result)) {
                    ToastUtils.show(0, "Not Select!")
                    return
                }
                activity.onPicturesSelected(result)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val buffer = o as PendingInputBuffer
        val encoder = payload as EncoderImpl
        // This uptime value becomes the buffer's presentation time.
        val mEventListener = AppUtils2.uptimeUs()
        // The buffer may already be submitted or canceled, so it is checked both before and after
        // the timestamp is set, and a terminated buffer is only logged.
        if (buffer.terminated.get()) {
            SdkToggleTask.logError("The buffer is submitted or canceled.")
            return
        }
        // A negative timestamp fails the precondition and throws.
        Preconditions.checkArgument(mEventListener >= 0L)
        buffer.presentationTimeUs = mEventListener
        if (buffer.terminated.get()) {
            SdkToggleTask.logError("The buffer is submitted or canceled.")
            return
        }
        // The buffer is marked acquired and started before the termination callback is attached;
        // that callback runs on the encoder's executor, and cancelling the wrapper does not cancel
        // the buffer's termination future.
        buffer.acquired = true
        buffer.start()
        FutureUtils.addCallback(
            FutureUtils.nonCancellationPropagating(
                buffer.terminationFuture
            ), ActivityScrollListener(this, 22),
            encoder.mEncoderExecutor
        )
    }

    override fun onLoginConfirmed(context: Context) {
        val state = payload as SeamlessLoginState
        // The confirm event is broadcast locally only when both the login model and the account
        // info are present; otherwise nothing happens.
        if (state.loginModel != null && state.accountInfo != null) {
            val intent = Intent(IntentKeys.ACTION_LOGIN_FLOW)
                .putExtra(IntentKeys.EXTRA_EVENT, LoginFlowBroadcastReceiver.Event.CONFIRM_SEAMLESS_LOGIN)
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Wraps a ConfigCopier copy of the MutableConfig payload in a TaggedHolder2 tagged 14.
     */
    fun removeText(): TaggedHolder2 {
        return TaggedHolder2(
            ConfigCopier.copy(
                payload as MutableConfig
            ), 14
        )
    }

    override fun setExtras(
        extras: Bundle
    ) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun onFailure(call: HttpCall, e: Throwable) {
        (payload as CompletableFutureHolder).completeExceptionally(e)
    }

    fun flushCallbacks(time: Long) {
        val callback = payload as com.faceunity.core.model.a
        // Stores time into a_3, then removes each entry of c and invokes its value as a
        // no-argument function, and finally sets b to false.
        callback.a_3 = time

        for (entry in callback.c.entries) {
            (payload as com.faceunity.core.model.a)
                .c
                .remove(entry.key)
            (entry.value as () -> Unit).invoke()
        }
        (payload as com.faceunity.core.model.a).b = false
    }

    override fun toString(): String {
        // Kind 1 holders such as FLAT and HALF_OPENED print their String payload; other kinds use
        // the default object form.
        return when (kind) {
            1 -> {
                val name = payload as String
                name
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val delegate = payload as MenuPresenterDelegate
        // Opening the delegate's own menu returns false with no change; any other submenu records
        // its item id and returns the callback's answer, or false when there is no callback.
        if (subMenu !== delegate.menu) {
            delegate.openSubMenuId = (subMenu as SubMenuBuilder).item.itemId
            if (delegate.callback != null) {
                return delegate
                    .callback
                    ?.onOpenSubMenu(subMenu) == true
            }
        }
        return false
    }

    /**
     * Copies entries into the HashMap payload, so it needs a kind-23 holder or another HashMap
     * payload, and every key must be a String or the cast throws.
     */
    fun putAllValues(map: HashMap<*, *>) {
        for (entry: Map.Entry<*, *> in map.entries) {
            val key: String = entry.key as String
            val value: Any? = entry.value
            // Null values are kept as explicit null entries.
            if (value == null) {
                (payload as HashMap<String, Any?>)[key] = null
                continue
            }

            // Matches the exact runtime class, so boxed primitives, String and their object arrays
            // go in unchanged.
            when (value.javaClass) {
                Boolean::class.javaObjectType,
                Byte::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Float::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Array<Boolean>::class.java,
                Array<Byte>::class.java,
                Array<Int>::class.java,
                Array<Long>::class.java,
                Array<Float>::class.java,
                Array<Double>::class.java,
                Array<String>::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = value
                }

                // Primitive arrays are boxed, e.g. an IntArray [1, 2] is stored as Array<Int> [1,
                // 2].
                BooleanArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as BooleanArray).toTypedArray()
                }

                ByteArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as ByteArray).toTypedArray()
                }

                IntArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as IntArray).toTypedArray()
                }

                LongArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as LongArray).toTypedArray()
                }

                FloatArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as FloatArray).toTypedArray()
                }

                DoubleArray::class.java -> {
                    (payload as HashMap<String, Any?>)[key] = (value as DoubleArray).toTypedArray()
                }

                else -> {
                    // Any other type is reported and the method returns, so entries later in
                    // iteration order are not copied while earlier ones stay.
                    CrashLogger.reportInvalidType(
                        "Key ",
                        key,
                        " has invalid type ",
                        value.javaClass
                    )
                    return
                }
            }
        }
    }

    fun setPadding(i: Int, i1: Int, i2: Int, i3: Int) {
        // Forwards to the matching static accessor on AppCompatTextView with the payload view; the
        // setters and getters below all work the same way.
        val view = payload as AppCompatTextView
        AppCompatTextView.`access$601`(view, i, i1, i2, i3)
    }

    fun setAutoSizeTextSizes(iArr: IntArray, i: Int) {
        val appCompatTextView = payload as AppCompatTextView
        AppCompatTextView.`access$701`(appCompatTextView, iArr, i)
    }

    fun setMaxLines(i: Int) {
        val view = payload as AppCompatTextView
        AppCompatTextView.`access$801`(view, i)
    }

    fun setTextClassifier(classifier: TextClassifier) {
        val view = payload as AppCompatTextView
        AppCompatTextView.`access$901`(view, classifier)
    }

    fun getAutoSizeStepGranularity(): Int {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$001`(view)
    }

    fun getAutoSizeMinTextSize(): Int {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$101`(view)
    }

    fun getAutoSizeMaxTextSize(): Int {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$201`(view)
    }

    fun getAutoSizeTextSizes(): IntArray? {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$301`(view)
    }

    fun getMaxLines(): Int {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$401`(view)
    }

    fun getTextClassifier(): TextClassifier? {
        val view = payload as AppCompatTextView
        return AppCompatTextView.`access$501`(view)
    }

    companion object {

        /**
         * Kind 1 with a String payload, so toString returns the name.
         */
        @JvmField
        val FLAT = MultiTypeHolder("FLAT", 1)

        @JvmField
        val HALF_OPENED = MultiTypeHolder("HALF_OPENED", 1)

        /**
         * Single column requested by query.
         */
        @JvmField
        val DATA_PROJECTION = arrayOf("_data")

        @JvmStatic
        fun create(wrapped: ConfigReader): MultiTypeHolder {
            // Builds a kind-16 holder around a fresh MutableConfig and registers a ClickDispatcher
            // tied to both it and wrapped before returning it.
            val config = MultiTypeHolder(16)
            wrapped.addListener(ClickDispatcher(7, config, wrapped))
            return config
        }

        @JvmStatic
        fun backupSchedulerIds(context: Context, sqLiteOpenHelper: SchedulerIdStore) {
            val mPrefs = context.getSharedPreferences("androidx.work.util.id", 0)
            // Runs only when at least one of the two ids is in the preferences; a missing one is
            // copied as 0.
            if (mPrefs.contains("next_job_scheduler_id") || mPrefs.contains("next_alarm_manager_id")) {
                val nextJobSchedulerId = mPrefs.getInt("next_job_scheduler_id", 0)
                val nextAlarmManagerId = mPrefs.getInt("next_alarm_manager_id", 0)
                // Both ids are written and the preferences cleared inside one transaction on the
                // store.
                sqLiteOpenHelper.beginTransaction()
                try {
                    val writableDatabase = sqLiteOpenHelper
                    writableDatabase.insertPreference(
                        arrayOf<Any>("next_job_scheduler_id", nextJobSchedulerId)
                    )
                    writableDatabase.insertPreference(
                        arrayOf<Any>("next_alarm_manager_id", nextAlarmManagerId)
                    )
                    // Once cleared, a later call finds neither key and does nothing.
                    mPrefs.edit().clear().apply()
                    sqLiteOpenHelper.setTransactionSuccessful()
                } finally {
                    sqLiteOpenHelper.endTransaction()
                }
            }
        }
    }
}
