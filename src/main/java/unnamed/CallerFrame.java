/*
 * getCallerFrame returns another CallerFrame, so instances can be followed one after another.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
