/*
 * One shared int, mode, drives four unrelated jobs. It sets grid span sizes (mode 6 widens
 * position 0) and the cross-fade duration in milliseconds. It gives the number of color stops when
 * parsing a gradient from JSON, and it is the fallback maximum in the selection-limit toast.
 * readColorStops replaces a mode of -1 with the stop count it infers, so later calls on the same
 * instance see that count instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.ImageView;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.caltevio.mobile.R;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageStyleHandler implements OnSelectLimitTipsListener, ImageTransition, DataConverter, AspectRatioPicker {
    /**
     * Read by every interface method; readColorStops overwrites it when it is -1.
     */
    public int mode;

    public ImageStyleHandler(int i) {
        this.mode = i;
    }

    @Override // unnamed.AspectRatioPicker
    public AspectRatio getItemSpanSize(int i) {
        // Only mode 6 at position 0 gives a 2x2 span, for a larger first cell; every other case is
        // 1x1.
        return (i == 0 && this.mode == 6) ? new AspectRatio(2, 2) : new AspectRatio(1, 1);
    }

    @Override // unnamed.ImageTransition
    public boolean crossFade(Object obj, ImageViewTarget transitionImageView) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = (ImageView) transitionImageView.view;
        Drawable drawable2 = imageView.getDrawable();
        // With no current image, a transparent ColorDrawable(0) serves as the starting layer, so
        // the new drawable fades in from nothing.
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable drawable3 = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays opaque while the new one fades in over it.
        drawable3.setCrossFadeEnabled(false);
        // mode is the transition length in milliseconds.
        drawable3.startTransition(this.mode);
        imageView.setImageDrawable(drawable3);
        return true;
    }

    public int getMode() {
        return this.mode;
    }

    @Override // unnamed.DataConverter
    public Object readColorStops(JsonReader jsonReader, float f) throws IOException {
        ArrayList values = new ArrayList();
        // Both a JSON array and a bare run of numbers at the current position are accepted.
        boolean isArray = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            values.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        if (this.mode == -1) {
            // Example: 14 numbers with mode -1 give 14 / 4 = 3 stops; 12 numbers are color data
            // and the last 2 form one opacity pair.
            this.mode = values.size() / 4;
        }
        float[] positions = new float[this.mode];
        int[] colors = new int[this.mode];
        int i = 0;
        int red = 0;
        int green = 0;
        int index = 0;
        // Each color stop is four values: position, red, green, blue
        while (index < this.mode * 4) {
            int stop = index / 4;
            double value = ((Float) values.get(index)).floatValue();
            // Red and green are held until the blue value arrives; each 0..1 value is scaled by
            // 255 and truncated, so 0.5 becomes 127, and alpha starts fully opaque.
            switch (index % 4) {
                case 0:
                    positions[stop] = (float) value;
                    break;
                case 1:
                    red = (int) (value * 255.0d);
                    break;
                case 2:
                    green = (int) (value * 255.0d);
                    break;
                case 3:
                    colors[stop] = Color.argb(255, red, green, (int) (255.0d * value));
                    break;
            }
            index++;
        }
        IntFloatArrays intFloatArrays = new IntFloatArrays(colors, positions);
        // Trailing (position, opacity) pairs are interpolated into each color's alpha
        if (values.size() > this.mode * 4) {
            int size = (values.size() - (this.mode * 4)) / 2;
            double[] opacityPositions = new double[size];
            double[] opacities = new double[size];
            int opacityIndex = 0;
            for (int j = this.mode * 4; j < values.size(); j++) {
                // mode * 4 is even, so even indices are opacity positions and odd indices are
                // their opacities.
                if (j % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) values.get(j)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) values.get(j)).floatValue();
                    opacityIndex++;
                }
            }
            while (i < this.mode) {
                int color = colors[i];
                double position = intFloatArrays.floatValues[i];
                double alpha;
                // k starts at 1 and looks for the first opacity position at or after the stop.
                // Example: positions [0, 1] and opacities [1, 0] with a stop at 0.25 give (0 - 1)
                // * 0.25 + 1 = 0.75, and 0.75 * 255 truncates to 191. Past the last position, the
                // last opacity is used.
                int k = 1;
                while (true) {
                    if (k >= size) {
                        alpha = opacities[size - 1] * 255.0d;
                        break;
                    }
                    if (opacityPositions[k] >= position) {
                        alpha = (((opacities[k] - opacities[k - 1]) * ((position - opacityPositions[k - 1]) / (opacityPositions[k] - opacityPositions[k - 1]))) + opacities[k - 1]) * 255.0d;
                        break;
                    }
                    k++;
                }
                // Only alpha is replaced; the stop's red, green and blue are kept.
                colors[i] = Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color));
                i++;
            }
        }
        return intFloatArrays;
    }

    @Override // com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig selectorConfig, int i) {
        // Only limit type 4 shows a toast; any other type returns false.
        if (i != 4) {
            return false;
        }
        // The count comes from selectorConfig.maxSelectNum, or from mode if the config is null; a
        // null context passes a null message.
        ToastUtils.showToast(1, context != null ? context.getString(R.string.picture_message_max_num, String.valueOf(selectorConfig != null ? selectorConfig.maxSelectNum : this.mode)) : null);
        return true;
    }

    public ImageStyleHandler() {
    }
}
