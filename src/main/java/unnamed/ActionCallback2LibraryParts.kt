/*
 * Holds one class that serves many unrelated jobs. Each constructor sets a kind number and a
 * target object, and each method casts target to the one type it needs. apply picks its branch by
 * kind: kind 2 calls a three-argument function, and any other kind turns a captured image packet
 * into a JPEG ImagePacket. The other methods use whatever the matching constructor stored, such as
 * a JPEG quirk holder, a file output builder, a key deque or a Facebook UI object. Build the
 * object with the constructor that stores the type a method casts to, or that cast fails with
 * ClassCastException.
 */
package unnamed

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.camera.core.internal.utils.ImageUtil
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.qualerix.androidx.international.share.FacebookSharePlatform
import com.qualerix.androidx.international.share.PlatformName
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.redpackage.RoomLuckyBagFragment
import com.caltevio.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment
import com.caltevio.mobile.room.gift.widget.PageIndicatorView
import com.caltevio.mobile.ui.login.activity.LoginActivity
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.me.user.dialog.MedalInfoDetailDialog
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity
import com.caltevio.mobile.ui.penalty.PenaltyRecordAdapter
import com.caltevio.mobile.ui.widget.minimize.MinimizeView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.PenaltyRecord
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import kotlin.jvm.functions.Function0

/**
 * Pieces of ThirdLoginResultCallback that are library internals (CameraX JPEG conversion and
 * output options, Glide's array pool keys, a ListFuture completer, Account Kit's confirmation text,
 * a GIF library path, InputContentInfo): nothing in the app calls them. Moved here unchanged; this
 * file stays out of the build.
 */
