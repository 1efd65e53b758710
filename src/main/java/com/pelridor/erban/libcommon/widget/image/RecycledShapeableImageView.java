package com.pelridor.erban.libcommon.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The shaped image view of reused rows and cards (couple certificate, couple detail, mic
 * backgrounds): its shape comes from the layout's shapeAppearance attributes.
 */
public class RecycledShapeableImageView extends ShapeableImageView {
    public RecycledShapeableImageView(Context context) {
        this(context, null);
    }

    public RecycledShapeableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycledShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
