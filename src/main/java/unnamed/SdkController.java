/*
 * Static wrappers around native faceunity calls for binding items to scenes and instances, item
 * textures, item parameters, rotation mode, version and system errors. Most wrappers log their
 * arguments at debug level before the native call, then at info level log them again together with
 * the native result code, all under the tag KIT_SDKController. Native result codes are only logged
 * and are never returned or checked. getVersion is the only wrapper that returns a value.
 */
package unnamed;

import com.faceunity.core.support.SDKController$systemErrorMaps$1;
import com.faceunity.wrapper.faceunity;

import java.util.Arrays;

public abstract class SdkController {
    /**
     * Messages keyed by system error code, which checkSystemError reads.
     */
    public static final SDKController$systemErrorMaps$1 systemErrorMap = new SDKController$systemErrorMaps$1();

    public static void bindItemsToScene(int i, int[] iArr) {
        // Logging before the call records the inputs even when the native call does not return.
        KitLogger.debug("KIT_SDKController", ConcatHelper.intBetween(i, "fuBindItemsToScene   sceneId:", "   items:").append(Arrays.toString(iArr)).toString());
        // The native result is used only in the info log that follows.
        int fuBindItemsToScene = faceunity.fuBindItemsToScene(i, iArr);
        KitLogger.info("KIT_SDKController", ConcatHelper.intBetween(i, "fuBindItemsToScene   sceneId:", "   items:").append(Arrays.toString(iArr)).append("  res:").append(fuBindItemsToScene).toString());
    }

    public static void bindItemsToInstance(int i, int[] iArr) {
        KitLogger.debug("KIT_SDKController", ConcatHelper.intBetween(i, "fuBindItemsToInstance   instanceId:", "   items:").append(Arrays.toString(iArr)).toString());
        int fuBindItemsToInstance = faceunity.fuBindItemsToInstance(i, iArr);
        KitLogger.info("KIT_SDKController", ConcatHelper.intBetween(i, "fuBindItemsToInstance   instanceId:", "   items:").append(Arrays.toString(iArr)).append("  res:").append(fuBindItemsToInstance).toString());
    }

    /**
     * The code treats 0 as no error, in which case nothing is logged.
     */
    public static void checkSystemError() {
        int errorCode = faceunity.fuGetSystemError();
        if (errorCode != 0) {
            // Concatenating with "" turns a null native string into the text "null" instead of
            // failing.
            String errorString = "" + faceunity.fuGetSystemErrorString(errorCode);
            // The log shows the code, the native description and the mapped message side by side.
            String errorMessage = (String) systemErrorMap.get((Object) Integer.valueOf(errorCode));
            KitLogger.info("KIT_SDKController", "fuGetSystemError  code:" + errorCode + "   errorString:" + errorString + "   errorMessage:" + errorMessage);
        }
    }

    public static void createTexForItem(int i, String name, byte[] bArr, int i2, int i3) {
        KitLogger.debug("KIT_SDKController", "fuCreateTexForItem  item:" + i + "    name:" + name + "   width:" + i2 + "   height:" + i3);
        int fuCreateTexForItem = faceunity.fuCreateTexForItem(i, name, bArr, i2, i3);
        // LogTextHelper and ResultLogHelper assemble and emit the info line in pieces, ending with
        // the native result.
        StringBuilder builder = LogTextHelper.intThenText(i, "fuCreateTexForItem  item:", "    name:", name, "   width:");
        LogTextHelper.appendIntPair(builder, i2, "   height:", i3, "  res:");
        ResultLogHelper.appendAndLog(builder, fuCreateTexForItem, "KIT_SDKController");
    }

    public static void deleteTexForItem(int i, String name) {
        KitLogger.debug("KIT_SDKController", "fuDeleteTexForItem   item:" + i + "    name:" + name);
        int fuDeleteTexForItem = faceunity.fuDeleteTexForItem(i, name);
        ResultLogHelper.appendAndLog(LogTextHelper.intThenText(i, "fuDeleteTexForItem   item:", "    name:", name, "    res:"), fuDeleteTexForItem, "KIT_SDKController");
    }

