package unnamed;

import com.caltevio.mobile.R;

/**
 * Styleable attribute ID arrays; each array's order defines the index of each attribute in the
 * obtained TypedArray.
 */
public abstract class StyleableAttrs {
    public static final int[] attrsPrimary = {16842948, 16842987, 16842993, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969634, 2130970013, 2130970130, 2130970206};

    /** VoteBtnView: index 0 its side (1 left), index 1 its background. */
    public static final int[] voteBtnView = {R.attr.ac_vbv_side, R.attr.ac_vbv_background};

    /**
     * MaterialHeader: 0 fill colour, 1 scrollable while refreshing, 2 shadow colour, 3 shadow radius,
     * 4 wave shown; 5 to 9 the same five under the refresh layout's names.
     */
    public static final int[] attrs = {R.attr.h_mh_primaryColor, R.attr.h_mh_scrollableWhenRefreshing,
            R.attr.h_mh_shadowColor, R.attr.h_mh_shadowRadius, R.attr.h_mh_showBezierWave,
            R.attr.h_mh_srlPrimaryColor, R.attr.h_mh_srlScrollableWhenRefreshing, R.attr.h_mh_srlShadowColor,
            R.attr.h_mh_srlShadowRadius, R.attr.h_mh_srlShowBezierWave};

    // Styleable attribute id arrays of the app's own views. TypedArray index i matches entry i, so
    // reordering entries shifts every index; the attrs are declared in res/values/attrs.xml in this
    // order, so that the ids ascend.
    public static final int[] VideoCallMultiFeeView = {R.attr.h_vcmfv_master};

    public static final int[] VideoCallFeeView = {R.attr.h_vcfv_master};

    /** PkContributeView reads index 0 as its orientation; DynamicMessageIconImageView reads 0 and 1 as icons. */
    public static final int[] ATTRS = {R.attr.h_attrs_orientationOrIcon, R.attr.h_attrs_selectedIcon};

    public static final int[] pkDetailInfoAttrs = {R.attr.h_pkdiv_micPosition};

    public static final int[] ComboGiftView = {R.attr.h_cgv_expireMillis, R.attr.h_cgv_maxChildCount};

    public static final int[] faceuCheckBox = {R.attr.h_fcb_checked, R.attr.h_fcb_icon, R.attr.h_fcb_label};

    public static final int[] pkView = {R.attr.h_pkv_scoreTextMargin, R.attr.h_pkv_scoreTextSize};

    public static final int[] dynamicViewAttrs = {R.attr.h_dv_background, R.attr.h_dv_textColor};

    public static final int[] TabItemView = {R.attr.h_tiv_normalIcon, R.attr.h_tiv_selectIcon, R.attr.h_tiv_title,
            R.attr.h_tiv_normalTextColor, R.attr.h_tiv_selectedTextColor, R.attr.h_tiv_textSize, R.attr.h_tiv_tabType};

    public static final int[] BLING_IMAGE_VIEW_ATTRS = {R.attr.h_biv_blingRes};

    public static final int[] ShimmerTextView = {R.attr.h_stv_shimmerEnabled, R.attr.h_stv_gradientAngle,
            R.attr.h_stv_shimmerColor, R.attr.h_stv_shimmerSpread, R.attr.h_stv_shimmerWidth};

    // Styleable attribute id arrays of the common widgets. TypedArray index i matches entry i, so
    // reordering entries shifts every index; the attrs are declared in res/values/attrs.xml in this
    // order, so that the ids ascend.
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

    // Styleable attribute id arrays. TypedArray index i matches entry i, so reordering entries shifts
    // every index.
    public static final int[] firstAttrs = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969608
    };

    public static final int[] secondAttrs = new int[]{
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969422
    };

    public static final int[] thirdAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969414,
            2130969423,
            2130969424,
            2130969425,
            2130970411
    };

    // Fixed attribute resource id arrays; reordering changes the index of each id.
    public static final int[] ATTRS_PRIMARY = new int[]{
            16842755,
            2130968582,
            2130969272,
            2130969273,
            2130970289
    };


    public static final int[] ATTRS_SECONDARY = new int[]{
            2130969882
    };

    public static final int[] ATTRS_TERTIARY = new int[]{
            2130969440
    };
}
