// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker, renamed
// into the app's namespace; not served by the registry): the grid of picked photos on the feed's
// publish screen. The app calls none of its members; here it is the RecyclerView it extends, laid out
// as a three-column grid, so the publish layout inflates.
package com.qualerix.library_ninephoto.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BGASortableNinePhotoLayout extends RecyclerView {

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
    }
}
