/*
 * Abstract base for combining a list of inputs into one WorkData, with a log tag.
 */
package unnamed;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final String TAG = TagLogger.createTag("InputMerger");

    public abstract WorkData merge(ArrayList inputs);

}
