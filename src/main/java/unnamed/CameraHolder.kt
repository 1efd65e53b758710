/*
 * Bundles many unrelated helpers into one class: the integer type set by each constructor picks
 * the behavior, and the three untyped slots obj1, obj2 and obj3 hold whatever that constructor put
 * there. Methods cast the slots to what their own case expects, and many switch on type. Calling a
 * method on an instance built for another case therefore fails with a ClassCastException or runs
 * the else branch. Some cases keep state in a slot that lasts across calls, such as per-quality
 * profile maps, a byte-array pool and a map of open streams. getInstance lazily creates one shared
 * type-0 instance holding the stream registry and byte pool.
 */
package unnamed

import android.app.Activity
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Choreographer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk
import androidx.camera.video.internal.encoder.EncodeException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.OverwritingInputMerger
import androidx.work.WorkInfo

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.gift.RoomCpGiftBannerView
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_framework.http_image.http.RequestError
import com.pelridor.xchat_framework.http_image.http.ResultInfo

import top.zibin.luban.io.BufferedInputStreamWrap

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.LinkedList
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements every listed interface at once. Which implementation is meaningful depends on type,
 * and interface methods not meant for the instance's type fall into an else branch or do nothing.
 */
class CameraHolder : ProfilesProvider, BitmapSourceReader, VideoEncoderCallback, TabTitleView, SvgaParseCallback,
    ContentInfo, ResultCallback, FutureResolver {
    /**
     * Fixed at construction; it selects the branch in every when(type) below and so decides how
     * the three slots are read.
     */
    @JvmField
    val type: Int
    /**
     * Untyped slot whose content depends on the constructor: for example a ClearScreenLayout for
     * type 5, a StreamRewinder for type 12 and a ProfilesProvider for types 8 and 22.
     */
    @JvmField
    var obj1: Any? = null
    /**
     * Second untyped slot; for example the view list for type 5, a ByteArrayPool for type 12 and a
     * ReentrantLock for type 29.
     */
    @JvmField
    var obj2: Any? = null
    /**
     * Third untyped slot; for example the per-quality cache map for types 8 and 22, a
     * ParcelFileDescriptorRewinder for type 13 and the ByteArrayLruPool for the type-0 instance.
     */
    @JvmField
    var obj3: Any? = null

    /**
     * Sets up a ClearScreenLayout (type 5): it inserts a backing view, creates the view list used
     * by addViews and registers the position and clear-event callbacks. obj3 stays null.
     */
    constructor(context: Context, layout: ClearScreenLayout?) {
        type = 5
        val clearEvent: ClearEventHandler = ClearEventHandler(this, 15)
        this.obj1 = layout
        // A full-size (-1 is MATCH_PARENT) clickable view is added at index 0, so it sits below
        // every child added later. generateViewId gives it an id unique within the app.
        val view = View(context)
        view.setLayoutParams(LinearLayout.LayoutParams(-1, -1))
        view.setClickable(true)
        view.setId(View.generateViewId())
        (this.obj1 as ClearScreenLayout?)?.addView(view, 0)
        // Receives the views passed to addViews; releaseAll clears it.
        this.obj2 = LinkedList<View>()
        (this.obj1 as ClearScreenLayout?)?.setClearSide(1)
        (this.obj1 as ClearScreenLayout?)?.setIPositionCallBack(PositionCallback(this, 13))
        (this.obj1 as ClearScreenLayout?)?.setIClearEvent(clearEvent)
    }

    private fun onSlideProgress(fraction: Float) {
    }

    private fun onSlideEnd() {
    }

    private fun onSlideStart(fraction: Float) {
    }

    private fun onSlideReset() {
    }

    /**
     * Records the latest LayoutInfo per activity and forwards it to that activity's listeners,
     * skipping the forward when the info equals the one already stored. The WeakHashMap lets an
     * activity's entry go once the activity is no longer strongly referenced.
     */
    fun notifyActivityListener(activity: Activity, info: LayoutInfo) {
        val infoMap = this.obj3 as WeakHashMap<Activity, LayoutInfo>
        val stateLock = this.obj2 as ReentrantLock
        stateLock.lock()
        try {
            // Equal info is ignored, so a repeated layout never reaches listeners twice in a row;
            // the early return still releases the lock through finally.
            if (info == infoMap[activity]) {
                return
            }
            infoMap.put(activity, info)
        } finally {
            stateLock.unlock()
        }
        // Dispatch happens after the lock is released, so a listener calling back in cannot
        // deadlock on stateLock. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners
        // may be added or removed during dispatch.
        val registry = (this.obj1 as LayoutInfoSource).registry as ListenerRegistry
        for (listener in registry.listeners as CopyOnWriteArrayList<LayoutListener>) {
            if (listener.activity != activity) {
                continue
            }
            // lastInfo is updated before accept, so a listener reading it during the callback
            // already sees the new value.
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Posts each lifecycle event at the front of the handler's queue. Any runnable from the
     * previous call is run synchronously first, so an earlier event is handled before a later one
     * even if the handler has not reached it yet.
     */
    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        val previous = this.obj3 as DispatchRunnable?
        if (previous != null) {
            previous.run()
        }
        // Only the newest runnable is kept in obj3; the handler is the one created on the
        // constructing thread.
        val m = DispatchRunnable(this.obj1 as ServiceRegistry, event)
        this.obj3 = m
        (this.obj2 as Handler).postAtFrontOfQueue(m)
    }

    /**
     * Returns a byte array to the LRU pool held in obj3. All pool state changes happen under the
     * pool's monitor, which getCachedBytes also holds.
     */
    fun putByteArray(bytes: ByteArray) {
        val pool = this.obj3 as ByteArrayLruPool
        synchronized(pool) {
            val cls = bytes.javaClass
            val adapter = pool.getAdapterFromType(cls)
            val length: Int = adapter.getArrayLength(bytes)
            val byteSize = adapter.getElementSizeInBytes() * length
            // Arrays whose byte size exceeds 2 MiB are not pooled at all. If the element size is
            // 1, an array of length 3,000,000 gives 3,000,000 > 2,097,152 and is dropped.
            if (byteSize > 2097152) { // 2 * 1024 * 1024
                return
            }
            // The key is keyed by array length and class, so later lookups match on exact length.
            val key = (pool.keyPool as ArrayKeyPool).get(length, cls) // key
            (pool.groupedMap as GroupedArrayMap).put(key, bytes) // cache put
            // Counts how many arrays of each length are pooled; getCachedBytes uses these keys to
            // find the smallest length that is at least the requested size.
            val sizes = pool.getSizesForAdapter(cls)
            val count = sizes.get(key.size) as Int?
            sizes.put(key.size, if (count != null) 1 + count.toInt() else 1)
            // The running size grows before eviction, and evictToSize then trims the pool back to
            // 4 MiB, so one put may push out older arrays.
            pool.currentSize += byteSize
            pool.evictToSize(4194304) // 4 * 1024 * 1024
        }
    }

    /**
     * Opens a content URI as a markable buffered stream and registers it under the URI's string
     * form, so later code can find it by that key. Exceptions are printed and swallowed: a null
     * uri makes uri!! throw inside the try, and the method returns null.
     */
    fun openUriStream(contentResolver: ContentResolver, uri: Uri?): BufferedInputStreamWrap? {
        var stream: BufferedInputStreamWrap? = null
        try {
            stream = BufferedInputStreamWrap(contentResolver.openInputStream(uri!!))
            var available = stream.available()
            // available() may report 0 or less when the size is unknown; the mark limit then falls
            // back to 8 MiB, so up to that many bytes can be reread after reset.
            if (available <= 0) {
                available = 8388608 // 8 * 1024 * 1024
            }
            // Marking at the start lets a reader rewind to the first byte after peeking at
            // headers.
            stream.mark(available)
            (this.obj2 as ConcurrentHashMap<String, BufferedInputStreamWrap>).put(uri.toString(), stream)
            (this.obj1 as HashSet<String>).add(uri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stream
    }

    /**
     * Same as openUriStream, but opens a file path and uses the path itself as the map and set
     * key.
     */
    fun openFileStream(path: String): BufferedInputStreamWrap? {
        var stream: BufferedInputStreamWrap? = null
        try {
            stream = BufferedInputStreamWrap(FileInputStream(path))
            var available = stream.available()
            if (available <= 0) {
                available = 8388608 // 8 * 1024 * 1024
            }
            stream.mark(available)
            (this.obj2 as ConcurrentHashMap<String, BufferedInputStreamWrap>).put(path, stream)
            (this.obj1 as HashSet<String>).add(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stream
    }

    /**
     * Decodes a bitmap from the start of the source. Type 12 resets its buffered stream to the
     * mark, and other types rewind the file descriptor, so a header probe that ran first does not
     * shift where decoding begins.
     */
    public override fun decode(options: BitmapFactory.Options?): Bitmap? {
        return when(type) {
            12 -> {
                // reset returns the stream to its marked position; this fails if more bytes were
                // read than the mark limit allows.
                val stream = (this.obj1 as StreamRewinder).bufferedStream as RecyclableBufferedInputStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> {
                val parcelFileDescriptor: ParcelFileDescriptor = (this.obj3 as ParcelFileDescriptorRewinder).rewindAndGet()
                return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options)
            }
        }
    }

    public override fun getNullValue(): Any? {
        return null
    }

    /**
     * For type 17, tints the tab title while it is being left. It calls the same blend as
     * onProgressChanged with the two colors swapped, so the two callbacks move the color in
     * opposite directions for the same fraction.
     */
    public override fun onLeaveProgress(fraction: Float) {
        when(type) {
            17 -> {
                val activity: MedalListActivity = (this.obj3 as MedalTabAdapter).activity
                val color = ColorBlender.blend(
                    ColorCompat.getColor(activity, R.color.common_indicator_adapter_title_view_selected_color_2),
                    fraction,
                    ColorCompat.getColor(activity, R.color.common_indicator_adapter_title_view_normal_color_2)
                )
                (this.obj1 as TextView).setTextColor(color)
            }
        }
    }

    public override fun setVideoListener(info: VideoEncoderInfo) {
        (this.obj3 as androidx.camera.video.g).F = info
    }

    /**
     * A quality is reported only when the wrapped provider has it and the filtered or resized
     * profile for it is non-null. This also fills the per-quality cache as a side effect.
     */
    public override fun hasResolution(quality: Int): Boolean {
        return when(type) {
            8 -> {
                return (this.obj1 as ProfilesProvider).hasResolution(quality) && getSupportedFormatInfo(quality) != null
            }
            else -> {
                return (this.obj1 as ProfilesProvider).hasResolution(quality) && getFormatInfoWithSize(quality) != null
            }
        }
    }

    /**
     * Only type 12 does anything: fixMarkLimit is applied to the shared buffered stream; other
     * types ignore reset.
     */
    public override fun reset() {
        when(this.type) {
            12 -> {
                val stream = (this.obj1 as StreamRewinder).bufferedStream as RecyclableBufferedInputStream
                stream.fixMarkLimit()
            }
        }
    }

    /**
     * Resolves the future in obj1 with null; onEncodeError is its failure counterpart on the same
     * completer.
     */
    public override fun completeFuture() {
        (this.obj1 as CallbackToFutureAdapter.Completer<Any?>).set(null)
    }

    public override fun getDescription(): ClipDescription? {
        return this.obj2 as ClipDescription?
    }

    /**
     * For type 17, tints the tab title as it becomes selected, blending between the normal and the
     * selected color by fraction.
     */
    public override fun onProgressChanged(fraction: Float) {
        when(type) {
            17 -> {
                val activity: MedalListActivity = (this.obj3 as MedalTabAdapter).activity
                val color = ColorBlender.blend(
                    ColorCompat.getColor(activity, R.color.common_indicator_adapter_title_view_normal_color_2),
                    fraction,
                    ColorCompat.getColor(activity, R.color.common_indicator_adapter_title_view_selected_color_2)
                )
                (this.obj1 as TextView).setTextColor(color)
            }
        }
    }

    /**
     * Routes one encoded video frame using the recorder in obj3, passing the recording in obj2
     * along. Each path either closes the frame or keeps it as the single cached keyframe in U. The
     * previous cached frame is closed before it is replaced, so at most one cached frame is open
     * at a time.
     */
    public override fun onVideoFrame(videoFrame: EncodedFrame) {
        val recording = this.obj2 as ActiveRecording?
        val recorder = this.obj3 as androidx.camera.video.g
        // While B is null, no frame reaches L: frames are dropped, or a keyframe is held until D
        // is called.
        if (recorder.B == null) {
            if (recorder.q) {
                CameraLogger.debug("Recorder", "Drop video data since recording is stopping.")
                videoFrame.close()
                return
            }
            // Any earlier cached keyframe is closed and cleared first, whether or not the new
            // frame is a keyframe. replaced only affects which message is logged.
            val cached = recorder.U
            var replaced = false
            if (cached != null) {
                cached.close()
                recorder.U = null
                replaced = true
            }
            if (videoFrame.isKeyFrame()) {
                recorder.U = videoFrame
                // The keyframe stays cached only while both n() and V.e() are true; otherwise D is
                // called with the recording right away, with the frame already stored in U.
                if (recorder.n() && recorder.V.e()) {
                    if (replaced) {
                        CameraLogger.debug("Recorder", "Replaced cached video keyframe with newer keyframe.")
                    } else {
                        CameraLogger.debug("Recorder", "Cached video keyframe while we wait for first audio sample before starting muxer.")
                    }
                } else {
                    CameraLogger.debug("Recorder", "Received video keyframe. Starting muxer...")
                    recorder.D(recording)
                }
            } else {
                if (replaced) {
                    CameraLogger.debug(
                        "Recorder",
                        "Dropped cached keyframe since we have new video data and have not yet received audio data."
                    )
                }
                CameraLogger.debug(
                    "Recorder",
                    "Dropped video data since muxer has not yet started and data is not a keyframe."
                )
                // For a non-keyframe, an EncoderTask with code 2 is handed to E.h before the frame
                // is closed.
                val encoder = recorder.E
                encoder.h.execute(EncoderTask(encoder, 2))
                videoFrame.close()
            }
        } else {
            // Once B is set, every frame goes to L. If L throws, the frame is still closed, any
            // close failure is attached as suppressed to the original error, and the original is
            // rethrown.
            try {
                recorder.L(videoFrame, recording)
            } catch (th2: Throwable) {
                try {
                    videoFrame.close()
                } catch (th: Throwable) {
                    th2.addSuppressed(th)
                }
                throw th2
            }
            // The frame is closed right after L returns, so L must not hold on to it.
            videoFrame.close()
        }
    }

    public override fun getUri(): Uri? {
        return this.obj1 as Uri?
    }

    /**
     * Reads EXIF-style orientation through the header parsers and returns -1 when none of them
     * finds one.
     */
    @Throws(IOException::class)
    public override fun getOrientation(): Int {
        return when(type) {
            // Type 12 shares one buffered stream, reset to its mark before parsing, and delegates
            // the parser loop to HeaderParserUtils.
            12 -> {
                val list = this.obj3 as ArrayList<HeaderParser>
                val stream = (this.obj1 as StreamRewinder).bufferedStream as RecyclableBufferedInputStream
                stream.reset()
                return HeaderParserUtils.getOrientation(list, stream, this.obj2 as ByteArrayPool)
            }
            else -> {
                // Type 13 tries each parser in list order, each on a fresh stream over the rewound
                // descriptor. The first result other than -1 wins, so the parser order sets
                // priority.
                val parsers = this.obj2 as ArrayList<HeaderParser>
                val rewinder = this.obj3 as ParcelFileDescriptorRewinder
                val pool = this.obj1 as ByteArrayPool

                for (i in parsers.indices) {
                    val parser: HeaderParser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    var orientation = -1
                    try {
                        // The descriptor is rewound before opening and again after each attempt,
                        // so every parser reads from byte 0 and the descriptor is left rewound for
                        // the next caller.
                        val parcelFileDescriptor: ParcelFileDescriptor = rewinder.rewindAndGet()
                        stream = RecyclableBufferedInputStream(FileInputStream(parcelFileDescriptor.getFileDescriptor()), pool)
                        orientation = parser.getOrientation(stream, pool)
                    } catch (th2: Throwable) {
                        // On failure the stream is released (if it was created) and the descriptor
                        // rewound before rethrowing, so the pool buffer is not kept.
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw th2
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }
    }

    /**
     * Fails the future held in obj1 with the encoder exception.
     */
    public override fun onEncodeError(e: EncodeException) {
        (this.obj1 as CallbackToFutureAdapter.Completer<Any?>).setException(e)
    }

    public override fun noOp() {

    }

    public override fun getUriValue(): Uri? {
        return this.obj3 as Uri?
    }

    /**
     * Selected-state styling. Type 17 makes the title bold at 14 sp (unit 2 is COMPLEX_UNIT_SP)
     * and shows the indicator view in obj2. Other types switch obj1's background and make the obj2
     * text white and bold.
     */
    public override fun onStart() {
        when(this.type) {
            17 -> {
                (this.obj1 as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                (this.obj2 as View).setVisibility(View.VISIBLE)
                (this.obj1 as TextView).setTextSize(2, 14f)
            }
            else -> {
                (this.obj1 as View).setBackgroundResource(R.drawable.bg_recent_indicator_selected)
                (this.obj2 as TextView).setTextColor(ColorCompat.getColor((this.obj3 as RecentTabAdapter).context, R.color.white))
                (this.obj2 as TextView).setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    /**
     * Called once SVGA parsing finishes; each case shows the parsed animation in its own view
     * setup.
     */
    public override fun onComplete(entity: SVGAVideoEntity) {
        when(this.type) {
            10 -> {
                // Type 10 applies the result only if the view's tag still equals the key in obj2
                // and the view is attached. A result arriving after the view was retagged or
                // detached is therefore ignored.
                if ((this.obj1 as SVGAImageView).tag == this.obj2 as String? && (this.obj1 as SVGAImageView).isAttachedToWindow()
                ) {
                    (this.obj1 as SVGAImageView).setVisibility(View.VISIBLE)
                    (this.obj3 as BaseViewHolder).getView<View>(R.id.iv_medal).visibility =
                        View.GONE
                    (this.obj1 as SVGAImageView).setVideoItem(entity)
                    (this.obj1 as SVGAImageView).i()
                }
            }

            26 -> {
                // Type 26 builds a dynamic entity with three image slots, "avatar1", "avatar2" and
                // "gift", wraps it in a drawable with the parsed entity and shows it in the
                // banner's svgaView.
                val bannerView: RoomCpGiftBannerView = this.obj2 as RoomCpGiftBannerView
                val binding = bannerView.binding
                val dynamicEntity = SVGADynamicEntity()
                val drawable = DynamicSvgaDrawable(entity, dynamicEntity)
                val receiveInfo: GiftReceiveInfo = this.obj1 as GiftReceiveInfo
                val url1 = receiveInfo.getAvatar()
                // A null or empty avatar URL falls back to a bundled default bitmap, so the slot
                // is never left unfilled.
                if (url1 != null && url1.length != 0) {
                    // The builder is one shared instance, so url, size and round are all set again
                    // before each build; a value from an earlier use is not carried over.
                    val urlBuilder = ImageUrlBuilder.shared
                    urlBuilder.url = receiveInfo.getAvatar()
                    urlBuilder.size(bannerView.get_imageView2())
                    urlBuilder.round(bannerView.get_roundPic())
                    SVGADynamicEntity.d(dynamicEntity, urlBuilder.build(), "avatar1")
                } else {
                    val decodeResource1 = BitmapFactory.decodeResource(
                        bannerView.getResources(),
                        R.drawable.nim_avatar_default
                    )
                    dynamicEntity.setDynamicImage(decodeResource1, "avatar1")
                }
                val url2 = receiveInfo.getTargetAvatar()
                if (url2 != null && url2.length != 0) {
                    val urlBuilder = ImageUrlBuilder.shared
                    urlBuilder.url = receiveInfo.getTargetAvatar()
                    urlBuilder.size(bannerView.get_imageView2())
                    urlBuilder.round(bannerView.get_roundPic())
                    SVGADynamicEntity.d(dynamicEntity, urlBuilder.build(), "avatar2")
                } else {
                    val decodeResource2 = BitmapFactory.decodeResource(
                        bannerView.getResources(),
                        R.drawable.icon_room_gift_all
                    )
                    dynamicEntity.setDynamicImage(decodeResource2, "avatar2")
                }
                val urlBuilder = ImageUrlBuilder.shared
                urlBuilder.url = (this.obj3 as GiftInfo).getGiftUrl()
                urlBuilder.size(bannerView.get_imageView2())
                urlBuilder.round(bannerView.get_roundPic())
                SVGADynamicEntity.d(dynamicEntity, urlBuilder.build(), "gift")
                // a() is called on the view before the new drawable is set and i() is called after
                // it.
                binding.svgaView.a()
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.i()
            }
            else -> {
                // Other types show the preview animation and hide the static image; onError does
                // the reverse.
                val binding = this.obj1 as SvgaPreviewBinding
                binding.svgaView.setVisibility(View.VISIBLE)
                val svgaView = binding.svgaView
                svgaView.setVideoItem(entity)
                svgaView.i()
                binding.imageView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Handles an SVGA parse failure; type 26 does nothing.
     */
    public override fun onError() {
        when(this.type) {
            10 -> {
                LogUtil.d("SVGAImageView loadValue", "error")
                // As in onComplete, only a view whose tag still matches obj2 is hidden and
                // released.
                if ((this.obj1 as SVGAImageView).tag == this.obj2 as String?) {
                    (this.obj1 as SVGAImageView).setVisibility(View.GONE)
                    SvgaViewHelper.release((this.obj1 as SVGAImageView))
                }
            }

            26 -> {
            }

            else -> {
                // Falls back from the animation to a static image: the svga view is hidden and its
                // animation cleared, then the URL in obj3 is loaded into the host's imageView.
                val binding = this.obj1 as SvgaPreviewBinding
                binding.svgaView.setVisibility(View.GONE)
                val svgaView = binding.svgaView
                svgaView.l()
                svgaView.clearAnimation()
                binding.imageView.setVisibility(View.VISIBLE)
                ImageLoader.load((this.obj2 as SvgaPreviewHost).binding.imageView, this.obj3 as String?)
            }
        }
    }

    /**
     * Clears e on obj3, then detaches every session callback collected in obj1 from the camera
     * info in obj2. The list is emptied afterwards, so a second failure finds nothing left to
     * remove.
     */
    public override fun onFailure(th: Throwable) {
        (this.obj3 as androidx.camera.view.a).e = null
        val callbacks: ArrayList<SessionCaptureCallback> = this.obj1 as ArrayList<SessionCaptureCallback>
        if (!callbacks.isEmpty()) {
            for (callback in callbacks) {
                (this.obj2 as CameraInfoHandleImpl).removeSessionCallback(callback)
            }
            callbacks.clear()
        }
    }

    /**
     * On success only e on obj3 is cleared; the collected callbacks stay registered.
     */
    public override fun onSuccess(result: Any?) {
        (this.obj3 as androidx.camera.view.a).e = null
    }

    /**
     * Type 8 returns profiles filtered by dynamic range, and every other type returns profiles
     * with the resolution override; both results are cached per quality.
     */
    public override fun getProfile(quality: Int): ProfilesInfo? {
        return when(type) {
            8 -> {
                return getSupportedFormatInfo(quality)
            }
            else -> {
                return getFormatInfoWithSize(quality)
            }
        }
    }

    /**
     * Detects the image type by asking each header parser in turn; it uses the same stream and
     * rewind handling as getOrientation.
     */
    @Throws(IOException::class)
    public override fun getType(): ImageType? {
        when(type) {
            12 -> {
                val list = this.obj3 as ArrayList<HeaderParser>
                val stream = (this.obj1 as StreamRewinder).bufferedStream as RecyclableBufferedInputStream
                stream.reset()
                return HeaderParserUtils.getType(list, stream, this.obj2 as ByteArrayPool)
            }
            else -> {
                val parsers = this.obj2 as ArrayList<HeaderParser>
                val rewinder = this.obj3 as ParcelFileDescriptorRewinder
                val pool = this.obj1 as ByteArrayPool
                // The first parser that reports something other than UNKNOWN decides the type;
                // UNKNOWN is returned only when every parser fails to recognize the data or the
                // list is empty.
                for (i in parsers.indices) {
                    val parser: HeaderParser = parsers[i]
                    var stream: RecyclableBufferedInputStream? = null
                    var imageType: ImageType? = null
                    try {
                        val parcelFileDescriptor: ParcelFileDescriptor = rewinder.rewindAndGet()
                        stream = RecyclableBufferedInputStream(
                            FileInputStream(
                                parcelFileDescriptor.getFileDescriptor()
                            ), pool
                        )
                        imageType = parser.getType(stream)
                    } catch (th2: Throwable) {
                        stream?.release()
                        rewinder.rewindAndGet()
                        throw th2
                    }
                    stream!!.release()
                    rewinder.rewindAndGet()
                    if (imageType != ImageType.UNKNOWN) {
                        return imageType
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * Unselected-state styling, the reverse of onStart. Type 17 goes back to normal weight at 12
     * sp and hides the indicator, keeping its layout space. Other types restore the normal
     * background, grey text and the default typeface.
     */
    public override fun onStop() {
        when(this.type) {
            17 -> {
                (this.obj1 as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                (this.obj2 as View).setVisibility(View.INVISIBLE)
                (this.obj1 as TextView).setTextSize(2, 12f)
            }
            else -> {
                (this.obj1 as View).setBackgroundResource(R.drawable.bg_recent_indicator_normal)
                (this.obj2 as TextView).setTextColor(
                    ColorCompat.getColor(
                        (this.obj3 as RecentTabAdapter).context,
                        R.color.color_DDDDDD
                    )
                )
                (this.obj2 as TextView).setTypeface(Typeface.DEFAULT)
            }
        }
    }

    /**
     * Appends views to the list in obj2, skipping ones already present, so each view appears once.
     * This does nothing after releaseAll has set obj2 to null.
     */
    fun addViews(vararg views: View) {
        val linkedList = this.obj2 as LinkedList<View>?
        if (linkedList != null) {
            for (view in views) {
                if (!linkedList.contains(view)) {
                    linkedList.add(view)
                }
            }
        }
    }

    /**
     * Builds a work request from the current id, spec and tags, and refuses expedited work that
     * has constraints other than network and storage. On success the builder switches to a fresh
     * UUID and a copied spec. A second build therefore produces a distinct request and cannot
     * change the spec of one already returned.
     */
    fun buildWorkRequest(): BuiltWorkRequest? {
        val id: UUID = this.obj2 as UUID
        val spec = this.obj3 as WorkSpecData
        val tags = this.obj1 as HashSet<String>
        val request = BuiltWorkRequest()
        request.id = id
        request.workSpec = spec
        request.tags = tags
        val constraints = spec.constraints
        // expedited work may only use network and storage constraints
        val hasUnsupportedConstraint = constraints.hasContentUriTriggers() ||
                constraints.requiresBatteryNotLow ||
                constraints.requiresCharging ||
                constraints.requiresDeviceIdle
        // On rejection null is returned and the builder is left untouched, so the caller can
        // change the constraints and build again.
        if ((this.obj3 as WorkSpecData).expedited && hasUnsupportedConstraint) {
            WorkErrors.report("Expedited jobs only support network and storage constraints")
            return null
        } else {
            // The returned request keeps the old id and spec; from here on, obj2 and obj3 refer
            // only to the builder's next request.
            obj2 = UUID.randomUUID()
            val source = (this.obj3 as WorkSpecData)
            // The copy first gets default values, and then every one of them is overwritten with
            // the source's field, so the defaults only matter for fields the source does not set.
            val copy = WorkSpecData()
            copy.state = WorkInfo.State.ENQUEUED
            copy.input = WorkData.EMPTY
            copy.output = copy.input
            copy.constraints = WorkConstraints.NONE
            copy.backoffPolicy = BackoffPolicy.EXPONENTIAL
            copy.backoffDelayDuration = 30000L
            copy.scheduleRequestedAt = -1L
            copy.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            copy.id = source.id
            copy.workerClassName = source.workerClassName
            copy.state = source.state
            copy.inputMergerClassName = source.inputMergerClassName
            // Input and output are wrapped in new WorkData objects, so editing the builder's data
            // later does not touch the returned request.
            copy.input = WorkData(source.input)
            copy.output = WorkData(source.output)
            copy.initialDelay = source.initialDelay
            copy.intervalDuration = source.intervalDuration
            copy.flexDuration = source.flexDuration
            val sourceConstraints = source.constraints
            // Constraints get their own object, so changing the builder's constraints later leaves
            // the built request as it was. The URI-trigger collection is still taken over from the
            // source object.
            val copiedConstraints = WorkConstraints(0)
            copiedConstraints.requiredNetworkType = NetworkType.NOT_REQUIRED
            copiedConstraints.triggerContentUpdateDelay = -1L
            copiedConstraints.triggerMaxContentDelay = -1L
            copiedConstraints.contentUriTriggers = UriTriggers()
            copiedConstraints.requiresCharging = sourceConstraints.requiresCharging
            copiedConstraints.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle
            copiedConstraints.requiredNetworkType = sourceConstraints.requiredNetworkType
            copiedConstraints.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow
            copiedConstraints.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow
            copiedConstraints.contentUriTriggers = sourceConstraints.contentUriTriggers
            copy.constraints = copiedConstraints
            copy.runAttemptCount = source.runAttemptCount
            copy.backoffPolicy = source.backoffPolicy
            copy.backoffDelayDuration = source.backoffDelayDuration
            copy.periodStartTime = source.periodStartTime
            copy.minimumRetentionDuration = source.minimumRetentionDuration
            copy.scheduleRequestedAt = source.scheduleRequestedAt
            copy.expedited = source.expedited
            copy.outOfQuotaPolicy = source.outOfQuotaPolicy
            obj3 = copy
            // The copy takes the new UUID as its id, matching obj2.
            copy.id = (this.obj2 as UUID).toString()
            return request
        }
    }

    /**
     * Type 18 prints "NavDeepLinkRequest{", then only the parts that are non-null, then " }". For
     * example, a uri with no action and no mime type prints NavDeepLinkRequest{ uri=... }. Other
     * types use the default Object form.
     */
    public override fun toString(): String {
        when(this.type) {
            18 -> {
                val str = this.obj2 as String?
                val str2 = this.obj3 as String?
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = this.obj1 as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                if (str != null) {
                    sb.append(" action=")
                    sb.append(str)
                }
                if (str2 != null) {
                    sb.append(" mimetype=")
                    sb.append(str2)
                }
                sb.append(" }")
                return sb.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Tears down the type-5 setup: it removes all views, unregisters both callbacks before calling
     * release on the layout, and empties the view list. Afterwards all three slots are null, so
     * only methods that check for null may still be called.
     */
    fun releaseAll() {
        if ((this.obj1 as ClearScreenLayout?) != null) {
            (this.obj1 as ClearScreenLayout).removeAllViews()
            (this.obj1 as ClearScreenLayout).setIPositionCallBack(null)
            (this.obj1 as ClearScreenLayout).setIClearEvent(null)
            (this.obj1 as ClearScreenLayout).release()
        }
        this.obj1 = null
        val linked = this.obj2 as LinkedList<*>?
        if (linked != null) {
            linked.clear()
        }
        this.obj2 = null
        this.obj3 = null
    }

    /**
     * Takes a byte array of at least size bytes from the pool, or returns null if the chosen key
     * has no cached array.
     */
    fun getCachedBytes(size: Int): ByteArray? {
        val pool = this.obj3 as ByteArrayLruPool
        val cls = ByteArray::class.java
        val bytes = synchronized(pool) {
            // ceilingKey gives the smallest pooled length that is at least size, or null if there
            // is none; with null, the exact size key is used.
            val ceilingKey = pool.getSizesForAdapter(cls).ceilingKey(size) as Int?
            var useCeiling = false
            if (ceilingKey != null) {
                // A larger array is declined only when all three parts hold. With size 1000, a
                // cached length of 10000 (more than 8000) and currentSize 3,000,000, the integer
                // division 4194304 / 3000000 is 1, below 2, so the exact 1000 key is looked up.
                // With currentSize 1,000,000 the quotient is 4 and the 10000 array is used. The
                // currentSize != 0 check keeps the division from dividing by zero.
                val currentSize = pool.currentSize
                // a larger cached array is taken when the pool is at most half full or it is at most 8 times the request
                useCeiling = !(currentSize != 0 && 4194304 / currentSize < 2 && ceilingKey > size * 8)
            }
            val keyPool = pool.keyPool as ArrayKeyPool
            // ceilingKey!! cannot throw here, because useCeiling becomes true only when ceilingKey
            // is non-null.
            pool.getForKey(if (useCeiling) keyPool.get(ceilingKey!!, cls) else keyPool.get(size, cls)) // key
        }
        return bytes as ByteArray?
    }

    /**
     * Returns the provider's profiles for a quality with only the video profiles matching the
     * dynamic range in obj2, and caches the result per quality in obj3.
     */
    fun getSupportedFormatInfo(quality: Int): ProfilesInfo? {
        val provider = this.obj1 as ProfilesProvider
        val map = this.obj3 as HashMap<Int, ProfilesInfo?>
        // containsKey is used instead of a null check, so a cached null result is served without
        // asking the provider again.
        if (map.containsKey(quality)) {
            return map.get(quality)
        } else {
            var profiles: ProfilesInfo? = null
            // When the provider lacks the quality, null is returned without caching, so every call
            // for that quality asks the provider again.
            if (provider.hasResolution(quality)) {
                val p = provider.getProfile(quality)
                val range = this.obj2 as DynamicRangeSpec
                if (p != null) {
                    val arrayList = ArrayList<VideoProfileData>()
                    for (profile in p.getVideoProfiles() as List<VideoProfileData>) {
                        if (DynamicRangeMatcher.matches(profile, range)) {
                            arrayList.add(profile)
                        }
                    }
                    // If no video profile matches the range, profiles stays null and that null is
                    // cached for the quality.
                    if (!arrayList.isEmpty()) {
                        profiles = ImmutableProfiles.create(p.getDurationSeconds(), p.getFileFormat(), p.getAudioProfiles(), arrayList)
                    }
                }
                map.put(quality, profiles)
            }
            return profiles
        }
    }

    /**
     * Links a CallbackToFutureAdapter completer to the HandlerFuture in obj3 and registers a
     * cancellation listener on the direct executor, so it runs on whichever thread cancels. The
     * returned string becomes the future's debug tag.
     */
    public override fun attachFuture(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.addCancellationListener(CancelListener(this, 18), CameraExecutors.directExecutor())
        (this.obj3 as HandlerFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (this.obj2 as Callable<*>).toString()
    }

    /**
     * Returns the provider's profiles for a quality and, when a StretchedVideoResolutionQuirk is
     * present, rewrites each video profile's width and height to a fixed size. Results, including
     * null, are cached in obj3.
     */
    fun getFormatInfoWithSize(quality: Int): ProfilesInfo? {
        val provider = this.obj1 as ProfilesProvider
        val map = this.obj3 as HashMap<Int, ProfilesInfo?>
        if (map.containsKey(quality)) {
            return map.get(quality)
        }
        var profiles: ProfilesInfo?
        if (provider.hasResolution(quality)) {
            profiles = provider.getProfile(quality)
            Objects.requireNonNull(profiles)
            // The loop stops at the first non-null quirk. If there is none, or the quality has no
            // override, size stays null and the provider's profiles are cached unchanged.
            val iterator = (this.obj2 as QuirkList).getAll(StretchedVideoResolutionQuirk::class.java).iterator()
            var size: Size?
            while (true) {
                if (!iterator.hasNext()) {
                    size = null
                    break
                }
                if ((iterator.next() as StretchedVideoResolutionQuirk?) == null) {
                    continue
                }
                // Only qualities 4, 5 and 6 have an override; for example, with the quirk present,
                // quality 5 turns every video profile into 960x720.
                size = when(quality) {
                    4 -> Size(640, 480)
                    5 -> Size(960, 720)
                    6 -> Size(1440, 1080)
                    else -> null
                }
                break
            }
            if (size == null) {
                map.put(quality, profiles)
                return profiles
            }
            // Each rebuilt profile keeps every field except width and height, so bitrate and frame
            // rate stay as the provider reported them.
            val arrayList = ArrayList<VideoProfileData>()
            for (profile in profiles!!.getVideoProfiles() as List<VideoProfileData>) {
                val width = size.width
                val height = size.height
                arrayList.add(
                    VideoProfileData(
                        profile.codec,
                        profile.mediaType,
                        profile.bitrate,
                        profile.frameRate,
                        width,
                        height,
                        profile.profile,
                        profile.bitDepth,
                        profile.chromaSubsampling,
                        profile.hdrFormat
                    )
                )
            }
            // An empty video list skips this block and falls through, so null is cached for the
            // quality.
            if (!arrayList.isEmpty()) {
                profiles = ImmutableProfiles.create(profiles.getDurationSeconds(), profiles.getFileFormat(), profiles.getAudioProfiles(), arrayList)
                map.put(quality, profiles)
                return profiles
            }
        }
        // Reached when the provider lacks the quality or the rewritten list is empty; unlike
        // getSupportedFormatInfo, the missing case is cached here too.
        profiles = null
        map.put(quality, profiles)
        return profiles
    }

    /**
     * Generic constructor that puts first, second and third into obj1, obj2 and obj3 in that
     * order.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        this.type = type
        this.obj1 = first
        this.obj2 = second
        this.obj3 = third
    }

    /**
     * Same as the four-argument constructor with the parameters in a different order.
     */
    constructor(third: Any?, first: Any?, second: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.obj3 = third
        this.obj1 = first
        this.obj2 = second
    }

    /**
     * Sets only the type and leaves all three slots null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Opens the file for reading and writing (type 9). obj1 is a buffered stream writing through
     * the same descriptor held in obj2, so its writes land in the file behind the RandomAccessFile
     * in obj3 and share its position.
     */
    @Throws(IOException::class)
    constructor(file: File) {
        type = 9
        val randomAccessFile = RandomAccessFile(file, "rw")
        this.obj3 = randomAccessFile
        this.obj2 = randomAccessFile.getFD()
        this.obj1 = BufferedOutputStream(FileOutputStream(randomAccessFile.getFD()))
    }

    /**
     * Type 20 keeps a DelayConfig of 1000 ms in obj3. Every other type, including the type 0 used
     * by getInstance, creates the stream registry, open-stream map and byte pool used by
     * openUriStream, openFileStream, putByteArray and getCachedBytes.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            20 -> {
                this.obj1 = null
                val config = DelayConfig()
                config.delayMillis = 1000
                this.obj3 = config
            }
            else -> {
                this.obj1 = HashSet<String>()
                this.obj2 = ConcurrentHashMap<String, BufferedInputStreamWrap>()
                this.obj3 = ByteArrayLruPool()
            }
        }
    }

    /**
     * Type 16: obj1 and obj2 become parallel lists built from the masks in obj3. Index i holds
     * mask i's path animation and opacity animation, so all three lists must stay the same length
     * and order.
     */
    constructor(masks: List<*>) {
        type = 16
        this.obj3 = masks
        this.obj1 = ArrayList<Any?>(masks.size)
        this.obj2 = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            (this.obj1 as ArrayList<Any?>).add((masks[i] as MaskData).maskPath.createAnimation())
            val opacity: AnimatableIntValue = (masks[i] as MaskData).opacity
            (this.obj2 as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Type 1 keeps the owner in obj1 and the position callback in obj2.
     */
    constructor(owner: CallbackOwner, callback: PositionCallback?) {
        type = 1
        this.obj1 = owner
        this.obj2 = callback
    }

    /**
     * Type 28: the no-argument Handler binds to the constructing thread's Looper, so this must be
     * built on a thread that has one. dispatchLifecycleEvent posts to that thread.
     */
    constructor(service: LifecycleService) {
        type = 28
        this.obj1 = ServiceRegistry(service)
        this.obj2 = Handler()
    }

    /**
     * Type 2 keeps the images folder in obj2 and the context and assets when the callback is a
     * view.
     */
    constructor(callback: Drawable.Callback?, imagesFolder: String?, imageAssets: HashMap<*, *>?) {
        type = 2
        this.obj2 = imagesFolder
        // Adds a trailing slash when missing, so "images" becomes "images/"; a null or empty
        // folder is kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder!![imagesFolder.length - 1] != '/') {
            this.obj2 = imagesFolder + "/"
        }
        // Without a View there is no context: obj1 stays null and obj3 gets an empty map instead
        // of the provided assets.
        if (callback !is View) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.")
            this.obj3 = HashMap<Any?, Any?>()
            this.obj1 = null
        } else {
            this.obj1 = callback.getContext()
            this.obj3 = imageAssets
        }
    }

    /**
     * Success form of type 25: result and cache info are set and obj3 is null. The error
     * constructor below fills only obj3, so the set slot tells the two forms apart.
     */
    constructor(resultInfo: ResultInfo?, cacheInfo: CacheInfo?) {
        type = 25
        this.obj1 = resultInfo
        this.obj2 = cacheInfo
        this.obj3 = null
    }

    constructor(error: RequestError?) {
        type = 25
        this.obj1 = null
        this.obj2 = null
        this.obj3 = error
    }

    /**
     * Type 8 dynamic-range filter over the provider; obj3 starts as an empty cache map.
     */
    constructor(provider: ProfilesProvider?, range: DynamicRangeSpec?) {
        type = 8
        this.obj3 = HashMap<Int, ProfilesInfo?>()
        this.obj1 = provider
        this.obj2 = range
    }

    /**
     * Type 22 resolution-quirk wrapper over the provider; obj3 starts as an empty cache map.
     */
    constructor(provider: ProfilesProvider?, quirks: QuirkList?) {
        type = 22
        this.obj3 = HashMap<Int, ProfilesInfo?>()
        this.obj1 = provider
        this.obj2 = quirks
    }

    /**
     * Type 19 work builder: a fresh UUID, a spec naming the worker class, the class name as the
     * first tag, and OverwritingInputMerger as the input merger.
     */
    constructor(workerClass: Class<*>) {
        type = 19
        val set = HashSet<String>()
        this.obj1 = set
        this.obj2 = UUID.randomUUID()
        this.obj3 = WorkSpecData((this.obj2 as UUID).toString(), workerClass.getName())
        set.add(workerClass.getName())
        (this.obj3 as WorkSpecData).inputMergerClassName = OverwritingInputMerger::class.java.getName()
    }

    /**
     * Type 12 reads a stream source: obj1 wraps the source in a StreamRewinder backed by the pool,
     * and pool is checked before it is stored.
     */
    constructor(source: SourceStream?, parsers: ArrayList<*>?, pool: ByteArrayPool?) {
        type = 12
        Checks.checkNotNull(pool, "Argument must not be null")
        this.obj2 = pool
        this.obj3 = parsers
        this.obj1 = StreamRewinder(source, pool)
    }

    /**
     * Type 13 reads a file descriptor: obj3 wraps it in a ParcelFileDescriptorRewinder, so each
     * parse can start again from byte 0.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, pool: ByteArrayPool?) {
        type = 13
        Checks.checkNotNull(pool, "Argument must not be null")
        this.obj1 = pool
        this.obj2 = parsers
        this.obj3 = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Type 3: Choreographer.getInstance needs a Looper on the calling thread. FrameTask(this, 0)
     * is created once here and kept in obj3.
     */
    constructor(frameSource: FrameSource?) {
        type = 3
        this.obj1 = frameSource
        this.obj2 = Choreographer.getInstance()
        this.obj3 = FrameTask(this, 0)
    }

    /**
     * Type 29: the lock in obj2 guards the WeakHashMap in obj3 used by notifyActivityListener.
     */
    constructor(source: LayoutInfoSource?) {
        type = 29
        this.obj1 = source
        this.obj2 = ReentrantLock()
        this.obj3 = WeakHashMap<Activity, LayoutInfo>()
    }

    /**
     * Type 4: schedules TimeoutTask(this, 17) to run after 2000 ms through the owner's d, keeping
     * what schedule returns in obj1; obj2 starts as an AtomicBoolean set to false.
     */
    constructor(requestHolder: CaptureRequestHolder) {
        type = 4
        this.obj3 = requestHolder
        this.obj2 = AtomicBoolean(false)
        this.obj1 = (requestHolder.owner as androidx.camera.camera2.internal.i).d.schedule(TimeoutTask(this, 17), 2000L, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmField
        @Volatile
        var cachedInstance: CameraHolder? = null
        @JvmField
        var secondInstance: CameraHolder? = null
        @JvmField
        val sharedState = SharedState(0)
        @JvmField
        val monitor = Any()

        /**
         * Double-checked lazy creation. The volatile read avoids locking once the instance exists,
         * and the check is repeated inside the class lock so two racing threads cannot both create
         * one.
         */
        @JvmStatic
        fun getInstance(): CameraHolder {
            val current = cachedInstance
            if (current == null) {
                return synchronized(CameraHolder::class.java) {
                    var created = cachedInstance
                    if (created == null) {
                        created = CameraHolder(0)
                        cachedInstance = created
                    }
                    created
                }
            }
            return current
        }
    }
}