    public static void destroyInstance(int i) {
        KitLogger.debug("KIT_SDKController", "fuDestroyInstance   instanceId:" + i);
        // The native destroy call sits inside the string concatenation, so it runs once, after the
        // debug log.
        KitLogger.info("KIT_SDKController", "fuDestroyInstance   instanceId:" + i + "   res:" + faceunity.fuDestroyInstance(i));
    }

    public static String getVersion() {
        // The native string is returned as it came, after being logged.
        String fuGetVersion = faceunity.fuGetVersion();
        KitLogger.info("KIT_SDKController", "fuGetVersion  res:" + fuGetVersion + "  ");
        return fuGetVersion;
    }

    public static void setDefaultRotationMode(int i) {
        // The remark turns the mode into degrees, so mode 3 is logged as 270 with a degree suffix.
        // No result is logged at info level for this call.
        KitLogger.debug("KIT_SDKController", ConcatHelper.intBetween(i, "fuSetDefaultRotationMode  rotationMode:", "   remark:").append(i * 90).append("度").toString());
        faceunity.fuSetDefaultRotationMode(i);
    }

    public static void unbindItemsFromScene(int i, int[] items) {
        // Same two-stage logging as bindItemsToScene, but around the native unbind.
        KitLogger.debug("KIT_SDKController", ConcatHelper.intBetween(i, "fuUnbindItemsFromScene   sceneId:", "   items:").append(Arrays.toString(items)).toString());
        int fuUnbindItemsFromScene = faceunity.fuUnbindItemsFromScene(i, items);
        KitLogger.info("KIT_SDKController", ConcatHelper.intBetween(i, "fuUnbindItemsFromScene   sceneId:", "   items:").append(Arrays.toString(items)).append("  res:").append(fuUnbindItemsFromScene).toString());
    }

    public static void unbindItemsFromInstance(int i, int[] iArr) {
        KitLogger.debug("KIT_SDKController", ConcatHelper.intBetween(i, "fuUnbindItemsFromInstance   instanceId:", "   items:").append(Arrays.toString(iArr)).toString());
        int fuUnbindItemsFromInstance = faceunity.fuUnbindItemsFromInstance(i, iArr);
        KitLogger.info("KIT_SDKController", ConcatHelper.intBetween(i, "fuUnbindItemsFromInstance   instanceId:", "   items:").append(Arrays.toString(iArr)).append("  res:").append(fuUnbindItemsFromInstance).toString());
    }

    /**
     * Three overloads map to native fuItemSetParam by value type: double, String and double array.
     */
    public static void setItemParamDouble(int i, String name, double d) {
        KitLogger.debug("KIT_SDKController", "fuItemSetParam   item: " + i + "    name:" + name + "   value:" + d);
        int fuItemSetParam = faceunity.fuItemSetParam(i, name, d);
        KitLogger.info("KIT_SDKController", LogTextHelper.intThenText(i, "fuItemSetParam   item: ", "    name:", name, "   value:").append(d).append("    res:").append(fuItemSetParam).toString());
    }

    public static void setItemParamString(int i, String name, String value) {
        KitLogger.debug("KIT_SDKController", "fuItemSetParam   item:" + i + "    name:" + name + "   value:" + value);
        int fuItemSetParam = faceunity.fuItemSetParam(i, name, value);
        KitLogger.info("KIT_SDKController", LogTextHelper.intThenText(i, "fuItemSetParam   item:", "    name:", name, "   value:").append(value).append("    res:").append(fuItemSetParam).toString());
    }

    public static void setItemParamDoubleArray(int i, String name, double[] value) {
        KitLogger.debug("KIT_SDKController", "fuItemSetParam   item: " + i + "    name:" + name + "   value:" + Arrays.toString(value));
        // Arrays.toString logs a null array as "null" instead of throwing.
        int fuItemSetParam = faceunity.fuItemSetParam(i, name, value);
        KitLogger.info("KIT_SDKController", LogTextHelper.intThenText(i, "fuItemSetParam   item: ", "    name:", name, "   value:").append(Arrays.toString(value)).append("    res:").append(fuItemSetParam).toString());
    }
}
