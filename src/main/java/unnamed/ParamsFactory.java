package unnamed;

import android.util.ArrayMap;

import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

/**
 * Request parameters: a fresh map holding the common device and app fields
 * (CommonParamUtil.getDefaultParam), to which each caller adds its own. Called under several names
 * across the tree; they are one factory.
 */
public final class ParamsFactory {
    private ParamsFactory() {
    }

    public static ArrayMap<String, String> create() {
        return CommonParamUtil.getDefaultParam();
    }

    public static ArrayMap<String, String> newParams() { return create(); }
    public static ArrayMap<String, String> defaultParams() { return create(); }
    public static ArrayMap<String, String> newMap() { return create(); }
    public static ArrayMap<String, String> createParams() { return create(); }
    public static ArrayMap<String, String> getCommonParam() { return create(); }
    public static ArrayMap<String, String> build() { return create(); }
    public static ArrayMap<String, String> baseParams() { return create(); }
    public static ArrayMap<String, String> obtain() { return create(); }
    public static ArrayMap<String, String> commonParams() { return create(); }
}
