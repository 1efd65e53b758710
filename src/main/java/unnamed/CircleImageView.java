package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The round disc of the pull-to-refresh header (MaterialHeader) that holds its spinning ring; the
 * header gives it its oval background and elevation.
 */
public final class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
    }
}
