/*
 * Maps each AccessTokenSource ordinal to a case number: 1, 2 and 3 for the three Instagram
 * sources, and 0 for every other source.
 */
package unnamed;

import com.facebook.AccessTokenSource;

public abstract class AccessTokenSourceSwitchMap {

    public static final int[] $SwitchMap$com$facebook$AccessTokenSource;

    static {
        int[] is = new int[AccessTokenSource.values().length];
        // If a constant is missing at runtime, NoSuchFieldError is raised and caught, so that slot
        // stays 0.
        try {
            is[AccessTokenSource.INSTAGRAM_APPLICATION_WEB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AccessTokenSource.INSTAGRAM_CUSTOM_CHROME_TAB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AccessTokenSource.INSTAGRAM_WEB_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$AccessTokenSource = is;
    }
}
