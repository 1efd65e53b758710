package unnamed;

import com.caltevio.mobile.R;

/**
 * Styleable attribute id arrays of the common widgets. TypedArray index i matches entry i, so
 * reordering entries shifts every index; the attrs are declared in res/values/attrs_h.xml in this
 * order, so that the ids ascend.
 */
public abstract class StyleableAttrs3 {
    public static final int[] STATUS_LAYOUT = {R.attr.h_sl_listenHierarchy, R.attr.h_sl_paddingBottom};

    public static final int[] EDGE_TRANSPARENT_VIEW = {R.attr.h_etv_edges, R.attr.h_etv_edgeWidth};

    public static final int[] CENTERED_DRAWABLE_TEXT_VIEW = {R.attr.h_cdtv_icon, R.attr.h_cdtv_iconPadding,
            R.attr.h_cdtv_iconVerticalPadding};

    public static final int[] CIRCLE_PROGRESS_BAR = {R.attr.h_cpb_ringBgColor, R.attr.h_cpb_maxProgress,
            R.attr.h_cpb_progress, R.attr.h_cpb_ringProgressColor, R.attr.h_cpb_strokeWidth, R.attr.h_cpb_startAngle};

    public static final int[] MultiTextView = {R.attr.h_mtv_enableDynamicHeight, R.attr.h_mtv_fadeEndDelay,
            R.attr.h_mtv_gradientCenterOffsetRatio, R.attr.h_mtv_gradientColors, R.attr.h_mtv_gradientDirection,
            R.attr.h_mtv_gradientEndPosition, R.attr.h_mtv_gradientStartPosition, R.attr.h_mtv_initDelay,
            R.attr.h_mtv_minAnimationDuration, R.attr.h_mtv_shadowOffsetX, R.attr.h_mtv_shadowOffsetY,
            R.attr.h_mtv_shadowGradientColors, R.attr.h_mtv_shadowGradientDirection, R.attr.h_mtv_shadowRadius,
            R.attr.h_mtv_showFade, R.attr.h_mtv_speedRatio, R.attr.h_mtv_strokeColor,
            R.attr.h_mtv_strokeGradientColors, R.attr.h_mtv_strokeGradientDirection, R.attr.h_mtv_strokeWidth};
}
