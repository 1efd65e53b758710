package unnamed;

import com.caltevio.mobile.R;

/**
 * Styleable attribute id arrays of the app's own views. TypedArray index i matches entry i, so
 * reordering entries shifts every index; the attrs are declared in res/values/attrs_h.xml in this
 * order, so that the ids ascend.
 */
public abstract class StyleableAttrs2 {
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
}
