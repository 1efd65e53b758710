/*
 * A Gson type token that captures Map<String, String> for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CustomTypeToken extends TypeToken<Map<String, String>> {
}
