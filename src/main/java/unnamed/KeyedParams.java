/*
 * Holder for a fixed string key and a replaceable parameter map, read through getters and swapped
 * through a setter; getParams hands back the stored map itself, not a copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A key with its map of parameters.
 */
public final class KeyedParams {

    public final String key;

    public HashMap params;

    public KeyedParams(String key, HashMap params) {
        this.key = key;
        this.params = params;
    }

    public String getKey() {
        return key;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(HashMap params) {
        this.params = params;
    }
}
