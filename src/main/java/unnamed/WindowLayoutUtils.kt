/*
 * Converts an extensions WindowLayoutInfo into a WindowLayoutInfo2 that lists only usable folding
 * features. The public entry passes each display feature through the FoldingFeature overload. That
 * overload drops unknown types and states, then compares the feature's bounds with the activity's
 * window bounds. Window bounds come from a different source per API level: window metrics on R and
 * later, a hidden configuration field read by reflection on Q, WindowMetricsHelper on P, and
 * display size plus the navigation bar on older releases.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import androidx.window.extensions.layout.DisplayFeature
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

object WindowLayoutUtils {
    @JvmStatic
    fun toWindowLayoutInfo(activity: Activity, windowLayoutInfo: WindowLayoutInfo): WindowLayoutInfo2 {
        val feature = toFoldingFeature(activity, windowLayoutInfo.displayFeatures)
        return WindowLayoutInfo2(feature)
    }

    private fun toFoldingFeature(
        activity: Activity,
        displayFeatures: List<DisplayFeature?>?
    ): List<FoldingFeatureInfo?> {
        val featuresList: MutableList<FoldingFeatureInfo?> = ArrayList<FoldingFeatureInfo?>()

        // displayFeatures must not be null, or the !! throws. Entries that aren't FoldingFeature,
        // or that the overload rejects, are skipped, so the list may be empty.
        for (displayFeature: DisplayFeature? in displayFeatures!!) {
            var foldingFeatureInfo: FoldingFeatureInfo? = null
            if (displayFeature is FoldingFeature) {
                foldingFeatureInfo = toFoldingFeature(activity, displayFeature)
            }
            if (foldingFeatureInfo == null) {
                continue
            }
            featuresList.add(foldingFeatureInfo)
        }
        return featuresList
    }

    @JvmStatic
    fun toFoldingFeature(activity: Activity, oemFeature: FoldingFeature): FoldingFeatureInfo? {
        // An unknown type makes the whole method return null, and the list builder then drops the
        // feature.
        val type: FoldingOrientation? = when (oemFeature.type) {
            FoldingFeature.TYPE_FOLD -> FoldingOrientation.FOLD
            FoldingFeature.TYPE_HINGE -> FoldingOrientation.HINGE
            else -> return null
        }

        // Only flat and half-opened states are mapped; any other state also returns null.
        val state: MultiTypeHolder? = when (oemFeature.state) {
            FoldingFeature.STATE_FLAT -> MultiTypeHolder.FLAT
            FoldingFeature.STATE_HALF_OPENED -> MultiTypeHolder.HALF_OPENED
            else -> return null
        }

        val oemFeatureRect = oemFeature.bounds
        val windowRect: Rect? = getDisplayBounds(activity)

        var feature: FoldingFeatureInfo? = null
        // A rectangle that is zero in both width and height skips this block, and null is returned
        // through feature.
        if (((oemFeatureRect.bottom - oemFeatureRect.top) != 0)
            || (oemFeatureRect.right - oemFeatureRect.left) != 0
        ) {
            // A feature is kept only when exactly one side matches the window. For a 1080x2340
            // window, bounds 1080 wide and 0 tall pass, and so does a 1080-wide feature taller
            // than 2340. Bounds of 500x500 (both smaller) or 1080x2340 (both equal) return null.
            if ((
                    (oemFeatureRect.right - oemFeatureRect.left) != windowRect!!.width() &&
                        (oemFeatureRect.bottom - oemFeatureRect.top) != windowRect.height()
                    ) ||
                ((oemFeatureRect.right - oemFeatureRect.left) < windowRect.width() &&
                    (oemFeatureRect.bottom - oemFeatureRect.top) < windowRect.height()) ||
                ((oemFeatureRect.right - oemFeatureRect.left) == windowRect.width() &&
                    (oemFeatureRect.bottom - oemFeatureRect.top) == windowRect.height())
            ) {
                return null
            }

            val bounds = FoldingBounds(oemFeature.bounds)
            // type and state can't be null here, because their when blocks return on every other
            // case.
            feature = FoldingFeatureInfo(bounds, (type)!!, (state)!!)
        }

        return feature
    }

    private fun getDisplayBounds(activity: Activity): Rect {
        var bounds: Rect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later, the current window metrics supply the bounds directly.
            return activity.windowManager.currentWindowMetrics.bounds
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10, the bounds come from the hidden WindowConfiguration field.
            val config = activity.resources.configuration
            try {
                val cls: Class<*> = Configuration::class.java
                // windowConfiguration is a hidden field of Configuration. getBounds is called on
                // it by reflection, and the result is copied into a new Rect.
                val windowConfigurationField = cls.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField.get(config)
                val windowConfigurationCls: Class<*> = windowConfiguration!!.javaClass

                val getBoundsMethod = windowConfigurationCls.getDeclaredMethod("getBounds")
                val boundsResult = getBoundsMethod.invoke(windowConfiguration)
                if (boundsResult != null) {
                    bounds = Rect(boundsResult as Rect)
                } else {
                    // This NullPointerException is not handled by any of the catches below, so it
                    // leaves the method.
                    throw NullPointerException("null cannot be cast to non-null type android.graphics.Rect")
                }
            } catch (e: NoSuchFieldException) {
                // Every reflection failure is logged and falls back to WindowMetricsHelper, the
                // same source used on P.
                Log.w(LOG_TAG, e)
                bounds = WindowMetricsHelper.computeWindowBounds(activity)
            } catch (e: NoSuchMethodException) {
                Log.w(LOG_TAG, e)
                bounds = WindowMetricsHelper.computeWindowBounds(activity)
            } catch (e: IllegalAccessException) {
                Log.w(LOG_TAG, e)
                bounds = WindowMetricsHelper.computeWindowBounds(activity)
            } catch (e: InvocationTargetException) {
                Log.w(LOG_TAG, e)
                bounds = WindowMetricsHelper.computeWindowBounds(activity)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bounds = WindowMetricsHelper.computeWindowBounds(activity)
        } else {
            // Before P, bounds start from the display's rect size, which may leave out the
            // navigation bar.
            bounds = Rect()
            val defaultDisplay = activity.windowManager.defaultDisplay
            defaultDisplay.getRectSize(bounds)

            // Extend the bounds by the navigation bar when it sits at the bottom or right edge.
            if (!activity.isInMultiWindowMode) {
                val realSize = Point()
                defaultDisplay.getRealSize(realSize)
                val res = activity.resources
                // Without a navigation_bar_height resource the height stays 0, and the bounds stay
                // as measured.
                val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                var navigationHeight = 0
                if (resourceId > 0) {
                    navigationHeight = res.getDimensionPixelSize(resourceId)
                }
                // Only the edge that then meets the real size is extended. For example, bottom
                // 2214 plus a 126 bar equals real height 2340, so bottom becomes 2340; otherwise
                // the right edge is tried. In multi-window mode no edge is extended.
                if (bounds.bottom + navigationHeight == realSize.y) {
                    bounds.bottom += navigationHeight
                } else if (bounds.right + navigationHeight == realSize.x) {
                    bounds.right += navigationHeight
                }
            }
        }

        return bounds
    }

    private val LOG_TAG: String = "pd6"
}
