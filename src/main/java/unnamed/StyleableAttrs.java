package unnamed;

import com.caltevio.mobile.R;

/**
 * Styleable attribute ID array; its order defines the index of each attribute in the obtained
 * TypedArray.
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
}
