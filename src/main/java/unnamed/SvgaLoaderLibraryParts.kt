/*
 * Collects independent helpers for several features. They read the network state as a type code, a
 * connected flag or a signature string, and filter memory-map lines. They route app-event
 * parameters between a custom-data Bundle and OperationalParameters, and add the solver
 * constraints of ConstraintLayout-style chains. They also resume a coroutine with a stored
 * outcome, build per-user preference keys, cache a shared-preferences holder and a database
 * wrapper, and store cloud-bridge credentials. No member calls another except that putParameter
 * and mergeParameter route through classifyParameter; shared state lives only in SpUtils.instances
 * and the holder passed to getCachedDatabase.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Proxy
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.OperationalDataEnum
import com.facebook.appevents.ParameterClassification
import com.facebook.appevents.cloudbridge.SettingsAPIFields
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import java.lang.ref.WeakReference
import kotlin.Pair
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex

/**
 * The members of SvgaLoader that need library internals (ConstraintLayout's solver, coroutine
 * internals, Facebook SDK settings) not in the build, moved here unchanged; this file stays excluded.
 */
object SvgaLoaderLibraryParts {

    /**
     * Each call gives a new Mutex that starts unlocked, so callers that must share a lock have to
     * keep and reuse the one instance.
     */
    @JvmStatic
    fun createMutex(): Mutex = Mutex()

