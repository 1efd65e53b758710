/*
 * Base for several styles and value holders. The constructor used fixes kind, and kind decides
 * what value holds. The no-argument constructor, which subclasses such as BigPictureStyleBuilder
 * reach implicitly, gives kind 3 and a null value. Subclasses supply applyTo and getStyleName.
 */
package unnamed;

import android.media.MediaCodecInfo;

import androidx.camera.video.internal.encoder.InvalidConfigException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * kind tells what value holds: 0 an ArrayList of LottieKeyframe, 1 codec capabilities, and 3 nothing.
 */
public abstract class CompatStyle implements CompatStyleBase {
    public final int kind;
    public Object value;

    public abstract void applyTo(LeakRetainer leakRetainer);

    public abstract String getStyleName();

    @Override // unnamed.CompatStyleBase
    public List getValues() {
        // Assumes kind 0, since value is cast to ArrayList.
        return (ArrayList) this.value;
    }

    @Override // unnamed.CompatStyleBase
    public boolean isEmptyValues() {
        ArrayList arrayList = (ArrayList) this.value;
        // The list counts as empty when it has no keyframes, or a single keyframe whose isHold()
        // is true.
        return arrayList.isEmpty() || (arrayList.size() == 1 && ((LottieKeyframe) arrayList.get(0)).isHold());
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList = (ArrayList) this.value;
                // An empty list gives an empty string, not "values=[]".
                if (!arrayList.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(arrayList.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public CompatStyle(int i, Serializable serializable) {
        this.kind = i;
        this.value = serializable;
    }

    public CompatStyle(MediaCodecInfo mediaCodecInfo, String str) throws InvalidConfigException {
        this.kind = 1;
        try {
            MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(str);
            // A null capabilities result throws from requireNonNull. That exception and any other
            // RuntimeException are rethrown as InvalidConfigException naming the mime type.
            Objects.requireNonNull(capabilities);
            this.value = capabilities;
        } catch (RuntimeException e) {
            throw new InvalidConfigException(StringConcatUtils.concat("Unable to get CodecCapabilities for mime: ", str), e);
        }
    }

    public CompatStyle() {
        this.kind = 3;
    }
}