class ActionCallback2LibraryParts(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : ThrowingFunction, FutureResolver, TextSource {

    companion object {
        @JvmStatic
        fun formatLog(str: String, vararg args: Any?) {
            String.format(Locale.US, str, *args)
        }

        /**
         * Builds the result from the encoded bytes, Exif read back from those bytes, and geometry
         * taken from the packet's crop rectangle.
         */
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun encodeYuvToJpeg(input: JpegInput): ImagePacket {
            val packet = input.packet
            val image = packet.data as CapturedImage
            val cropRect = packet.cropRect
            val jpegBytes: ByteArray
            try {
                // The crop and rotation are applied while encoding. A codec failure becomes an
                // ImageCaptureException with code 1.
                jpegBytes = ImageUtil.yuvImageToJpegByteArray(image, cropRect, input.jpegQuality, packet.rotationDegrees)
            } catch (e: ImageUtil.CodecFailedException) {
                throw ImageCaptureException(1, "Failed to encode the image to JPEG.", e)
            }
            val exif: ExifData
            try {
                val stream = ByteArrayInputStream(jpegBytes)
                // The Exif comes from the newly encoded JPEG, not from the packet. An IOException
                // here becomes an ImageCaptureException with code 0.
                exif = ExifData(ExifAttributes(stream))
            } catch (e: IOException) {
                throw ImageCaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The output is the size of the crop. For a crop of (100,50)-(740,530), size is
            // 640x480 and rect is (0,0,640,480).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = packet.rotationDegrees
            val transform = packet.sensorToBufferTransform
            val normalizedRect = TransformMath.NORMALIZED_RECT
            val matrix = Matrix(transform)
            // Shifting by the crop's top-left corner maps sensor points into the cropped buffer.
            // In the example above, point (100,50) maps to (0,0).
            matrix.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            val captureResult = packet.cameraCaptureResult
            return ImagePacket(jpegBytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult)
        }
    }

    @Throws(ImageCaptureException::class)
    override fun apply(input: Any?): Any? {
        when (this.kind) {
            2 -> {
                // Kind 2 needs an array of exactly three arguments for the adapter's TriFunction.
                // Any other size is passed to ArgumentErrors.fail, and the result is null.
                val args = input as Array<*>
                val unit: Unit?
                if (args.size == 3) {
                    val adapter = this.target as TriFunctionAdapter
                    val function = adapter.function as TriFunction
                    unit = function.invoke(args[0], args[1], args[2]) as Unit
                } else {
                    ArgumentErrors.fail(args.size, "Array of size 3 expected but got ")
                    unit = null
                }
                return unit
            }

            else -> {
                val conversionInput = input as JpegInput
                val packet = conversionInput.packet
                val result: ImagePacket
                try {
                    val format = packet.format
                    // Format 35 goes through encodeYuvToJpeg. Formats 256 and 4101 are copied by
                    // buildJpegImage, and any other format throws IllegalArgumentException.
                    result = if (format != 35) {
                        if (format != 256 && format != 4101) {
                            throw IllegalArgumentException("Unexpected format: $format")
                        }
                        this.buildJpegImage(conversionInput, format)
                    } else {
                        encodeYuvToJpeg(conversionInput)
                    }
                } finally {
                    (packet.data as CapturedImage).close()
                }
                return result
            }
        }
    }

    /**
     * target must be the JpegMetadataQuirkHolder from the QuirkSet constructor (kind 6). The
     * result copies every packet field except the bytes.
     */
    fun buildJpegImage(input: JpegInput, format: Int): ImagePacket {
        val packet = input.packet
        val quirkHolder = this.target as JpegMetadataQuirkHolder
        val image = packet.data as CapturedImage
        val quirk = quirkHolder.quirk as IncorrectJpegMetadataQuirk?
        var startOffset = 0
        var jpegData: ByteArray
        // With the quirk, the whole buffer up to its capacity is copied first, and then segment
        // headers are walked from offset 2.
        if (quirk != null) {
            val buffer = image.planes[0].buffer
            val capacity: Int = buffer.capacity()
            jpegData = ByteArray(capacity)
            buffer.rewind()
            buffer.get(jpegData)
            var searchOffset = 2
            var segmentOffset = 2
            while (true) {
                // Each segment's length is the big-endian pair at +2 and +3, plus 2 for the
                // marker. A marker at offset 2 with length bytes 0x00,0x10 (16) moves the walk to
                // 20.
                if (segmentOffset + 4 <= capacity && jpegData[segmentOffset] == (-1).toByte()) {
                    if (jpegData[segmentOffset + 1] != (-38).toByte()) {
                        // Skip to the next segment until the start-of-scan marker is reached
                        segmentOffset += (((jpegData[segmentOffset + 2].toInt() and 0xff) shl 8) or
                                (jpegData[segmentOffset + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // Malformed header: look for the start-of-image marker
                    while (true) {
                        val next = searchOffset + 1
                        if (next >= capacity) {
                            startOffset = -1
                            break
                        }
                        if (jpegData[searchOffset] == (-1).toByte() && jpegData[next] == (-40).toByte()) {
                            startOffset = searchOffset
                            break
                        }
                        searchOffset = next
                    }
                    if (startOffset == -1) {
                        // No start marker found: jpegData stays the full-capacity copy.
                        break
                    }
                }
                // When the walk reaches the scan marker, startOffset is still 0, so only the bytes
                // past buffer.limit() are dropped.
                jpegData = Arrays.copyOfRange(jpegData, startOffset, buffer.limit())
                break
            }
        } else {
            // Without the quirk, all capacity bytes are copied whatever the buffer's limit.
            val buffer = image.planes[0].buffer
            jpegData = ByteArray(buffer.capacity())
            buffer.rewind()
            buffer.get(jpegData)
        }
        val exif = packet.exif
        // Throws NullPointerException when the packet carries no Exif.
        Objects.requireNonNull(exif)
        return ImagePacket(
            jpegData,
            exif,
            format,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.sensorToBufferTransform,
            packet.cameraCaptureResult,
        )
    }

    fun getJpegEndOffset(jpegData: ByteArray): Int {
        // target is the LargeJpegImageQuirk looked up by the Int constructor, for any kind other
        // than 14, 24, 25 or 26. Trimming runs only when that quirk is present and one of three
        // tests holds: a listed Samsung model, LargeJpegImageQuirk.e(), or data longer than
        // 10,000,000 bytes.
        if (this.target as LargeJpegImageQuirk? != null &&
            ((Build.BRAND.equals("Samsung", ignoreCase = true) &&
                    LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) ||
                    LargeJpegImageQuirk.e() ||
                    jpegData.size > 10000000)
        ) {
            var endOffset = -1
            var offset = 2
            while (offset + 4 <= jpegData.size && jpegData[offset] == (-1).toByte()) {
                val segmentLength = ((jpegData[offset + 2].toInt() and 0xff) shl 8) or
                        (jpegData[offset + 3].toInt() and 0xff)
                if (jpegData[offset + 1] == (-38).toByte()) {
                    // Start of scan: the image ends after the next end-of-image marker
                    var i = offset + 2
                    // From the scan marker the search moves byte by byte. An end marker at indices
                    // 5000 and 5001 gives an end offset of 5002.
                    while (i + 2 <= jpegData.size) {
                        if (jpegData[i] == (-1).toByte() && jpegData[i + 1] == (-39).toByte()) {
                            endOffset = i + 2
                            break
                        }
                        i++
                    }
                    break
                }
                offset += segmentLength + 2
            }
            // With no scan marker or no end marker, the whole array counts as image data.
            return if (endOffset != -1) endOffset else jpegData.size
        }
        return jpegData.size
    }

    fun getGifLibraryFile(context: Context): File {
        // System.mapLibraryName adds the platform's prefix and suffix. The file lives in the app's
        // private "lib" directory.
        val libraryName = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), libraryName)
    }

    /**
     * target must be the FileOutputSpecBuilder from the File constructor. Every null property name
     * is added to the message, and the spec is built only when none is missing.
     */
    fun build(): FileOutputConfig? {
        val builder = this.target as FileOutputSpecBuilder
        var missing = if (builder.fileSizeLimit == null) " fileSizeLimit" else ""
        if (builder.durationLimitMillis == null) {
            missing += " durationLimitMillis"
        }
        if (builder.file == null) {
            missing += " file"
        }
        if (missing.isEmpty()) {
            val spec = FileOutputSpec(builder.fileSizeLimit, builder.durationLimitMillis, builder.file)
            return FileOutputConfig(spec)
        }
        // If StateErrors.fail returns, the caller gets null.
        StateErrors.fail("Missing required properties:$missing")
        return null
    }

    fun obtainKey(size: Int, arrayClass: Class<*>): ArrayPoolKey {
        // target is the size-20 ArrayDeque set for kind 14. poll gives null when the deque is
        // empty, and a fresh key is then made.
        var key = (this.target as ArrayDeque<*>).poll() as ArrayPoolKey?
        if (key == null) {
            key = ArrayPoolKey(this)
        }
        // size and class are always overwritten, so a reused key keeps nothing from its last use.
        key.size = size
        key.arrayClass = arrayClass
        return key
    }

    fun applyPendingUpdate() {
        val holder = this.target as PendingValueHolder
        // The pending value is taken and cleared under the same lock, so only one caller sees it.
        // A second call finds null and does nothing.
        synchronized(holder.pendingValue) {
            val pending = holder.pendingValue.getAndSet(null) as Int?
            if (pending != null) {
                // A change is applied only when the value differs: with pending 3 and current 3,
                // the value is just cleared.
                if (pending != holder.getCurrentValue()) {
                    holder.applyChange()
                }
                return
            }
        }
    }

    private fun placeholderR() {
    }

    private fun placeholderS() {
    }

    override fun attachCompleter(completer: androidx.concurrent.futures.b): Any {
        val future = this.target as CombinedListFuture
        // A second attach on the same future fails this check, so the completer is set at most
        // once.
        Checks.checkState(
            future.completer == null,
            "The result can only set once!"
        )

        future.completer = completer

        return "ListFuture[" + this + "]"
    }

    override fun getSubmitButtonText(): String? {
        val ui = this.target as com.facebook.accountkit.ui.t
        // With ui.d null, no text is returned. Otherwise the text is chosen in this order: use-SMS
        // when fragment.i is visible, resend when the "retry" flag is true in fragment.a_3, and
        // else fragment.g.value.
        if (ui.d == null) {
            return null
        }
        val resources = ui.e.resources
        val fragment = ui.d
        val useSmsView = fragment.i
        return resources.getText(
            if (useSmsView != null && useSmsView.visibility == View.VISIBLE) R.string.com_accountkit_button_use_sms
            else if (fragment.a_3.getBoolean("retry", false)) R.string.com_accountkit_button_resend_sms
            else fragment.g.value
        ).toString()
    }

    constructor(kind: Int) : this(null, kind) {
        // Kind 24 leaves target null. The quirk lookups may also store null, which
        // getJpegEndOffset then treats as no quirk.
        when (kind) {
            14 -> target = ArrayDeque<Any>(20)
            24 -> {
            }

            25 -> target = HashSet<Any>()
            26 -> {
                target = QuirkRegistry.quirks.get(
                    ExtraCroppingQuirk::class.java
                ) as ExtraCroppingQuirk?
            }

            else -> {
                target = QuirkRegistry2.quirks.get(
                    LargeJpegImageQuirk::class.java
                ) as LargeJpegImageQuirk?
            }
        }
    }

    constructor(quirks: QuirkSet) : this(JpegMetadataQuirkHolder(quirks), 6)

    /**
     * Both limits start at 0, so build() finds nothing missing once the file is set. A null file
     * fails checkNotNull before target is assigned.
     */
    constructor(file: File) : this(null, 1) {
        val builder = FileOutputSpecBuilder()
        builder.durationLimitMillis = 0L
        builder.fileSizeLimit = 0L
        Checks.checkNotNull(file, "File can't be null.")
        this.target = builder
        builder.file = file
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(null, 9) {
        // API 25 and above gets InputContentInfoApi25. Older versions get InputContentInfoBase.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            this.target = InputContentInfoBase(contentUri, 14, description, linkUri)
        }
    }

}