    /**
     * Returns a small code for the active network: 0 for Wi-Fi, 1 for mobile without a proxy, 2
     * for mobile with a proxy host, 3 for any other connected type, and -1 when there is no
     * network or it is neither connecting nor connected. A thrown error gives -2 when its message
     * mentions ACCESS_NETWORK_STATE and -3 otherwise.
     */
    @JvmStatic
    fun getNetworkType(context: Context): Byte {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            if (netInfo != null && (netInfo.state == NetworkInfo.State.CONNECTING || netInfo.state == NetworkInfo.State.CONNECTED)) {
                when (netInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> 0
                    ConnectivityManager.TYPE_MOBILE -> {
                        // The system-wide default proxy host is tried first and the context's host
                        // second; any non-null host turns mobile into code 2.
                        val proxyHost = android.net.Proxy.getDefaultHost() ?: android.net.Proxy.getHost(context)
                        if (proxyHost == null) 1 else 2
                    }
                    else -> 3
                }
            } else {
                -1
            }
        } catch (e: Throwable) {
            val errMsg = e.message
            if (errMsg != null && errMsg.contains("ACCESS_NETWORK_STATE")) {
                -2
            } else {
                -3
            }
        }
    }

    /**
     * Only sets bits and never clears one: setBit(4, 0, true) gives 5, while setBit(5, 0, false)
     * returns 5 unchanged.
     */
    @JvmStatic
    fun setBit(v: Int, b: Int, flag: Boolean): Int = if (flag) v or (1 shl b) else v

    /**
     * Builds a comma-separated text of the active network's transport bits, capability bits,
     * interface name, link addresses and DNS servers, so two networks can be compared by one
     * string. It returns null when there is no active network, no capabilities or any error.
     */
    @JvmStatic
    fun getNetworkSignature(): String? {
        // The application context is read while holding the RoomHelper class lock, and the same
        // read is repeated inside the try block.
        val connectivityManager = synchronized(RoomHelper::class.java) { RoomHelper.appContext }
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork ?: return null

        try {
            val systemService = synchronized(RoomHelper::class.java) { RoomHelper.appContext }
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = systemService.getNetworkCapabilities(network) ?: return null

            val signature = StringBuilder()

            // The packed transport mask is read by field name through AppContext.getFieldValue;
            // when that does not give a Long, the mask is rebuilt bit by bit from hasTransport.
            val transportTypes = AppContext.getFieldValue(
                "mTransportTypes",
                capabilities.javaClass,
                capabilities
            )

            signature.append(
                when (transportTypes) {
                    is Long -> transportTypes
                    else -> {
                        // Each of bits 0..63 is set when hasTransport(i) is true: a network whose
                        // only transport is 1 (Wi-Fi) gives 2.
                        var result = 0L
                        for (i in 0..63) {
                            if (capabilities.hasTransport(i)) {
                                result = result or (1L shl i)
                            }
                        }
                        result
                    }
                }
            )

            signature.append(",")

            // The capability mask is read the same way, with hasCapability as the fallback for
            // each bit.
            val networkCapabilities = AppContext.getFieldValue(
                "mNetworkCapabilities",
                capabilities.javaClass,
                capabilities
            )

            signature.append(
                when (networkCapabilities) {
                    is Long -> networkCapabilities
                    else -> {
                        var result = 0L
                        for (i in 0..63) {
                            if (capabilities.hasCapability(i)) {
                                result = result or (1L shl i)
                            }
                        }
                        result
                    }
                }
            )

            // Without link properties the signature stops after the capability mask, with no
            // trailing comma and no interface, address or DNS fields.
            val linkProperties = systemService.getLinkProperties(network)
            if (linkProperties != null) {
                // Commas and semicolons are removed from the interface name because they separate
                // the fields and the list items of the signature.
                val interfaceName = linkProperties.interfaceName.orEmpty().replace(",", "").replace(";", "")

                signature.append(",")
                    .append(interfaceName)
                    .append(",")

                // Addresses are joined with ";". A null or empty list leaves an empty field
                // between the commas, so the field count stays the same.
                linkProperties.linkAddresses?.takeIf { it.isNotEmpty() }?.let { addresses ->
                    for (i in addresses.indices) {
                        signature.append(addresses[i].address.hostAddress)
                        if (i != addresses.lastIndex) {
                            signature.append(";")
                        }
                    }
                }

                signature.append(",")

                linkProperties.dnsServers?.takeIf { it.isNotEmpty() }?.let { servers ->
                    for (i in servers.indices) {
                        signature.append(servers[i].hostAddress)
                        if (i != servers.lastIndex) {
                            signature.append(";")
                        }
                    }
                }
            }

            // For example, a Wi-Fi interface named wlan0 with two addresses and one DNS server
            // gives "2,<caps>,wlan0,<addr1>;<addr2>,<dns1>".
            return signature.toString()

        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Keeps readable, writable, executable private mappings that lie outside /data/ and returns
     * them as "rwxp;<path>"; any other line gives null. For "7f00-7f10 rwxp 0 00:00 0
     * /system/lib/x.so" the split gives the tail "0 00:00 0 /system/lib/x.so", and the result is
     * "rwxp;/system/lib/x.so".
     */
    @JvmStatic
    fun parseMemoryMapLine(line: String): String? {
        // With limit 3 everything after the second space stays in parts[2], including the spaces
        // before the path.
        val parts = line.split(" ", limit = 3)

        if (parts.size <= 2 || "rwxp" != parts[1]) {
            return null
        }

        // The path starts at the first '/' of the tail; a mapping without a path, such as an
        // anonymous one, has no '/' and is dropped.
        val pathIndex = parts[2].indexOf('/')
        if (pathIndex == -1) {
            return null
        }

        val path = parts[2].substring(pathIndex).trim()

        return if (!path.startsWith("/data/")) {
            "${parts[1]};$path"
        } else {
            null
        }
    }

    /**
     * Stores one parameter where classifyParameter places it. The caller must already hold the
     * containers that the class needs: a Bundle for CustomData, OperationalParameters for
     * OperationalData, and both for CustomAndOperationalData. A missing one throws a
     * NullPointerException through !!. mergeParameter is the variant that creates them.
     */
    @JvmStatic
    fun putParameter(
        operationalDataEnum: OperationalDataEnum,
        key: String,
        value: String,
        activityCustomData: Bundle?,
        activityOperationalData: OperationalParameters?
    ) {
        when (classifyParameter(operationalDataEnum, key)) {
            ParameterClassification.CustomData -> {
                activityCustomData!!.putCharSequence(key, value)
            }

            ParameterClassification.OperationalData -> {
                activityOperationalData!!.addParameter(operationalDataEnum, key, value)
            }

            ParameterClassification.CustomAndOperationalData -> {
                activityOperationalData!!.addParameter(operationalDataEnum, key, value)
                activityCustomData!!.putCharSequence(key, value)
            }

            else -> {}
        }
    }

    /**
     * Like putParameter, but each container the classification needs is created when the caller
     * passed null. The possibly new pair is returned, so callers may start from (null, null) and
     * must keep the result. A container that the key does not need stays as it was, null included.
     */
    @JvmStatic
    fun mergeParameter(
        operationalDataEnum: OperationalDataEnum,
        key: String,
        value: String?,
        activityCustomData: Bundle?,
        activityOperationalData: OperationalParameters?
    ): Pair<Bundle?, OperationalParameters?> {
        var bundle = activityCustomData
        var operationalData = activityOperationalData

        when (classifyParameter(operationalDataEnum, key)) {
            ParameterClassification.CustomData -> {
                if (bundle == null) {
                    bundle = Bundle()
                }
                bundle.putCharSequence(key, value)
            }

            ParameterClassification.OperationalData -> {
                if (operationalData == null) {
                    operationalData = OperationalParameters()
                }
                operationalData.addParameter(operationalDataEnum, key, value)
            }

            ParameterClassification.CustomAndOperationalData -> {
                if (operationalData == null) {
                    operationalData = OperationalParameters()
                }
                if (bundle == null) {
                    bundle = Bundle()
                }
                operationalData.addParameter(operationalDataEnum, key, value)
                bundle.putCharSequence(key, value)
            }

            else -> {}
        }

        return Pair(bundle, operationalData)
    }

    /**
     * Adds the solver constraints of each horizontal chain (orientation 0) or vertical chain of
     * the container. An uninitialized chain is first walked once to record its widgets, visible
     * ends, match-constraint widgets and weights. Then, when chainList is null or holds the
     * chain's first widget, it adds the begin links, end link, weight ratios and the centering
     * that the chain's style asks for.
     */
    @JvmStatic
    fun applyChainConstraints(
        constraintWidgetContainer: LayoutContainer,
        system: ConstraintSolver,
        chainList: ArrayList<*>?,
        orientation: Int
    ) {
        val offset: Int
        val count: Int
        val chain: Array<WidgetChain>

        // offset chooses the anchor pair of the axis: anchors 0 and 1 horizontally, 2 and 3
        // vertically. anchors[offset] is always the begin side and anchors[offset + 1] the end
        // side.
        if (orientation == 0) {
            offset = 0
            count = constraintWidgetContainer.horizontalChainsSize
            chain = constraintWidgetContainer.horizontalChainsArray
        } else {
            offset = 2
            count = constraintWidgetContainer.verticalChainsSize
            chain = constraintWidgetContainer.verticalChainsArray
        }

        for (chainIndex in 0 until count) {
            val chainInfo = chain[chainIndex]
            val initialized = chainInfo.initialized
            val firstWidget = chainInfo.first
            val firstAnchors = firstWidget.anchors

            // The walk runs only for an uninitialized chain. Because initialized is then set for
            // every chain, later calls reuse the recorded fields and go straight to building
            // constraints.
            if (!initialized) {
                // Walk the chain once to collect its visible and match-constraint widgets
                val chainOrientation = chainInfo.orientation
                val begin = chainOrientation * 2
                var lastWidget = firstWidget
                var current = firstWidget
                var done = false

                while (!done) {
                    // widgetsCount counts every widget, gone ones included, while
                    // widgetsMatchCount counts only the visible match-constraint widgets that pass
                    // the match-default test. The two are later compared to choose the centering
                    // strength.
                    chainInfo.widgetsCount++
                    val nextWidgets = current.nextChainWidgets
                    val currentAnchors = current.anchors

                    // The forward links are cleared before they are rebuilt below, so links from
                    // an earlier walk cannot survive if the chain has changed.
                    nextWidgets[chainOrientation] = null
                    current.nextMatchConstraintWidgets[chainOrientation] = null

                    if (current.visibility != 8) {
                        current.getLength(chainOrientation)
                        currentAnchors[begin].getMargin()
                        currentAnchors[begin + 1].getMargin()
                        currentAnchors[begin].getMargin()
                        currentAnchors[begin + 1].getMargin()
                        if (chainInfo.firstVisibleWidget == null) {
                            chainInfo.firstVisibleWidget = current
                        }

                        chainInfo.lastVisibleWidget = current
                        val behaviour = current.dimensionBehaviours[chainOrientation]
                        // Match-constraint widgets with match default 0, 2 or 3 count toward
                        // widgetsMatchCount. Only a positive weight adds to totalWeight: weights 2
                        // and -1 give a totalWeight of 2.
                        if (behaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                            val matchDefault = current.resolvedMatchDefaults[chainOrientation]
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chainInfo.widgetsMatchCount++
                                val weight = current.weights[chainOrientation]
                                if (weight > 0.0f) {
                                    chainInfo.totalWeight += weight
                                }

                                if (current.visibility != 8 &&
                                    behaviour == DimensionBehaviour.MATCH_CONSTRAINT &&
                                    (matchDefault == 0 || matchDefault == 3)
                                ) {
                                    // A negative weight marks the chain as having undefined
                                    // weights and any other weight as defined. Weights 2 and -1 in
                                    // one chain set both flags, and that makes
                                    // hasComplexMatchWeights true.
                                    if (weight < 0.0f) {
                                        chainInfo.hasUndefinedWeights = true
                                    } else {
                                        chainInfo.hasDefinedWeights = true
                                    }

                                    var weighted = chainInfo.weightedMatchConstraintsWidgets
                                    if (weighted == null) {
                                        weighted = ArrayList()
                                        chainInfo.weightedMatchConstraintsWidgets = weighted
                                    }
                                    weighted.add(current)
                                }

                                if (chainInfo.firstMatchConstraintWidget == null) {
                                    chainInfo.firstMatchConstraintWidget = current
                                }

                                // Links the match-constraint widgets to each other in chain order
                                // through nextMatchConstraintWidgets, from
                                // firstMatchConstraintWidget onward.
                                val lastMatch = chainInfo.lastMatchConstraintWidget
                                if (lastMatch != null) {
                                    lastMatch.nextMatchConstraintWidgets[chainOrientation] = current
                                }
                                chainInfo.lastMatchConstraintWidget = current
                            }

                            if (chainOrientation == 0) {
                                if (current.matchDefaultWidth == 0 && current.matchMinWidth == 0) {
                                    current.matchMaxWidth
                                }
                            } else if (current.matchDefaultHeight == 0 && current.matchMinHeight == 0) {
                                current.matchMaxHeight
                            }
                        }
                    }

                    // On the first pass lastWidget and current are the same widget, so no widget
                    // is linked to itself.
                    if (lastWidget !== current) {
                        lastWidget.nextChainWidgets[chainOrientation] = current
                    }

                    // The next widget must point back to the current one to belong to the chain
                    val endTarget = currentAnchors[begin + 1].target
                    var nextWidget: LayoutWidget? = null
                    if (endTarget != null) {
                        val candidate = endTarget.owner
                        val backTarget = candidate.anchors[begin].target
                        if (backTarget != null && backTarget.owner === current) {
                            nextWidget = candidate
                        }
                    }

                    // Without a mutual link the current widget stays put and ends the walk, so
                    // current then holds the chain's last widget.
                    if (nextWidget == null) {
                        nextWidget = current
                        done = true
                    }

                    lastWidget = current
                    current = nextWidget
                }

                chainInfo.firstVisibleWidget?.anchors?.get(begin)?.getMargin()
                chainInfo.lastVisibleWidget?.anchors?.get(begin + 1)?.getMargin()
                chainInfo.last = current
                // In a right-to-left horizontal chain the last widget is the head. The head is the
                // widget that supplies the chain style and the bias read below.
                chainInfo.head = if (chainOrientation == 0 && chainInfo.isRtl) {
                    current
                } else {
                    firstWidget
                }

                chainInfo.hasComplexMatchWeights = chainInfo.hasDefinedWeights && chainInfo.hasUndefinedWeights
            }

            chainInfo.initialized = true

            // A chain outside chainList is still walked and marked initialized, but gets no
            // constraints in this call.
            if (chainList != null && !chainList.contains(firstWidget)) {
                continue
            }

            val last = chainInfo.last
            val firstVisible = chainInfo.firstVisibleWidget
            val lastVisible = chainInfo.lastVisibleWidget
            val head = chainInfo.head
            var totalWeight = chainInfo.totalWeight
            val containerAnchors = constraintWidgetContainer.anchors

            // When the container wraps its content on this axis, extra inequalities below keep
            // each widget's begin, and the last widget's end, inside the container.
            val isWrapContent = constraintWidgetContainer.dimensionBehaviours[orientation] == DimensionBehaviour.WRAP_CONTENT
            val chainStyle = if (orientation == 0) head.horizontalChainStyle else head.verticalChainStyle
            val isChainSpread = chainStyle == 0
            val isChainSpreadInside = chainStyle == 1
            val isChainPacked = chainStyle == 2

            var widget = firstWidget
            var done = false

            while (!done) {
                val anchors = widget.anchors
                val behaviours = widget.dimensionBehaviours
                val beginAnchor = anchors[offset]
                // Strength starts at 1 in packed chains and 4 otherwise. It is raised to 8 for a
                // packed widget that is neither the first nor the first visible one, and to 5 for
                // an unpacked match-constraint widget with a begin target.
                var strength = if (isChainPacked) 1 else 4
                var margin = beginAnchor.getMargin()

                val isMatchConstraint = behaviours[orientation] == DimensionBehaviour.MATCH_CONSTRAINT &&
                        widget.resolvedMatchDefaults[orientation] == 0

                // For every widget except the first, the gap to the previous widget is its own
                // begin margin plus the margin of the anchor it targets: margins of 4 and 6 keep
                // them 10 apart.
                val beginTarget = beginAnchor.target
                if (beginTarget != null && widget !== firstWidget) {
                    margin += beginTarget.getMargin()
                }
                if (isChainPacked && widget !== firstWidget && widget !== firstVisible) {
                    strength = 8
                }

                if (beginTarget != null) {
                    if (widget === firstVisible) {
                        // The greater-than link uses strength 6 for the first visible widget and 8
                        // for the others. An equality with the same margin follows, so the widget
                        // prefers to sit exactly at the gap but never closer.
                        system.addGreaterThan(beginAnchor.solverVariable, beginTarget.solverVariable, margin, 6)
                    } else {
                        system.addGreaterThan(beginAnchor.solverVariable, beginTarget.solverVariable, margin, 8)
                    }

                    if (isMatchConstraint && !isChainPacked) {
                        strength = 5
                    }

                    // A first visible widget of a packed chain that lies in a barrier on this axis
                    // gets equality strength 5 instead of the packed strength 1.
                    val equalityStrength =
                        if (widget === firstVisible && isChainPacked && widget.inBarrier[orientation]) 5 else strength
                    system.addEquality(beginAnchor.solverVariable, beginTarget.solverVariable, margin, equalityStrength)
                }

                if (isWrapContent) {
                    // A visible match-constraint widget in a wrap-content container keeps its end
                    // at or after its begin, so its size cannot be negative.
                    if (widget.visibility != 8 && behaviours[orientation] == DimensionBehaviour.MATCH_CONSTRAINT) {
                        system.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5)
                    }
                    system.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8)
                }

                // The second walk uses the same mutual-link test as the first, so it visits the
                // same widgets in the same order.
                val endTarget = anchors[offset + 1].target
                var nextWidget: LayoutWidget? = null
                if (endTarget != null) {
                    val candidate = endTarget.owner
                    val backTarget = candidate.anchors[offset].target
                    if (backTarget != null && backTarget.owner === widget) {
                        nextWidget = candidate
                    }
                }

                if (nextWidget != null) {
                    widget = nextWidget
                } else {
                    done = true
                }
            }

            // The end side is handled only when the chain's last widget has an end target.
            // lastVisible's end anchor is kept at or before that target minus its margin (strength
            // 6). An equality is added first: strength 5 for an unpacked match-constraint widget
            // with match default 0 bound to the container, or strength 4 for a packed chain bound
            // to the container.
            if (lastVisible != null) {
                val end = offset + 1
                if (last.anchors[end].target != null) {
                    val endAnchor = lastVisible.anchors[end]
                    if (lastVisible.dimensionBehaviours[orientation] == DimensionBehaviour.MATCH_CONSTRAINT &&
                        lastVisible.resolvedMatchDefaults[orientation] == 0 && !isChainPacked &&
                        endAnchor.target.owner === constraintWidgetContainer
                    ) {
                        system.addEquality(endAnchor.solverVariable, endAnchor.target.solverVariable, -endAnchor.getMargin(), 5)
                    } else if (isChainPacked) {
                        val endTarget = endAnchor.target
                        if (endTarget.owner === constraintWidgetContainer) {
                            system.addEquality(endAnchor.solverVariable, endTarget.solverVariable, -endAnchor.getMargin(), 4)
                        }
                    }
                    system.addLowerThan(endAnchor.solverVariable, last.anchors[end].target.solverVariable, -endAnchor.getMargin(), 6)
                }
            }

            if (isWrapContent) {
                val end = offset + 1
                val lastEnd = last.anchors[end]
                // In a wrap-content container the container's end stays at or after the last
                // widget's end plus that widget's end margin.
                system.addGreaterThan(containerAnchors[end].solverVariable, lastEnd.solverVariable, lastEnd.getMargin(), 8)
            }

            // Distribute the remaining space between weighted match-constraint widgets
            val weighted = chainInfo.weightedMatchConstraintsWidgets
            // Ratios are only needed between two or more weighted widgets. When every weight is
            // undefined (negative), totalWeight becomes the match count and each such widget
            // counts as weight 1.
            if (weighted != null) {
                val size = weighted.size
                if (size > 1) {
                    if (chainInfo.hasUndefinedWeights && !chainInfo.hasComplexMatchWeights) {
                        totalWeight = chainInfo.widgetsMatchCount.toFloat()
                    }
                    var previous: LayoutWidget? = null
                    var previousWeight = 0.0f

                    for (index in 0 until size) {
                        val child = weighted[index] as LayoutWidget
                        val childAnchors = child.anchors
                        var weight = child.weights[orientation]

                        // When defined and undefined weights are mixed, a widget without a weight
                        // gets a zero size (end equals begin, strength 4) and takes no part in the
                        // ratios.
                        if (weight < 0.0f) {
                            if (chainInfo.hasComplexMatchWeights) {
                                system.addEquality(childAnchors[offset + 1].solverVariable, childAnchors[offset].solverVariable, 0, 4)
                                continue
                            }
                            weight = 1.0f
                        }

                        if (weight == 0.0f) {
                            // A weight of exactly 0 fixes the widget's size at zero with strength
                            // 8, and it does not become the previous widget of the next ratio.
                            system.addEquality(childAnchors[offset + 1].solverVariable, childAnchors[offset].solverVariable, 0, 8)
                        } else {
                            if (previous != null) {
                                val previousAnchors = previous.anchors
                                val start0 = previousAnchors[offset].solverVariable
                                val end0 = previousAnchors[offset + 1].solverVariable
                                val start1 = childAnchors[offset].solverVariable
                                val end1 = childAnchors[offset + 1].solverVariable

                                // The row states start0 - end0 + t·(end1 - start1) = 0, that is,
                                // previous size = t × current size with t = previousWeight /
                                // weight, since totalWeight cancels. Weights 1 and 2 give t = 0.5,
                                // so the first widget is half as wide as the second.
                                val row = system.createRow()
                                row.constantValue = 0.0f

                                if (totalWeight != 0.0f && previousWeight != weight) {
                                    if (previousWeight == 0.0f) {
                                        row.variables.put(start0, 1.0f)
                                        row.variables.put(end0, -1.0f)
                                    } else if (weight == 0.0f) {
                                        row.variables.put(start1, 1.0f)
                                        row.variables.put(end1, -1.0f)
                                    } else {
                                        val t = previousWeight / totalWeight / (weight / totalWeight)
                                        row.variables.put(start0, 1.0f)
                                        row.variables.put(end0, -1.0f)
                                        row.variables.put(end1, t)
                                        row.variables.put(start1, -t)
                                    }
                                } else {
                                    // With equal weights, or a totalWeight of 0, the same row uses
                                    // t = 1, so both widgets get the same size.
                                    row.variables.put(start0, 1.0f)
                                    row.variables.put(end0, -1.0f)
                                    row.variables.put(end1, 1.0f)
                                    row.variables.put(start1, -1.0f)
                                }

                                system.addConstraint(row)
                            }
                            previous = child
                            previousWeight = weight
                        }
                    }
                }
            }

            if (firstVisible != null && (firstVisible === lastVisible || isChainPacked)) {
                // Single visible widget or packed chain: center it between the chain's targets
                val begin0 = firstAnchors[offset]
                val end = offset + 1
                var end0 = last.anchors[end]
                val beginTarget = begin0.target?.solverVariable
                val endTarget = end0.target?.solverVariable
                val begin1 = firstVisible.anchors[offset]
                if (lastVisible != null) {
                    end0 = lastVisible.anchors[end]
                }

                if (beginTarget != null && endTarget != null) {
                    // The centering uses the head's bias on this axis with strength 7. It places
                    // the span from the first visible widget's begin to the last visible widget's
                    // end between the chain's outer targets, and it is added only when both
                    // targets exist.
                    val bias = if (orientation == 0) head.horizontalBias else head.verticalBias
                    system.addCentering(
                        begin1.solverVariable, beginTarget, begin1.getMargin(), bias,
                        endTarget, end0.solverVariable, end0.getMargin(), 7
                    )
                }
            } else {
                // In a spread chain each visible widget is centered with bias 0.5 between the
                // previous visible widget's end (or the chain's begin target for the first) and
                // the next visible widget's begin (or the chain's end target for the last). Gone
                // widgets are skipped by following nextChainWidgets.
                if (isChainSpread && firstVisible != null) {
                    // Strength 8 is used when every counted widget is match-constraint: 3 widgets
                    // with a match count of 3 give 8, and a match count of 2 gives 5.
                    val applyFixedEquality = chainInfo.widgetsMatchCount > 0 &&
                            chainInfo.widgetsCount == chainInfo.widgetsMatchCount
                    var current: LayoutWidget? = firstVisible
                    var previousVisible: LayoutWidget = firstVisible

                    while (current != null) {
                        val previousAnchors = previousVisible.anchors
                        val currentAnchors = current.anchors
                        var chainNext = current.nextChainWidgets[orientation]
                        while (chainNext != null && chainNext.visibility == 8) {
                            chainNext = chainNext.nextChainWidgets[orientation]
                        }

                        if (chainNext != null || current === lastVisible) {
                            val beginAnchor = currentAnchors[offset]
                            val beginVariable = beginAnchor.solverVariable
                            var beginTarget = beginAnchor.target?.solverVariable
                            if (previousVisible !== current) {
                                beginTarget = previousAnchors[offset + 1].solverVariable
                            } else if (current === firstVisible) {
                                beginTarget = firstAnchors[offset].target?.solverVariable
                            }

                            val beginMargin = beginAnchor.getMargin()
                            val end = offset + 1
                            var endMargin = currentAnchors[end].getMargin()
                            val nextAnchor = if (chainNext != null) {
                                chainNext.anchors[offset]
                            } else {
                                last.anchors[end].target
                            }
                            val endTarget = nextAnchor?.solverVariable
                            val endVariable = currentAnchors[end].solverVariable
                            if (nextAnchor != null) {
                                endMargin += nextAnchor.getMargin()
                            }
                            // The begin gap is the previous visible widget's end margin plus this
                            // widget's begin margin. The first and last visible widgets use only
                            // their own outer margin, because their other side faces the chain's
                            // ends.
                            var marginBegin = previousAnchors[end].getMargin() + beginMargin

                            if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                if (current === firstVisible) {
                                    marginBegin = firstVisible.anchors[offset].getMargin()
                                }
                                if (current === lastVisible) {
                                    endMargin = lastVisible.anchors[end].getMargin()
                                }
                                system.addCentering(
                                    beginVariable, beginTarget, marginBegin, 0.5f,
                                    endTarget, endVariable, endMargin, if (applyFixedEquality) 8 else 5
                                )
                            }
                        }

                        if (current.visibility != 8) {
                            previousVisible = current
                        }
                        current = chainNext
                    }
                }

                // In a spread-inside chain only the inner visible widgets are centered between
                // their neighbours, with strength 8 or 4. The first and last visible widgets are
                // then pinned to the chain's ends with strength 5, and a single visible widget is
                // centered instead.
                if (isChainSpreadInside && firstVisible != null) {
                    val applyFixedEquality = chainInfo.widgetsMatchCount > 0 &&
                            chainInfo.widgetsCount == chainInfo.widgetsMatchCount
                    var previousVisible: LayoutWidget = firstVisible
                    var current: LayoutWidget? = firstVisible

                    while (current != null) {
                        val previousAnchors = previousVisible.anchors
                        val currentAnchors = current.anchors
                        var chainNext = current.nextChainWidgets[orientation]
                        while (chainNext != null && chainNext.visibility == 8) {
                            chainNext = chainNext.nextChainWidgets[orientation]
                        }

                        if (current !== firstVisible && current !== lastVisible && chainNext != null) {
                            if (chainNext === lastVisible) {
                                // When the next visible widget is the last one, chainNext is set
                                // to null so the end target becomes the last visible widget's
                                // begin anchor; the loop then ends without visiting that widget.
                                chainNext = null
                            }

                            val beginAnchor = currentAnchors[offset]
                            val beginVariable = beginAnchor.solverVariable
                            val end = offset + 1
                            val beginTarget = previousAnchors[end].solverVariable
                            val beginMargin = beginAnchor.getMargin()
                            var endMargin = currentAnchors[end].getMargin()
                            val nextAnchor = if (chainNext != null) {
                                chainNext.anchors[offset]
                            } else {
                                lastVisible.anchors[offset]
                            }
                            val endTarget = nextAnchor?.solverVariable
                            val endVariable = if (chainNext != null) {
                                nextAnchor.target?.solverVariable
                            } else {
                                currentAnchors[end].solverVariable
                            }
                            if (nextAnchor != null) {
                                endMargin += nextAnchor.getMargin()
                            }
                            val marginBegin = previousAnchors[end].getMargin() + beginMargin
                            val strength = if (applyFixedEquality) 8 else 4

                            if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                system.addCentering(
                                    beginVariable, beginTarget, marginBegin, 0.5f,
                                    endTarget, endVariable, endMargin, strength
                                )
                            }
                        }

                        if (current.visibility != 8) {
                            previousVisible = current
                        }
                        current = chainNext
                    }

                    val begin0 = firstVisible.anchors[offset]
                    val beginTarget = firstAnchors[offset].target
                    val end = offset + 1
                    val end0 = lastVisible.anchors[end]
                    val endTarget = last.anchors[end].target

                    if (beginTarget != null) {
                        if (firstVisible !== lastVisible) {
                            system.addEquality(begin0.solverVariable, beginTarget.solverVariable, begin0.getMargin(), 5)
                        } else if (endTarget != null) {
                            system.addCentering(
                                begin0.solverVariable, beginTarget.solverVariable, begin0.getMargin(), 0.5f,
                                end0.solverVariable, endTarget.solverVariable, end0.getMargin(), 5
                            )
                        }
                    }
                    if (endTarget != null && firstVisible !== lastVisible) {
                        system.addEquality(end0.solverVariable, endTarget.solverVariable, -end0.getMargin(), 5)
                    }
                }
            }

            // Spread and spread-inside chains with at least two visible widgets also center the
            // whole span, from the first visible widget's begin to the last visible widget's end,
            // between the chain's targets at strength 5. When the last widget is gone, the end
            // target is taken from the last widget instead of the last visible one.
            if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible !== lastVisible) {
                val firstVisibleAnchors = firstVisible.anchors
                val begin0 = firstVisibleAnchors[offset]
                val lastVisibleWidget = lastVisible ?: firstVisible
                val lastAnchors = lastVisibleWidget.anchors
                val end = offset + 1
                var end0 = lastAnchors[end]
                val beginTarget = begin0.target?.solverVariable
                var endTarget = end0.target?.solverVariable
                if (last !== lastVisibleWidget) {
                    endTarget = last.anchors[end].target?.solverVariable
                }
                if (firstVisible === lastVisibleWidget) {
                    end0 = firstVisibleAnchors[end]
                }
                if (beginTarget != null && endTarget != null) {
                    system.addCentering(
                        begin0.solverVariable, beginTarget, begin0.getMargin(), 0.5f,
                        endTarget, end0.solverVariable, lastAnchors[end].getMargin(), 5
                    )
                }
            }
        }
    }

    /**
     * True when the active network info reports connected; false when there is no connectivity
     * service or no active network. A thrown error gives true when its message mentions
     * ACCESS_NETWORK_STATE and false otherwise.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        return try {
            val service = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

            val network = service.activeNetworkInfo
            network != null && network.isConnected
        } catch (e: Throwable) {
            e.message?.contains("ACCESS_NETWORK_STATE") == true
        }
    }

    /**
     * StringUtils.concat puts the text before the value, so uid 42 gives "DAY_VIEW_AD_LIMIT42", a
     * separate key for each signed-in user.
     */
    @JvmStatic
    fun getDayViewAdLimit(): String {
        return StringUtils.concat(
            (LruCache.getInstance(IAuthCore::class.java) as IAuthCore).currentUid,
            "DAY_VIEW_AD_LIMIT"
        )
    }

    /**
     * A value stored under the enum's map in the operational data wins. The custom Bundle's text
     * is used only when that lookup gives null: a key present in both returns the operational
     * value.
     */
    @JvmStatic
    fun getParameter(
        operationalDataEnum: OperationalDataEnum,
        key: String,
        activityCustomData: Bundle?,
        activityOperationalData: OperationalParameters?
    ): Any? {
        var value: Any? = null

        if (activityOperationalData != null &&
            activityOperationalData.parameters.containsKey(operationalDataEnum)
        ) {
            value = (activityOperationalData.parameters[operationalDataEnum] as Map<*, *>?)?.get(key)
        }

        val customValue = activityCustomData?.getCharSequence(key)

        return value ?: customValue
    }

    /**
     * The classifications entry for the enum is a Pair of key sets. A key in the first set is
     * OperationalData only, a key in the second set goes to both, and any other key, or an enum
     * without an entry, is CustomData. A key in both sets counts as OperationalData, because the
     * first set is checked first.
     */
    @JvmStatic
    fun classifyParameter(
        operationalDataEnum: OperationalDataEnum,
        key: String
    ): ParameterClassification {
        val dataEnumPair = (OperationalParameters.classifications[operationalDataEnum] as Pair<*, *>?)?.first as Set<*>?
        val set = dataEnumPair ?: emptySet<Any?>()

        val pair = OperationalParameters.classifications[operationalDataEnum] as Pair<*, *>?
        val set2 = pair?.second as Set<*>? ?: emptySet<Any?>()

        return when {
            set.contains(key) -> ParameterClassification.OperationalData
            set2.contains(key) -> ParameterClassification.CustomAndOperationalData
            else -> ParameterClassification.CustomData
        }
    }

    /**
     * Returns one SpUtils per preferences name, kept in SpUtils.instances, so every caller shares
     * the same preferences object.
     */
    @JvmStatic
    fun getSpUtils(): SpUtils {
        // A blank preferences name falls back to "spUtils"
        val name = "Utils".takeIf { it.any { char -> !char.isWhitespace() } } ?: "spUtils"
        // The map is read once without the lock and again inside it, so two threads that both miss
        // cannot each create and store their own SpUtils.
        return SpUtils.instances[name] as SpUtils? ?: synchronized(SpUtils::class.java) {
            SpUtils.instances[name] as SpUtils? ?: SpUtils().apply {
                preferences = AppContext.getApp().getSharedPreferences(name, 0)
            }.also {
                SpUtils.instances[name] = it
            }
        }
    }

    /**
     * Reuses the wrapper stored on the holder when it wraps the same database. Otherwise a new
     * wrapper is made and replaces the stored one, so a changed database never gets an old
     * wrapper.
     */
    @JvmStatic
    fun getCachedDatabase(
        androidRoomConnection: DatabaseHolder,
        sQLiteDatabase: SQLiteDatabase
    ): DatabaseWrapper = (androidRoomConnection.wrapper as DatabaseWrapper?)
        ?.takeIf { it.database == sQLiteDatabase }
        ?: DatabaseWrapper(sQLiteDatabase).also { androidRoomConnection.wrapper = it }


    /**
     * Built like getDayViewAdLimit: uid 42 gives "LAST_CLICK_TIME42".
     */
    @JvmStatic
    fun getLastClickTimeKey(): String {
        val key = StringUtils.concat(
            (LruCache.getInstance(IAuthCore::class.java) as IAuthCore).currentUid,
            "LAST_CLICK_TIME"
        )
        return key
    }

    /**
     * Resumes caller with the outcome held in cancellableResult. If an exceptional result is
     * extracted from its state, the outcome is Result.failure; otherwise it is Result.success with
     * the successful result.
     */
    @JvmStatic
    fun resumeCoroutine(
        cancellableResult: CancellableContinuation,
        caller: Continuation,
        resume: Boolean
    ) {
        val result = cancellableResult.takeState()
        val exception = cancellableResult.getExceptionalResult(result)

        val newResult = exception?.let { Result.failure<Any?>(it) } ?: Result.success(
            cancellableResult.getSuccessfulResult(result)
        )

        // With resume true, caller must be a DispatchedContinuation, or the cast throws. Its inner
        // continuation is resumed on the spot, with the thread context state prepared before and
        // put back after, even when resumeWith throws, in which case the error is rethrown.
        if (resume) {
            val dispatcherCaller = caller as DispatchedContinuation

            val cont = dispatcherCaller.continuation
            val state = dispatcherCaller.threadContextState
            val context: CoroutineContext = cont.context
            val contextValue = kotlinx.coroutines.internal.b.c(context, state)

            val dispatched = if (contextValue !== kotlinx.coroutines.internal.b.a) {
                kotlinx.coroutines.d.d(cont, context, contextValue)
            } else null

            try {
                cont.resumeWith(newResult)
            } catch (e : Throwable) {
                if (dispatched == null || dispatched.clearThreadContext()) {
                    kotlinx.coroutines.internal.b.a(context, contextValue)
                }
                throw e
            }

            // The thread context is put back only when there is no dispatched object or its
            // clearThreadContext() returns true.
            if (dispatched != null && !dispatched.clearThreadContext()) {
                return
            }
            kotlinx.coroutines.internal.b.a(context, contextValue)
            return
        }

        // With resume false the outcome goes to caller.resumeWith as it is.
        caller.resumeWith(newResult)
    }


    /**
     * Three named Marker objects, each created once when the object is first used.
     */
    @JvmField
    val resumeToken = Marker("RESUME_TOKEN")

    @JvmField
    val noOwner = Marker("NO_OWNER")

    @JvmField
    val alreadyLockedByOwner = Marker("ALREADY_LOCKED_BY_OWNER")

    /**
     * Writes the dataset id, URL and access key from credentials into the SDK's private
     * preferences, under the same field names. If any of the three is missing, nothing is written
     * and nothing is logged.
     */
    @JvmStatic
    fun saveCloudBridgeSettings(credentials: HashMap<*, *>) {
        val preferences = FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE
        )
        if (preferences == null) {
            return
        }
        val datasetId = credentials[SettingsAPIFields.DATASETID.rawValue]
        val url = credentials[SettingsAPIFields.URL.rawValue]
        val accessKey = credentials[SettingsAPIFields.ACCESSKEY.rawValue]
        if (datasetId == null || url == null || accessKey == null) {
            return
        }
        val editor = preferences.edit()
        editor.putString(SettingsAPIFields.DATASETID.rawValue, datasetId.toString())
        editor.putString(SettingsAPIFields.URL.rawValue, url.toString())
        editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKey.toString())
        // apply() saves the edits in the background without waiting, so a read right after this
        // call in the same process already sees the new values.
        editor.apply()
        // The access key itself is never written to the log
        EventLogger.log(
            LoggingBehavior.APP_EVENTS,
            "ck",
            " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
            datasetId, url, "****"
        )
    }
}
