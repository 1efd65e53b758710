/*
 * Both constructors pass 0 to SequenceUtils, whatever argument is given.
 */
package unnamed;

public class DefaultPosition extends SequenceUtils {

    public DefaultPosition(int i) {
        super(0);
    }

    public DefaultPosition() {
        super(0);
    }
}
