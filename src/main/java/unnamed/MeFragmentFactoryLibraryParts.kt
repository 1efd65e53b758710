/*
 * Collects static helpers that sit next to third-party library code: attaching a suggested-event
 * click listener once per view hash code, parsing codeless event bindings and logging suggested
 * events, reading one animation layer from a JsonReader, choosing Canvas z-order calls by SDK
 * level, building a context with the caller's device id and attribution tag, sending badge
 * broadcasts and combining surface futures. The object's fields are its only shared state: two
 * reflected Canvas methods with a flag that makes their lookup run once, and a flag that keeps a
 * second heartbeat ping from starting. parseEventBindings calls parseEventBinding for each array
 * element, and logMappedEvent hands a mapped name to the SDK executor. Several helpers check
 * FailedClassRegistry.crashedObjects first and pass any Throwable to handleThrowable, so a class
 * or object found in that set is skipped.
 */
package unnamed

// Library parts of the MeFragmentFactory grab-bag, moved here unchanged; this file stays out of the build: the
// Facebook SDK's codeless and suggested events, CameraX's image reader and future combining, androidx Canvas
// z-order barriers, context attribution, Navigation's navigator names, Lottie's layer parser, ShortcutBadger's
// broadcasts, and a socket heartbeat ping written against RxJava's internal operators that nothing calls.

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.graphics.Color
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import android.view.View
import com.airbnb.lottie.model.content.Mask
import com.airbnb.lottie.model.layer.Layer
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.internal.EventBinding
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView
import com.caltevio.mobile.ui.me.MeTabFragment
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Locale
import java.util.Objects
import me.leolin.shortcutbadger.ShortcutBadgeException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MeFragmentFactoryLibraryParts {
	/**
	 * Canvas.insertReorderBarrier, found by reflection in setCanvasZOrder below API 28. It stays
	 * null if the lookup fails, and then a zOrder=true call does nothing.
	 */
	@JvmField
	var insertReorderBarrierMethod: Method? = null
	/**
	 * Canvas.insertInorderBarrier, paired with the field above and used for zOrder=false. It also
	 * stays null when either lookup throws first.
	 */
	@JvmField
	var insertInorderBarrierMethod: Method? = null
	/**
	 * Set to true after the first lookup attempt, whether it succeeded or not, so
	 * getDeclaredMethod runs at most once for all callers.
	 */
	@JvmField
	var barrierMethodsResolved = false
	/**
	 * Read and set only by startHeartbeatPing. Once it is true, later calls log and return without
	 * building new checks. startHeartbeatPing never sets it back to false.
	 */
	@JvmField
	var socketPingRunning = false
	@JvmField
	var pingThread: Thread? = null
	/**
	 * Attaches a SuggestedEventClickListener to recyclerView at most once per view hash code. It
	 * writes the listener straight into the view's private ListenerInfo when that object exists,
	 * and otherwise uses setOnClickListener. The hash code is added to
	 * SuggestedEventClickListener.attachedViews afterwards, so any later call for the same view
	 * does nothing.
	 */
	@JvmStatic
	fun bindClickListener(
		recyclerView: View,
		itemView: View,
		imageView: String
	) {
        // Views are tracked by hashCode only, so two views that share a hash code count as one and
        // only the first gets a listener.
        val hashCode = recyclerView.hashCode()
        var e_3: HashSet<Int>? = null
        // The shared set is read only while SuggestedEventClickListener is not in crashedObjects.
        // A Throwable while reading it records the class and leaves e_3 null.
        if (!FailedClassRegistry.crashedObjects.contains(SuggestedEventClickListener::class.java)) {
            try {
                e_3 = SuggestedEventClickListener.attachedViews
            } catch (e: Throwable) {
                FailedClassRegistry.handleThrowable(SuggestedEventClickListener::class.java, e)
                e_3 = null
            }
        }
        // The listener is built and attached only when this hash code is not yet in the set.
        if (!e_3!!.contains(hashCode)) {
            val holder = SuggestedEventClickListener(recyclerView, itemView, imageView)
            if (!FailedClassRegistry.crashedObjects.contains(ViewTextUtils::class.java)) {
                var listenerInfoField: Field? = null
                try {
                    var onClickListenerField: Field? = null
                    try {
                        // Both private fields are looked up by name. If either lookup throws
                        // ClassNotFoundException or NoSuchFieldException, onClickListenerField
                        // ends up null and the code falls back to setOnClickListener.
                        listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo")
                        onClickListenerField = Class.forName("android.view.View\$ListenerInfo").getDeclaredField("mOnClickListener")
                    } catch (ignored: ClassNotFoundException) {
                        onClickListenerField = null
                    } catch (ignored: NoSuchFieldException) {
                        onClickListenerField = null
                    }

                    // Reflection is used only when both fields were found. A missing field on any
                    // platform level sends the call to the public setter.
                    if (listenerInfoField != null && onClickListenerField != null) {
                        listenerInfoField.setAccessible(true)
                        onClickListenerField.setAccessible(true)
                        var listenerInfo: Any? = null
                        try {
                            listenerInfoField.setAccessible(true)
                            // The view builds its ListenerInfo lazily, so this is null until some
                            // listener has been set. An IllegalAccessException also leaves it
                            // null, and the public setter then runs.
                            listenerInfo = listenerInfoField.get(recyclerView)
                        } catch (ignored: IllegalAccessException) {
                        }

                        if (listenerInfo == null) {
                            recyclerView.setOnClickListener(holder)
                        } else {
                            // Writing the field directly swaps only the click listener. Unlike
                            // setOnClickListener, it leaves other view state, such as the
                            // clickable flag, unchanged.
                            onClickListenerField.set(listenerInfo, holder)
                        }
                    } else {
                        recyclerView.setOnClickListener(holder)
                    }
                } catch (ignored: Exception) {
                } catch (e: Throwable) {
                    FailedClassRegistry.handleThrowable(ViewTextUtils::class.java, e)
                }
            }
            // The set is read again before adding the hash code. The add happens even when the
            // reflective write above failed silently.
            var attachedViews: HashSet<Int>? = null
            if (!FailedClassRegistry.crashedObjects.contains(SuggestedEventClickListener::class.java)) {
                try {
                    attachedViews = SuggestedEventClickListener.attachedViews
                } catch (e: Throwable) {
                    FailedClassRegistry.handleThrowable(SuggestedEventClickListener::class.java, e)
                }
            }
            attachedViews!!.add(hashCode)
        }
	}

	/**
	 * Arguments go positionally to ImageReader.newInstance(width, height, format, maxImages):
	 * imageData is the width, imageWidth the height, imageHeight the format and resourcePath the
	 * image count. For example, (640, 480, ImageFormat.YUV_420_888, 2) gives a 640×480 reader that
	 * holds two images.
	 */
	@JvmStatic
	fun createImageReader(
		imageData: Int,
		imageWidth: Int,
		imageHeight: Int,
		resourcePath: Int
	): ImageReaderWrapper {
        val imageReader = ImageReader.newInstance(imageData, imageWidth, imageHeight, resourcePath)
        return ImageReaderWrapper(imageReader)
	}

	/**
	 * Builds the observable for one host from HostCheckSource(url, 2), with
	 * BackgroundSchedulers.ioScheduler and SchedulerHolder.getScheduler() applied in that order.
	 * startHeartbeatPing calls this once for each of its three hosts.
	 */
	@JvmStatic
	fun createUrlObservable(url: String): io.reactivex.internal.operators.observable.e {
        val wrapper = HostCheckSource(url, 2)
        val observable = io.reactivex.internal.operators.observable.a(wrapper)
        val subscribeOnObservable = observable.d(BackgroundSchedulers.ioScheduler)
        val result = subscribeOnObservable.a(SchedulerHolder.getScheduler())
        return result
	}

	/**
	 * Picks the z-order call by SDK level. API 29 and up use the public enableZ/disableZ, API 28
	 * only reports an illegal state, and older levels call the barrier methods by reflection. For
	 * example, on API 26 with zOrder=true, the first call resolves both methods, sets the flag and
	 * invokes insertReorderBarrier. Later calls reuse the cached methods.
	 */
	@JvmStatic
	fun setCanvasZOrder(
		canvas: Canvas,
		zOrder: Boolean
	) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= 29) {
            if (zOrder) {
                canvas.enableZ()
            } else {
                canvas.disableZ()
            }
            return
        }
        if (sdkVersion == 28) {
            // No z-order call is made on API 28. The message goes to ScreenshotManager and the
            // method returns.
            ScreenshotManager.throwIllegalStateMessage("This method doesn't work on Pie!")
            return
        }
        // 其他版本，尝试使用反射调用insertReorderBarrier/insertInorderBarrier
        if (!barrierMethodsResolved) {
            // If the first getDeclaredMethod throws, the second is never tried, so both fields
            // stay null. If only the second throws, zOrder=true still works.
            try {
                // 获取insertReorderBarrier方法
                insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier").apply{ isAccessible = true }
                // 获取insertInorderBarrier方法
                insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier").apply{ isAccessible = true }
            } catch (e: NoSuchMethodException) {
            }
            // The flag is set after a failed lookup too, so a missing method is not searched for
            // again.
            barrierMethodsResolved = true
        }
        try {
            // The safe call turns an unresolved method into a no-op. Exactly one of the two
            // branches runs for any zOrder value.
            if (zOrder) {
                insertReorderBarrierMethod?.invoke(canvas)
            }
            if (!zOrder) {
                insertInorderBarrierMethod?.invoke(canvas)
            }
        } catch (ignored: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
            // Only InvocationTargetException is unwrapped: its cause, thrown inside the Canvas
            // method, goes to FailureUtils.propagate. IllegalAccessException is dropped.
            FailureUtils.propagate(e.cause)
        }
	}

	/**
	 * Starts from the application context and makes it match the given context in two steps. On
	 * API 34 and up it rebinds to the caller's device id when the two differ. On API 30 and up it
	 * then adds the caller's attribution tag. Because the device step runs first, the attribution
	 * context is built on top of the device context. On API 33 only the attribution step runs.
	 * Below 30 the plain application context is returned.
	 */
	@JvmStatic
	fun getLocaleApplicationContext(context: Context): Context {
        var result = context.applicationContext
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= 34) {
            val currentLocales = DeviceContextHelper.getDeviceId(context)
            val currentAppLocales = DeviceContextHelper.getDeviceId(result)
            if (currentLocales != currentAppLocales) {
                result = DeviceContextHelper.createDeviceContext(result, currentLocales)
            }
        }
        if (sdkVersion >= 30) {
            val currentLocales = AttributionContextHelper.getAttributionTag(context)
            val currentAppLocales = AttributionContextHelper.getAttributionTag(result)
            // Objects.equals is used because either attribution tag may be null. Two null tags
            // count as equal and cause no rebinding.
            if (!Objects.equals(currentLocales, currentAppLocales)) {
                result = AttributionContextHelper.createAttributionContext(result, currentLocales)
            }
        }
        return result
	}

	@JvmStatic
	fun parseEventBinding(json: JSONObject): CodelessEventBinding {
		// event_name, method, event_type, app_version and path are required. getString and
		// getJSONArray throw JSONException when any of them is missing, and parseEventBindings
		// catches it.
		val eventName = json.getString("event_name")
		// The text is upper-cased with Locale.ENGLISH so matching does not depend on the device
		// locale. A name with no matching enum constant makes valueOf throw
		// IllegalArgumentException, which parseEventBindings also catches.
		val method = EventBinding.MappingMethod.valueOf(
			json.getString("method").uppercase(Locale.ENGLISH)
		)
		val eventType = EventBinding.ActionType.valueOf(
			json.getString("event_type").uppercase(Locale.ENGLISH)
		)
		val appVersion = json.getString("app_version")

		val path = json.getJSONArray("path")
		val arrayList = mutableListOf<BindingPathComponent>()
        // Each path element becomes one BindingPathComponent in array order. An element that is
        // not an object throws JSONException.
        for (index in 0 until path.length()) {
            val element = path.getJSONObject(index)
            arrayList.add(BindingPathComponent(element))
        }
		// A missing path_type defaults to "absolute".
		val pathType = json.optString("path_type", "absolute")

		// parameters is optional. When it is absent or not an array, the parameter list stays
		// empty.
		val parametersJSON = json.optJSONArray("parameters")
		val paramArray = mutableListOf<BindingParameter>()
        if (parametersJSON != null) {
            val list = parametersJSON.length()
            for (index in 0 until list) {
                val jsonObject = parametersJSON.getJSONObject(index)
                val createParameter = BindingParameter(jsonObject)
                paramArray.add(createParameter)
            }
        }

		// optString returns an empty string, not null, when component_id or activity_name is
		// missing.
		val componentId = json.optString("component_id")
		val activityName = json.optString("activity_name")

        // The argument order differs from the parse order: the parameters come after the path, and
        // pathType sits between componentId and activityName.
        return CodelessEventBinding(
			eventName,
			method,
			eventType,
			appVersion,
			arrayList,
			paramArray,
			componentId,
			pathType,
			activityName
		)
	}

	@JvmStatic
	fun getNavigatorName(navigatorClass: Class<*>): String? {
        val classMapping = NavigatorNameCache.annotationNames
        var navigatorName = classMapping[navigatorClass] as String?
        if (navigatorName == null) {
            val name = navigatorClass.getAnnotation(NavigatorName::class.java)
            navigatorName = name?.value
            if (navigatorName == null || navigatorName.length <= 0) {
                // A missing or empty name is reported through CrashLogger.throwIllegalArgument.
                // The null return is reached only if that call returns normally.
                CrashLogger.throwIllegalArgument(
                    "No @Navigator.Name annotation found for " + navigatorClass.simpleName
                )
                return null
            }
            classMapping[navigatorClass] = navigatorName
        }
        return navigatorName
	}

	/**
	 * Reads one layer object key by key, skipping unknown keys, and then builds its visibility
	 * keyframes. The sizes in "w", "h", "sw" and "sh" are multiplied by DisplayUtils.dpScale() and
	 * truncated, so w=100 at scale 2.5 gives 250. "tt" and "masksProperties" raise
	 * composition.maskAndMatteCount as a side effect.
	 */
	@JvmStatic
	fun parseLayerModel(
		reader: JsonReader,
		composition: LottieComposition
	): LayerModel {
        // These two values are the only ones used by the visibility keyframes built after the
        // loop.
        val visibleValue: Float = 1.0f
        val hiddenValue: Float = 0.0f
        var matteType = Layer.MatteType.NONE
        val maskModels = ArrayList<MaskModel>()
        val shapes = ArrayList<ShapeContentModel>()
        reader.beginObject()
        // Layer defaults apply when a key is absent: name "UNSET", parent -1, stretch 1 (so frames
        // are divided unchanged), index 0.
        var layerName = "UNSET"
        var scale = 1.0f
        var inFrame = 0.0f
        var outFrame = 0.0f
        var startFrame = 0.0f
        var layerId = 0L
        var parentId = -1L
        var cl: String? = null
        var text: KeyframeAnimatable? = null
        var textProperties: LeakRetainer? = null
        var layerType: Layer.LayerType? = null
        var refId: String? = null
        var solidWidth = 0
        var solidHeight = 0
        var solidColor = 0
        var preCompWidth = 0
        var preCompHeight = 0
        var hidden = false
        var transform: LayerTransform? = null
        var timeRemapping: AnimatableFloat? = null

        while (reader.hasNext()) {
            val key = reader.nextName()
            when (key) {
                "parent" -> { // 父层
                    parentId = reader.nextInt().toLong()
                }
                "shapes" -> { // 矢量属性数据对象
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val shape = ContentModelParser.parse(reader, composition)
                        if (shape != null) {
                            shapes.add(shape)
                        }
                    }
                    reader.endArray()
                }
                "h" -> { // 高度
                    val value = reader.nextInt().toFloat()
                    preCompHeight = (DisplayUtils.dpScale() * value).toInt()
                }
                "t" -> { // 文本层对象
                    // In a text object, "d" becomes the document keyframes (type 6). "a" is an
                    // array of which only the first element is read.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val keyframeValue1 = reader.nextName()
                        when (keyframeValue1) {
                            "d" -> { // 文档属性
                                text = KeyframeAnimatable(6, NavigationUtilsLibraryParts.parseKeyframes(reader, composition, 1.0f, TaskNavigator.documentParser))
                            }
                            "a" -> { // 动画属性
                                reader.beginArray()
                                if (reader.hasNext()) {
                                    reader.beginObject()
                                    // The properties are reset before the first element is read.
                                    // If it holds no inner "a" key, the all-null LeakRetainer
                                    // below is used. If it holds several, the last one wins.
                                    textProperties = null
                                    while (reader.hasNext()) {
                                        val keyframeValue = reader.nextName()
                                        if (keyframeValue != "a") {
                                            reader.skipValue()
                                            continue
                                        }
                                        reader.beginObject()
                                        var fillColor: KeyframeAnimatable? = null
                                        var strokeColor: KeyframeAnimatable? = null
                                        var strokeWidth: AnimatableFloat? = null
                                        var tracking: AnimatableFloat? = null
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "t" -> tracking = ObjectStringifier.parseFloat(reader, composition, true)
                                                "fc" -> fillColor = ObjectStringifier.parseColor(reader, composition)
                                                "sc" -> strokeColor = ObjectStringifier.parseColor(reader, composition)
                                                "sw" -> strokeWidth = ObjectStringifier.parseFloat(reader, composition, true)
                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()
                                        textProperties = LeakRetainer(fillColor, strokeColor, strokeWidth, tracking, false)
                                    }
                                    reader.endObject()
                                    if (textProperties == null) {
                                        textProperties = LeakRetainer(null, null, null, null, false)
                                    }
                                }
                                // Any array elements after the first are skipped so that endArray
                                // finds the reader at the array's end.
                                while (reader.hasNext()) {
                                    reader.skipValue()
                                }
                                reader.endArray()
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
                "w" -> { // 宽度
                    val value = reader.nextInt().toFloat()
                    preCompWidth = (DisplayUtils.dpScale() * value).toInt()
                }
                "cl" -> {
                    cl = reader.nextString()
                }
                "ef" -> { // Effect
                    // Effects are not applied. Only their "nm" names are collected into a warning,
                    // and the whole array is still consumed.
                    reader.beginArray()
                    val effectNames = ArrayList<String>()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val keyframeValue2 = reader.nextName()
                            when (keyframeValue2) {
                                "nm" -> {
                                    val effectName = reader.nextString()
                                    effectNames.add(effectName)
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                    val keyframe = "Lottie doesn't support layer effects. If you are using them for " +
                            " fills, strokes, trim paths etc. then try adding them directly as contents " +
                            " in your shape. Found: " + effectNames
                    composition.addWarning(keyframe)
                }
                "hd" -> { // 是否隐藏图层
                    hidden = reader.nextBoolean()
                }
                "ip" -> { // 入点
                    inFrame = reader.nextDouble().toFloat()
                }
                "ks" -> { // transform
                    transform = TransformParser.parse(reader, composition)
                }
                "nm" -> { // 层名称
                    layerName = reader.nextString()
                }
                "op" -> { // 出点
                    outFrame = reader.nextDouble().toFloat()
                }
                "sc" -> {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and that ends the whole parse.
                    solidColor = Color.parseColor(reader.nextString())
                }
                "sh" -> {
                    val value = reader.nextInt().toFloat()
                    solidHeight = (DisplayUtils.dpScale() * value).toInt()
                }
                "sr" -> { // 时间拉伸因子
                    scale = reader.nextDouble().toFloat()
                }
                "st" -> { // 开始时间
                    startFrame = reader.nextDouble().toFloat()
                }
                "sw" -> {
                    val value = reader.nextInt().toFloat()
                    solidWidth = (DisplayUtils.dpScale() * value).toInt()
                }
                "tm" -> { // time remapping
                    timeRemapping = ObjectStringifier.parseFloat(reader, composition, false)
                }
                "tt" -> {
                    // The integer indexes MatteType.values() directly, and each matte adds one to
                    // maskAndMatteCount.
                    matteType = Layer.MatteType.values()[reader.nextInt()]
                    composition.maskAndMatteCount++
                }
                "ty" -> { // 层类型
                    val value = reader.nextInt()
                    val unknownType = Layer.LayerType.UNKNOWN
                    // Any value at or above UNKNOWN's ordinal maps to UNKNOWN. Smaller values
                    // index the enum directly.
                    layerType = if (value < unknownType.ordinal) {
                        Layer.LayerType.values()[value]
                    } else {
                        unknownType
                    }
                }
                "ind" -> { // 层索引
                    layerId = reader.nextInt().toLong()
                }
                "refId" -> { // 引用
                    refId = reader.nextString()
                }
                "masksProperties" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        // Each mask starts with a null mode, null path and opacity, and
                        // inverted=false. A mask object with no "mode" key keeps the null mode.
                        var mode: Mask.MaskMode? = null
                        var maskPath: KeyframeAnimatable? = null
                        var opacity: KeyframeAnimatable? = null
                        var inverted = false
                        while (reader.hasNext()) {
                            val keyframeValue3 = reader.nextName()
                            when (keyframeValue3) {
                                "o" -> { // 不透明度
                                    opacity = ObjectStringifier.parseInteger(reader, composition)
                                }
                                "pt" -> { // 形状
                                    // Mask path keyframes (type 5) are scaled by dpScale like the
                                    // size keys.
                                    maskPath = KeyframeAnimatable(5, NavigationUtilsLibraryParts.parseKeyframes(reader, composition, DisplayUtils.dpScale(), ResetPwdConfig.shapeParser))
                                }
                                "inv" -> {
                                    inverted = reader.nextBoolean()
                                }
                                "mode" -> {
                                    val modeValue = reader.nextString()
                                    // "a" gives add, "s" subtract and "i" intersect with a
                                    // warning. Any other letter is logged and becomes add.
                                    when (modeValue) {
                                        "a" -> mode = Mask.MaskMode.MASK_MODE_ADD
                                        "i" -> {
                                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.")
                                            mode = Mask.MaskMode.MASK_MODE_INTERSECT
                                        }
                                        "s" -> mode = Mask.MaskMode.MASK_MODE_SUBTRACT
                                        else -> {
                                            Log.w("LOTTIE", "Unknown mask mode " + modeValue + ". Defaulting to Add.")
                                            mode = Mask.MaskMode.MASK_MODE_ADD
                                        }
                                    }
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        maskModels.add(MaskModel(mode, maskPath, opacity, inverted))
                    }
                    // The count rises by this layer's mask total only after all of its masks are
                    // read.
                    composition.maskAndMatteCount += maskModels.size
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Frames are divided by the "sr" stretch. For example, ip=10, op=70 and sr=2 give 5 and
        // 35, so the layer is hidden from 0 to 5, visible from 5 to 35, and hidden from 35 to
        // Float.MAX_VALUE.
        val scaledInFrame = inFrame / scale
        var scaledOutFrame = outFrame / scale
        // 可见性关键帧：入点前隐藏，入点至出点可见，出点后隐藏
        val keyframes = mutableListOf<LottieKeyframe>()
        // The leading hidden keyframe is added only when the in-point is above 0. A layer starting
        // at frame 0 begins visible.
        if (scaledInFrame > 0.0f) {
            keyframes.add(
                LottieKeyframe(
                    composition,
                    hiddenValue,
                    hiddenValue,
                    null,
                    0.0f,
                    scaledInFrame
                )
            )
        }
        // An out-point that is not above 0, which includes a missing "op" left at 0, is replaced
        // by composition.endFrame.
        if (!(scaledOutFrame > 0.0f)) {
            scaledOutFrame = composition.endFrame
        }
        keyframes.add(LottieKeyframe(
            composition,
            visibleValue,
            visibleValue,
            null,
            scaledInFrame,
            scaledOutFrame
        ))
        keyframes.add(LottieKeyframe(
            composition,
            hiddenValue,
            hiddenValue,
            null,
            scaledOutFrame,
            Float.MAX_VALUE
        ))
        // Layer names ending in ".ai", or a "cl" of "ai", only add a warning; the layer is still
        // returned.
        if (layerName.endsWith(".ai") || "ai" == cl) {
            composition.addWarning("Convert your Illustrator layers to shape layers.")
        }
        // The arguments must keep this order. In particular, solid size and color come before
        // stretch and start frame, and the visibility keyframes come before matteType.
        return LayerModel(
            shapes,
            composition,
            layerName,
            layerId,
            layerType,
            parentId,
            refId,
            maskModels,
            transform,
            solidWidth,
            solidHeight,
            solidColor,
            scale,
            startFrame,
            preCompWidth,
            preCompHeight,
            text,
            textProperties,
            keyframes,
            matteType,
            timeRemapping,
            hidden
        )
	}

	/**
	 * Turns a JSON array into bindings in array order; a null array gives an empty list. The first
	 * element that fails ends the loop and keeps the bindings already parsed. For example, if the
	 * second of three elements lacks event_name, the list holds only the first.
	 */
	@JvmStatic
	fun parseEventBindings(eventBindings: JSONArray?): ArrayList<CodelessEventBinding> {
		val arrayList = ArrayList<CodelessEventBinding>()

		if (eventBindings != null) {
			try {
				for (i in 0 until eventBindings.length()) {
					val eventBinding = eventBindings.getJSONObject(i)
					val parsedBinding = parseEventBinding(eventBinding)
					arrayList.add(parsedBinding)
				}
			} catch (ignored: JSONException) {
			} catch (ignored: IllegalArgumentException) {
			}
		}

		return arrayList
	}

	/**
	 * Handles an event name in one of two ways. A name in productionEvents is logged through the
	 * app-events logger, with the button text and a suggested-event marker. Otherwise, a name in
	 * eligibleEvents is posted to the app's suggested_events endpoint together with the dense
	 * float values. productionEvents is checked first, so a name in both sets is never posted.
	 */
	@JvmStatic
	fun logSuggestedEvent(eventName: String, param: String, event: FloatArray) {
        var get = false
        if (!FailedClassRegistry.crashedObjects.contains(SuggestedEventsRegistry::class.java)) {
            try {
                get = SuggestedEventsRegistry.productionEvents.contains(eventName)
            } catch (t: Throwable) {
                FailedClassRegistry.handleThrowable(SuggestedEventsRegistry::class.java, t)
                get = false
            }
        }
        if (get) {
            val logger = com.facebook.appevents.g(FacebookSdk.getApplicationContext(), null as String?)
            // Unlike the class checks elsewhere, the crash check here uses the logger instance
            // itself.
            if (!FailedClassRegistry.crashedObjects.contains(logger)) {
                try {
                    val pm = Bundle()
                    pm.putString("_is_suggested_event", "1")
                    pm.putString("_button_text", param)
                    logger.d(eventName, pm)
                } catch (t: Throwable) {
                    FailedClassRegistry.handleThrowable(logger, t)
                }
            }
        } else {
            var get2 = false
            if (!FailedClassRegistry.crashedObjects.contains(SuggestedEventsRegistry::class.java)) {
                try {
                    get2 = SuggestedEventsRegistry.eligibleEvents.contains(eventName)
                } catch (t: Throwable) {
                    FailedClassRegistry.handleThrowable(SuggestedEventsRegistry::class.java, t)
                    get2 = false
                }
            }
            if (get2) {
                val pm2 = Bundle()
                try {
                    pm2.putString("event_name", eventName)
                    val jSONObject = JSONObject()
                    val stringBuilder = StringBuilder()
                    val count = event.size
                    // Each float is followed by a comma, so [0.5, 1.0] gives "0.5,1.0," and an
                    // empty array gives an empty string.
                    for (index in 0 until count) {
                        val f = event[index]
                        stringBuilder.append(f).append(",")
                    }
                    jSONObject.put("dense", stringBuilder.toString())
                    jSONObject.put("button_text", param)
                    pm2.putString("metadata", jSONObject.toString())
                    // Locale.US keeps the path format fixed, giving "<application
                    // id>/suggested_events".
                    val format = String.format(Locale.US, "%s/suggested_events", *arrayOf<Any>(
                            FacebookSdk.getApplicationId()))
                    // The POST request gets pm2 as its parameters and runs asynchronously. Only a
                    // JSONException while building the metadata is caught here.
                    val endPoint = StreamUtils.newPostRequest(null, format, null, null)
                    endPoint.parameters = pm2
                    endPoint.executeAsync()
                } catch (_t2: JSONException) {
                }
            }
        }
	}

	/**
	 * Looks up eventPayload in EventMappingRegistry.eventMappings. It returns false when there is
	 * no mapping or the registry is marked crashed, and true for any mapped name. The name "other"
	 * is accepted but logs nothing. Any other name is logged on the SDK executor with an empty
	 * float array, so the eligible-event path sends an empty dense string.
	 */
	@JvmStatic
	fun logMappedEvent(
		eventPayload: String,
		param: String
	): Boolean {
		var mappedEvent2: String? = null
		if (!FailedClassRegistry.crashedObjects.contains(EventMappingRegistry::class.java)) {
			try {
				val mappings = EventMappingRegistry.eventMappings
				if (mappings.containsKey(eventPayload)) {
					mappedEvent2 = mappings[eventPayload] as String?
				}
			} catch (t: Throwable) {
				FailedClassRegistry.handleThrowable(EventMappingRegistry::class.java, t)
			}
		}
		if (mappedEvent2 == null) {
            return false
        }
        // eventName is copied into a val so the Runnable captures a non-null, fixed name.
        if (mappedEvent2 != "other") {
            val eventName: String = mappedEvent2
            val task = Runnable { SuggestedEvents.logSuggestedEvent(eventName, param, floatArrayOf()) }
            try {
                // Any Exception from execute, such as a rejected task, is dropped, and the method
                // still returns true.
                FacebookSdk.getExecutor().execute(task)
            } catch (t: Exception) {
            }
        }
        return true
	}

	/**
	 * Starts one combined heartbeat check across three hosts, unless one is already running. Each
	 * host gets its own observable from createUrlObservable, and the three are combined through
	 * the zipper, with PingLogLambda handlers and a PingCompleteAction attached to the result.
	 */
	@JvmStatic
	fun startHeartbeatPing() {
        if (socketPingRunning) {
            LogUtil.d(
                "socket_action_ping",
                "----- socket heart beat timeout ping is running -----"
            )
            return
        }
        // The flag is set before any work starts, so a call made while setup is in progress only
        // logs and returns.
        socketPingRunning = true
        LogUtil.i("socket_action_ping", "<<----- socket heart beat timeout start ----->>")
        val publicHostCheck = createUrlObservable("www.amazon.com")
        val apiHostCheck = createUrlObservable("api-host.example")
        val imHostCheck = createUrlObservable("im-host.example")
        val resultLambda = PingResultLambda(0)
        val resultConsumer = IndexedLambda(resultLambda, 20)
        val zipper = IndexedFunction(resultConsumer, 2)
        val bufferSize = BufferSizes.bufferSize
        val sources = arrayOf<ReactiveSource>(publicHostCheck, apiHostCheck, imHostCheck)
        // bufferSize must be positive before it is passed along with the sources and the zipper.
        ObjectChecks.verifyPositive(bufferSize, "bufferSize")
        val combined = io.reactivex.internal.operators.observable.q(sources, zipper, bufferSize)
        val nextLog = PingLogLambda(3)
        val onNext = IndexedLambda(nextLog, 21)
        val errorLog = PingLogLambda(4)
        combined.b(onNext, IndexedLambda(errorLog, 22), PingCompleteAction())
	}

	/**
	 * Sends badgeIntent once to each receiver that resolves it. Each time it uses a copy
	 * restricted to the receiver's package, so badgeIntent itself is left unchanged. A null query
	 * result counts as empty, null entries are skipped, and no receiver at all throws
	 * ShortcutBadgeException.
	 */
	@JvmStatic
	@Throws(ShortcutBadgeException::class)
	fun sendBadgeBroadcasts(context: Context, badgeIntent: Intent) {
        val info: List<ResolveInfo?>? = context.packageManager.queryBroadcastReceivers(badgeIntent, 0)
        val ri = info ?: Collections.emptyList<ResolveInfo>()

        if (ri.size == 0) {
            throw ShortcutBadgeException("unable to resolve intent: $badgeIntent")
        }

        val resolveFirst = ri.iterator()

        while (resolveFirst.hasNext()) {
            val resolveInfo = resolveFirst.next()
            val explicitIntent = Intent(badgeIntent)
            if (resolveInfo != null) {
                explicitIntent.setPackage(resolveInfo.resolvePackageName)
                context.sendBroadcast(explicitIntent)
            }
        }
	}

	/**
	 * Combines the surface futures of all inputs. Each one is wrapped so that cancelling the
	 * combined result does not cancel the input futures. successfulAsList waits for every future
	 * and puts null where one failed. The combined future goes to RoomActionTask together with
	 * scheduledExecutor and 5000L. The result then goes to MultiCallback with callbackExecutor and
	 * the original futures, and the future from that step is returned.
	 */
	@JvmStatic
	fun combineResults(
		futures: List<DeferrableResource>,
		callbackExecutor: androidx.camera.core.impl.utils.executor.b,
		scheduledExecutor: HandlerExecutor2
	): FutureResult<*> {
        val futureList2 = mutableListOf<FutureResult<*>>()
        for (futureInput in futures) {
            futureList2.add(FutureHelpers.nonCancellationPropagating(futureInput.getSurfaceFuture()))
        }
        val combinedFuture = FutureHelpers.successfulAsList(futureList2)
        val timeoutFuture = AutoEventFlusher.getFuture(RoomActionTask(combinedFuture, scheduledExecutor, 5000L, 2))
        val resultCompleter = AutoEventFlusher.getFuture(MultiCallback(timeoutFuture, 4, callbackExecutor, futures))
        return resultCompleter
	}
}
