/*
 * Static pass-throughs to TextView's auto-size, step granularity and font-variation methods. Each
 * one calls the platform method directly, with no checks of its own.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewCompatHelper {
    public static void setAutoSizePresets(TextView textView, int[] iArr, int i) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(iArr, i);
    }

    public static void setAutoSizeUniform(TextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    /**
     * Returns the platform's boolean result for the given settings string.
     */
    public static boolean setFontVariation(TextView textView, String str) {
        return textView.setFontVariationSettings(str);
    }

    public static int getAutoSizeGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }
}
