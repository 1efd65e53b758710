/*
 * Abstract subclass of KeyframeAnimator that passes its list straight to the superclass.
 */
package unnamed;

import java.util.List;

public abstract class ListWrapperBase extends KeyframeAnimator {
    public ListWrapperBase(List list) {
        super(list);
    }
}
