package unnamed;

import com.caltevio.mobile.R;

/**
 * Styleable attribute id arrays of RtlTagFlowLayout: gravityAttrs holds the tag gravity at index 1,
 * maxSelectAttrs the largest number of tags that may be selected at index 0 (attrs in
 * res/values/attrs.xml, declared in this order so that the ids ascend).
 */
public abstract class TagFlowLayoutStyleable {
    public static final int[] gravityAttrs = {R.attr.h_tfl_max_select, R.attr.h_tfl_tag_gravity};

    public static final int[] maxSelectAttrs = {R.attr.h_tfl_max_select};
}
