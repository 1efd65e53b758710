package unnamed;

import java.util.LinkedHashMap;

/**
 * Parameters that {@link SigningInterceptor} adds to every request besides the request's own
 * query or form fields. The application passes one instance to the network client at start-up.
 */
public final class NestedMap {

    /** Extra name/value pairs, packed into "ed" together with the request's own fields. */
    public LinkedHashMap<String, String> extraParams = new LinkedHashMap<>();
}
