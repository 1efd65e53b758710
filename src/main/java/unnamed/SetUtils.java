package unnamed;

import java.util.Collections;
import java.util.Set;

public class SetUtils {
    public SetUtils(int i) {
    }

    public static Set singleton(Object obj) {
        // The returned set is immutable and holds exactly one element, which may be null.
        Set set = Collections.singleton(obj);
        return set;
    }

    public SetUtils() {
    }
}
