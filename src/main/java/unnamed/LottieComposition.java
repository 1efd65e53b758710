/*
 * Holds one parsed animation's frames, layers, assets and fonts, plus warnings that are logged and
 * kept in a set, so a repeated message is stored once. getDuration and findLayer read the frame
 * and layer fields, which must be set before either is called.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class LottieComposition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet warnings = new HashSet();
    public int dpScale = 0;
    public Rect bounds;
    public float endFrame;
    public float startFrame;
    public float frameRate;
    public ArrayList layers;
    public ArrayList layerModels;
    public HashMap images;
    public HashMap precomps;
    public HashMap characters;
    public FragmentSparseArray fonts;
    public boolean cacheEnabled;
    public FontCache fontMap;

    public final void addWarning(String str) {
        Log.w("LOTTIE", str);
        this.warnings.add(str);
    }

    public final float getDuration() {
        // Returns milliseconds from the frame span: start 0 and end 90 at 30 fps give 3000. The
        // long cast drops the fraction, and a frameRate of 0 saturates to a long extreme, or gives
        // 0 when the span is also 0.
        return (long) ((this.endFrame - this.startFrame) / this.frameRate * 1000.0f);
    }

    public final LabeledRange findLayer(String str) {
        this.layers.size();
        for (int i = 0; i < this.layers.size(); i++) {
            LabeledRange labeledRange = (LabeledRange) this.layers.get(i);
            String label = labeledRange.label;
            // Matches the label case-insensitively and also accepts a label that ends in a
            // carriage return; the first match wins, and no match returns null.
            if (label.equalsIgnoreCase(str) || (label.endsWith("\r") && label.substring(0, label.length() - 1).equalsIgnoreCase(str))) {
                return labeledRange;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        Iterator it = this.layerModels.iterator();
        while (it.hasNext()) {
            sb.append(((LayerModel) it.next()).describe("\t"));
        }
        return sb.toString();
    }
}
