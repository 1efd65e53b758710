/*
 * Static helpers of several kinds share one companion: coroutine scope building, cancelling and
 * checks; Glide component registration and image header probing; price text whose placeholder
 * characters become icon spans; a hashed parallel-array lookup; and a few small view and string
 * helpers. formatPriceLong writes the placeholder character that buildTextWithIcons later swaps
 * for icons, so the two must agree on that character. initArrays sets up the parallel hash and
 * item arrays that binarySearchKey searches. newCoroutineScope guarantees a job in the context,
 * which cancelScope needs and isScopeActive reads.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.TransformationMethod
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import org.json.JSONObject

/**
 * The members of ActivityUtils that need library internals (Glide registry, coroutine and pool
 * internals) not in the build, moved here unchanged; this file stays excluded.
 */
abstract class ActivityUtilsLibraryParts {

    companion object {

        /**
         * Process-wide and mutable; null until something assigns it, so readers must handle null.
         */
        @JvmField
        var sCallback: UtilsCallback? = null

        /**
         * Each pool gets its own SizedPool of the given size, but all of them share the single
         * sPoolFactory instance below.
         */
        @JvmStatic
        fun createSizedPool(size: Int, converter: Converter): TaskExecutor {
            val arrayPool = SizedPool(size)
            return TaskExecutor(arrayPool, converter, sPoolFactory)
        }

        /**
         * One shared instance, also handed to every executor built by createSizedPool.
         */
        @JvmField
        val sPoolFactory = ModuleParams(9)

        @JvmField
        val sDefaultCollector = DefaultCollector()
        @JvmField
        val sTracker = Tracker()

        /**
         * A context that already holds a job is used as is; otherwise a ScopeJob with no parent is
         * added, so the resulting scope always carries a job that cancelScope can cancel.
         */
        @JvmStatic
        fun newCoroutineScope(context: CoroutineContext): CoroutineScopeImpl {
            val chained = if (context[ModuleParams.jobKey] == null) context + ScopeJob(null) else context
            return CoroutineScopeImpl(chained)
        }

        /**
         * Builds the context from a fresh job from LanguageConfig.newJob and the dispatcher held
         * by MainDispatcherHolder; each call yields an independent job, so cancelling one scope
         * leaves others running.
         */
        @JvmStatic
        fun newIoScope(): CoroutineScopeImpl {
            val job = LanguageConfig.newJob()
            val main = DispatcherProvider.main
            val context = kotlin.coroutines.e.d(MainDispatcherHolder.mainDispatcher, job)
            return CoroutineScopeImpl(context)
        }

        /**
         * Appends start time and elapsed time, comma-separated from earlier content. With
         * startTime 1000 and a clock of 1500, an empty builder becomes "T:1000,LT:500" and a
         * builder holding "a" becomes "a,T:1000,LT:500".
         */
        @JvmStatic
        fun appendTiming(builder: StringBuilder) {
            if (builder.length > 0) builder.append(",")
            val startTime = AppTiming.startTime
            builder.append("T:").append(startTime)
            builder.append(",").append("LT:").append(System.currentTimeMillis() - startTime)
        }

        /**
         * Replaces both arrays with fresh ones of equal length, so index i of hashes and items
         * always describe the same entry; any earlier contents are dropped.
         */
        @JvmStatic
        fun initArrays(container: HashedArray, size: Int) {
            container.hashes = IntArray(size)
            container.items = arrayOfNulls<Any>(size)
        }

        /**
         * Each placeholder character in the text gets its own 16dp square icon span; if the icon
         * can't be loaded the text comes back without spans, and text without placeholders comes
         * back unchanged.
         */
        @JvmStatic
        fun buildTextWithIcons(context: Context, text: String): SpannableStringBuilder {
            val result = SpannableStringBuilder(text)
            val icon = ColorUtils.getDrawable(context, R.drawable.icon_pea_small) ?: return result

            val sizePx = DensityUtils.dpToPx(16)

            val placeholder = "\uFFFC"
            var idx = result.indexOf(placeholder)

            while (idx >= 0) {
                // A new mutated copy per placeholder keeps setBounds on one span from changing the
                // shared drawable state of the others; without a constant state the same icon
                // object is reused for every span.
                val drawable = icon.constantState?.newDrawable()?.mutate() ?: icon
                drawable.setBounds(0, 0, sizePx, sizePx)
                val span = DiamondImageSpan(drawable)
                result.setSpan(span, idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching from idx + 1 moves past the span just set, so adjacent placeholders
                // each get their own icon and the loop ends when indexOf returns -1.
                idx = result.indexOf(placeholder, idx + 1)
            }

            return result
        }

        /**
         * A null view is ignored; enabling clipToOutline makes the view's drawing follow the
         * rounded outline given by the provider.
         */
        @JvmStatic
        fun setRoundedOutline(view: View?, radius: Float) {
            view ?: return
            view.clipToOutline = true
            view.outlineProvider = RoundedOutlineProvider(radius)
        }

        /**
         * Cancels through the scope's job; a scope built without a job is reported through
         * FailureUtils.stateError instead of being silently skipped.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineContextProvider, cause: CancellationException?) {
            val job = scope.coroutineContext[ModuleParams.jobKey] as CoroutineJob?
            if (job != null) {
                job.cancel(cause)
            } else {
                FailureUtils.stateError(scope, "Scope cannot be cancelled because it does not have a job: ")
            }
        }

        /**
         * Each top-level key must map to an object whose "k" holds comma-separated names and whose
         * "v" holds one value. For {"a":{"k":"x,y","v":"z"}} the list gains TagEntry("a",
         * ["x","y"], "z"). Non-object values and empty "k" are skipped, and since entries are only
         * appended, calling this twice with the same JSON adds each entry twice.
         */
        @JvmStatic
        fun parseTagsFromJson(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val item = json.optJSONObject(key) ?: continue
                val k = item.optString("k")
                val v = item.optString("v")
                if (k.isEmpty()) continue
                val entry = TagEntry(key, k.split(","), v)
                val list = TagEntry.getList()
                list.add(entry)
            }
        }

        @JvmStatic
        fun withCoroutineContext(block: Function2<*, *, *>, continuation: CoroutineContinuation): Any? {
            // The wrapper carries the caller's continuation and its context and is passed as both
            // the first and second argument to the suspend runner.
            val holder = ContinuationResumer(continuation, continuation.context)
            return StatusBarUtil.runSuspendBlock(holder, holder, block)
        }

        /**
         * Fills a new Glide registry with the built-in parsers, decoders, encoders, model loaders,
         * rewinders and transcoders, then lets library modules and the app module add their own.
         * Within one model/data pair, appended loaders and decoders follow those registered
         * earlier, so the order of the calls below decides which is tried first.
         */
        @JvmStatic
        fun registerComponents(
            glide: com.bumptech.glide.a,
            modules: List<OkHttpGlideModule>,
            appModule: AppModuleHook?
        ): GlideRegistry? {
            val bitmapPool = glide.b
            val arrayPool = glide.e
            val executor = glide.d
            val context = executor.applicationContext
            val memoryCategory = executor.experiments

            val registry = GlideRegistry()
            val defaultParser = DefaultHeaderParser()
            val parserRegistry = registry.imageHeaderParserRegistry
            // The registry's parser list is guarded by its own lock, so additions go under it.
            synchronized(parserRegistry) {
                parserRegistry.parsers.add(defaultParser)
            }

            // The EXIF parser is added only from API 27 and always after the default parser, so
            // the default one is asked first.
            if (Build.VERSION.SDK_INT >= 27) {
                val exifParser = ExifHeaderParser()
                val exifParserRegistry = registry.imageHeaderParserRegistry
                synchronized(exifParserRegistry) {
                    exifParserRegistry.parsers.add(exifParser)
                }
            }

            val resources = context.resources

            val parsers = registry.getImageHeaderParsers()
            val gifDecoder = GifBufferDecoder(context, parsers, bitmapPool, arrayPool)
            val byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.b(
                bitmapPool,
                ObjectPool(21)
            )
            val downsampler = ImageDownsampler(
                registry.getImageHeaderParsers(),
                resources.displayMetrics,
                bitmapPool,
                arrayPool
            )

            val bufferBitmapDecoder: DataDecoder
            val streamBitmapDecoder: DataDecoder

            // From API 28, and only when the map read from the executor's experiments field has
            // ViewUtils as a key, both bitmap decoders use the ImageDecoderAdapter pair; otherwise
            // both go through the shared downsampler.
            if (Build.VERSION.SDK_INT >= 28 &&
                (memoryCategory.map as Map<*, *>).containsKey(ViewUtils::class.java)
            ) {
                streamBitmapDecoder = ImageDecoderAdapter(1)
                bufferBitmapDecoder = ImageDecoderAdapter(0)
            } else {
                bufferBitmapDecoder = DownsamplerDecoder(downsampler, 0)
                streamBitmapDecoder = DecoderWrapper(2, downsampler, arrayPool)
            }

            // Animated drawable decoders for streams and buffers exist only from API 28, and they
            // are appended before the GIF decoders below.
            if (Build.VERSION.SDK_INT >= 28) {
                registry.appendDecoder(
                    "Animation",
                    InputStream::class.java,
                    Drawable::class.java,
                    DecoderAdapter(DownloadRegistry(1, parsers, arrayPool), 1)
                )
                registry.appendDecoder(
                    "Animation",
                    ByteBuffer::class.java,
                    Drawable::class.java,
                    DecoderAdapter(DownloadRegistry(1, parsers, arrayPool), 0)
                )
            }

            val resourceDrawableDecoder = DrawableResourceDecoder(context)
            val resourceLoaderUri = BitmapResourceEncoder(arrayPool)
            val format = Bitmap.CompressFormat.JPEG
            val bitmapBytesTranscoder = ObjectPool(3)
            val gifBytesTranscoder = ErrorListener2()
            val contentResolver = context.contentResolver

            registry.appendEncoder(ByteBuffer::class.java, ErrorListener2())
            registry.appendEncoder(InputStream::class.java, InputStreamEncoder(arrayPool))
            // The buffer and stream bitmap decoders chosen above are reused for the BitmapDrawable
            // decoders further down, so both paths always decode the same way.
            registry.appendDecoder("Bitmap", ByteBuffer::class.java, Bitmap::class.java, bufferBitmapDecoder)
            registry.appendDecoder("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)

            // Under Robolectric the file-descriptor bitmap decoder is not registered; the same
            // check below skips one of the rewinders.
            if (Build.FINGERPRINT != "robolectric") {
                registry.appendDecoder(
                    "Bitmap",
                    ParcelFileDescriptor::class.java,
                    Bitmap::class.java,
                    DownsamplerDecoder(downsampler, 1)
                )
            }

            registry.appendDecoder(
                "Bitmap",
                AssetFileDescriptor::class.java,
                Bitmap::class.java,
                com.bumptech.glide.load.resource.bitmap.b(bitmapPool, AssetFdInitializer())
            )
            registry.appendDecoder("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            val unitFactory = ModelLoaderFactories.identity
            registry.appendModelLoader(Bitmap::class.java, Bitmap::class.java, unitFactory)
            registry.appendDecoder("Bitmap", Bitmap::class.java, Bitmap::class.java, UnitDecoder(1))
            registry.appendResourceEncoder(Bitmap::class.java, resourceLoaderUri)
            registry.appendDecoder(
                "BitmapDrawable",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                DecoderWrapper(resources, bufferBitmapDecoder)
            )
            registry.appendDecoder(
                "BitmapDrawable",
                InputStream::class.java,
                BitmapDrawable::class.java,
                DecoderWrapper(resources, streamBitmapDecoder)
            )
            registry.appendDecoder(
                "BitmapDrawable",
                ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java,
                DecoderWrapper(resources, byteBufferBitmapDecoder)
            )
            registry.appendResourceEncoder(BitmapDrawable::class.java, DownloadRegistry(3, bitmapPool, resourceLoaderUri))
            registry.appendDecoder(
                "Animation",
                InputStream::class.java,
                AnimatedGifDrawable::class.java,
                StreamGifDecoder(parsers, gifDecoder, arrayPool)
            )
            registry.appendDecoder("Animation", ByteBuffer::class.java, AnimatedGifDrawable::class.java, gifDecoder)
            registry.appendResourceEncoder(AnimatedGifDrawable::class.java, ModuleParams(12))
            registry.appendModelLoader(GifFrameDecoder::class.java, GifFrameDecoder::class.java, unitFactory)
            registry.appendDecoder("Bitmap", GifFrameDecoder::class.java, Bitmap::class.java, DecoderAdapter(bitmapPool, 2))
            registry.appendDecoder("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.appendDecoder(
                "legacy_append", Uri::class.java, Bitmap::class.java,
                DecoderWrapper(1, resourceDrawableDecoder, bitmapPool)
            )
            registry.registerRewinder(RewinderFactory(0))
            registry.appendModelLoader(File::class.java, ByteBuffer::class.java, ModelLoaderFactories(3))
            registry.appendModelLoader(
                File::class.java, InputStream::class.java,
                FileLoaderFactory(ModuleParams(10))
            )
            registry.appendDecoder("legacy_append", File::class.java, File::class.java, UnitDecoder(0))
            registry.appendModelLoader(
                File::class.java, ParcelFileDescriptor::class.java,
                FileLoaderFactory(ErrorListener2())
            )
            registry.appendModelLoader(File::class.java, File::class.java, unitFactory)
            registry.registerRewinder(StreamRewinderFactory(arrayPool))

            if (Build.FINGERPRINT != "robolectric") {
                registry.registerRewinder(RewinderFactory(2))
            }

            val factoryUri = ContextLoaderFactory(context, 2)
            val assetFileDescriptorFactoryNoResId = ContextLoaderFactory(context, 0)
            val assetFileDescriptorFactory = ContextLoaderFactory(context, 1)

            // Each int loader is registered for both the primitive and the boxed Integer class,
            // since a resource id model may arrive as either class.
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, InputStream::class.java, factoryUri)
            registry.appendModelLoader(Int::class.javaObjectType, InputStream::class.java, factoryUri)
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, assetFileDescriptorFactoryNoResId)
            registry.appendModelLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, assetFileDescriptorFactoryNoResId)
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, Drawable::class.java, assetFileDescriptorFactory)
            registry.appendModelLoader(Int::class.javaObjectType, Drawable::class.java, assetFileDescriptorFactory)
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 7))
            registry.appendModelLoader(Uri::class.java, AssetFileDescriptor::class.java, ContextLoaderFactory(context, 6))

            val resourceId = ResourceLoaderFactory(resources, 2)
            val resourceIdFactoryNoResId = ResourceLoaderFactory(resources, 0)
            val resourceUriFactory = ResourceLoaderFactory(resources, 1)

            registry.appendModelLoader(Int::class.javaObjectType, Uri::class.java, resourceId)
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, Uri::class.java, resourceId)
            registry.appendModelLoader(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceIdFactoryNoResId)
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, resourceIdFactoryNoResId)
            registry.appendModelLoader(Int::class.javaObjectType, InputStream::class.java, resourceUriFactory)
            registry.appendModelLoader(Int::class.javaPrimitiveType!!, InputStream::class.java, resourceUriFactory)
            registry.appendModelLoader(String::class.java, InputStream::class.java, PipelineFactory(0))
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, PipelineFactory(0))
            registry.appendModelLoader(String::class.java, InputStream::class.java, ModelLoaderFactories(6))
            registry.appendModelLoader(String::class.java, ParcelFileDescriptor::class.java, ModelLoaderFactories(5))
            registry.appendModelLoader(String::class.java, AssetFileDescriptor::class.java, ModelLoaderFactories(4))
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets, 1))
            registry.appendModelLoader(Uri::class.java, AssetFileDescriptor::class.java, AssetLoaderFactory(context.assets, 0))
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 4))
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 5))

            // Loaders that accept either a file path or a content Uri are added only from API 29,
            // ahead of the ContentResolver-based ones that follow.
            if (Build.VERSION.SDK_INT >= 29) {
                registry.appendModelLoader(
                    Uri::class.java, InputStream::class.java,
                    FileOrUriLoaderFactory(context, InputStream::class.java)
                )
                registry.appendModelLoader(
                    Uri::class.java, ParcelFileDescriptor::class.java,
                    FileOrUriLoaderFactory(context, ParcelFileDescriptor::class.java)
                )
            }

            registry.appendModelLoader(Uri::class.java, InputStream::class.java, ContentSyncFactory(contentResolver, 2))
            registry.appendModelLoader(Uri::class.java, ParcelFileDescriptor::class.java, ContentSyncFactory(contentResolver, 1))
            registry.appendModelLoader(Uri::class.java, AssetFileDescriptor::class.java, ContentSyncFactory(contentResolver, 0))
            registry.appendModelLoader(Uri::class.java, InputStream::class.java, ModelLoaderFactories(8))
            registry.appendModelLoader(URL::class.java, InputStream::class.java, ModelLoaderFactories(7))
            registry.appendModelLoader(Uri::class.java, File::class.java, ContextLoaderFactory(context, 3))
            registry.appendModelLoader(UrlWrapper::class.java, InputStream::class.java, PipelineFactory(1))
            registry.appendModelLoader(ByteArray::class.java, ByteBuffer::class.java, ModelLoaderFactories(1))
            registry.appendModelLoader(ByteArray::class.java, InputStream::class.java, ModelLoaderFactories(2))
            registry.appendModelLoader(Uri::class.java, Uri::class.java, unitFactory)
            registry.appendModelLoader(Drawable::class.java, Drawable::class.java, unitFactory)
            registry.appendDecoder("legacy_append", Drawable::class.java, Drawable::class.java, UnitDecoder(2))
            // Transcoders turn decoded bitmaps, drawables and GIFs into drawables or bytes; the
            // Drawable transcoder reuses the bitmap and GIF byte transcoders so both kinds of
            // drawable end up as bytes the same way.
            registry.registerTranscoder(Bitmap::class.java, BitmapDrawable::class.java, Clock(resources, 4))
            registry.registerTranscoder(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
            registry.registerTranscoder(
                Drawable::class.java, ByteArray::class.java,
                TaskExecutor(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder)
            )
            registry.registerTranscoder(AnimatedGifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)
            val byteBufferDecoder = com.bumptech.glide.load.resource.bitmap.b(bitmapPool, ErrorListener2())
            registry.appendDecoder("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferDecoder)
            registry.appendDecoder(
                "legacy_append",
                ByteBuffer::class.java,
                BitmapDrawable::class.java,
                DecoderWrapper(resources, byteBufferDecoder)
            )

            // Modules run in list order against the same registry, so a later module can build on
            // what an earlier one registered.
            for (module in modules) {
                try {
                    module.a(context, glide, registry)
                } catch (e: AbstractMethodError) {
                    FailureUtils.stateErrorWithCause(
                        "Attempting to register a Glide v3 module. If you see this, you or one of your" +
                            " dependencies may be including Glide v3 even though you're using Glide v4." +
                            " You'll need to find and remove (or update) the offending dependency." +
                            " The v3 module name is: " + module.javaClass.name, e
                    )
                    return null
                }
            }

            // The app module registers last, after every library module, and is optional.
            appModule?.registerComponents(context, glide, registry)

            return registry
        }

        /**
         * Builds price text with the placeholder character that buildTextWithIcons replaces. For
         * timeLimit 0 and price 300 the result is formatNumber(300), placeholder, then the
         * per-minute label; for 120 seconds it is formatNumber(150.0) with the same label; for 45
         * seconds it is formatNumber(300), placeholder, "/45s".
         */
        @JvmStatic
        fun formatPriceLong(timeLimit: Int, price: Long): String {
            return if (timeLimit <= 0) {
                StringUtils.concat3(formatNumber(price), "\uFFFC", ViewUtils.getString(R.string.price_min))
            } else if (timeLimit % 60 == 0) {
                val minutes = timeLimit / 60
                StringUtils.concat3(
                    formatNumber(price.toDouble() / if (minutes < 1) 1 else minutes),
                    "\uFFFC",
                    ViewUtils.getString(R.string.price_min)
                )
            } else {
                "${formatNumber(price)}\uFFFC/${timeLimit}s"
            }
        }

        /**
         * Asks each parser in turn for the EXIF orientation and returns the first answer other
         * than -1; -1 means a null stream or that no parser knew.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(
            parsers: ArrayList<*>,
            stream: InputStream?,
            arrayPool: BufferArrayPool
        ): Int {
            var orientation = -1
            if (stream != null) {
                var fis: InputStream = stream
                // Parsers consume bytes, so a stream without mark support is wrapped in one that
                // has it before any reading.
                if (!fis.markSupported()) {
                    fis = com.bumptech.glide.load.resource.bitmap.a(stream, arrayPool)
                }
                // The mark read limit bounds how far a parser may read and still be rewound;
                // reading past it would make reset fail.
                fis.mark(5242880)
                val count = parsers.size
                for (idx in 0 until count) {
                    val parser = parsers[idx] as HeaderParser
                    try {
                        orientation = parser.getOrientation(fis, arrayPool)
                    } finally {
                        // Resetting in finally returns the stream to the mark even when a parser
                        // throws, so the next parser and the caller start at the first byte.
                        fis.reset()
                    }
                    if (orientation != -1) break
                }
            }
            return orientation
        }

        /**
         * Same probing as getOrientation, but for the image format: the first parser that reports
         * something other than UNKNOWN wins, and a null stream or no match gives UNKNOWN.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: ArrayList<*>,
            stream: InputStream?,
            arrayPool: BufferArrayPool
        ): ImageType {
            if (stream == null) {
                return ImageType.UNKNOWN
            }
            var fis: InputStream = stream
            if (!fis.markSupported()) {
                fis = com.bumptech.glide.load.resource.bitmap.a(stream, arrayPool)
            }
            fis.mark(5242880)
            val count = parsers.size
            for (idx in 0 until count) {
                val parser = parsers[idx] as HeaderParser
                val type = try {
                    parser.getType(fis)
                } finally {
                    fis.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * Buffer version of getImageType: parsers read the buffer in place, so its position is put
         * back to 0 after each one, even on failure, before the next parser or the caller sees it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: ArrayList<*>, buffer: ByteBuffer?): ImageType {
            if (buffer == null) {
                return ImageType.UNKNOWN
            }
            val count = parsers.size
            for (idx in 0 until count) {
                val parser = parsers[idx] as HeaderParser
                val type = try {
                    parser.getBufferType(buffer)
                } finally {
                    val bufferRef = BufferUtils.bufferRef
                    buffer.position(0)
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        // Checks the neighbours sharing the hash for the key; returns the inverted insertion point when absent.
        @JvmStatic
        fun binarySearchKey(container: HashedArray, key: Any?, hash: Int): Int {
            // With no entries the result is -1, the inverted insertion point 0.
            val size = container.count
            if (size == 0) return -1
            // An IndexOutOfBoundsException from the search means the arrays changed size
            // underneath, and it is reported as a concurrent modification.
            val idx = try {
                ScreenMetricsUtil.binarySearchInts(size, hash, container.hashes)
            } catch (e: IndexOutOfBoundsException) {
                SdkToggleTask.throwConcurrentModification()
                return 0
            }
            // A negative search result is passed through as is; otherwise the hit is returned only
            // when its item is the key itself, since different keys can share a hash.
            if (idx < 0 || key == container.items[idx]) return idx

            // Scans forward through the run of equal hashes; if the key is not found there,
            // forward ends just past the run. With hashes [3,5,5,5,9], items [a,b,c,d,e], key d
            // and a hit at 2, index 3 is returned; for an absent key with hash 5, forward stops at
            // 4.
            var forward = idx + 1
            while (forward < size && container.hashes[forward] == hash) {
                if (key == container.items[forward]) return forward
                forward++
            }

            // Scans backward through the rest of the run for keys stored before the hit.
            var backward = idx - 1
            while (backward >= 0 && container.hashes[backward] == hash) {
                if (key == container.items[backward]) return backward
                backward--
            }
            // Inverting forward marks the key as absent and points to the slot after the
            // equal-hash run; in the example above that is ~4, which is -5.
            return forward.inv()
        }

        /**
         * A scope with no job counts as active, so only a job that is cancelled or completed makes
         * this false.
         */
        @JvmStatic
        fun isScopeActive(scope: CoroutineContextProvider): Boolean {
            val job = scope.coroutineContext[ModuleParams.jobKey] as CoroutineJob?
            return job?.isActive ?: true
        }

    }
}
