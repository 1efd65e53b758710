package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing captures a generic type argument for Gson at runtime.
 */
public final class CustomTypeToken extends TypeToken {
}
