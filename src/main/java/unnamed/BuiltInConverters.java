/*
 * Picks built-in body converters by exact type and returns null when none applies, so other
 * factories can be tried. Request bodies match only when the raw class is a RequestBody type;
 * responses match ResponseBody, Void and, while enabled, kotlin Unit.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BuiltInConverters extends ResponseConverterFactory {

    /**
     * Cleared after NoClassDefFoundError so later lookups skip the Unit check.
     */
    public boolean unitSupported;

    @Override
    public final BodyConverter responseConverter(Type type) {

        if (RequestBody.class.isAssignableFrom(MainThreadHandler.rawType(type))) {
            return DialogUtil.INSTANCE;
        }
        return null;
    }

    @Override
    public final BodyConverter getConverter(Type type, Annotation[] annotations, RetrofitService retrofit) {
        if (type == ResponseBody.class) {
            // The Headers2 annotation chooses between two ResponseBody converters.
            if (MainThreadHandler.hasAnnotation(annotations, Headers2.class)) {
                return AdvertisingIdChecker.INSTANCE;
            }
            return EventBus.INSTANCE;
        }

        if (type == Void.class) {
            return RoomLogger.voidConverter;
        }

        if (unitSupported) {
            // Referencing Unit.class can throw when kotlin is absent; the lookup then returns
            // null.
            try {
                if (type == Unit.class) {
                    return ResetPwdConfig.unitConverter;
                }
            } catch (NoClassDefFoundError error) {
                unitSupported = false;
            }
        }

        return null;
    }

}
