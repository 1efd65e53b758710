/*
 * An unchecked exception whose only content is the message passed to its constructor.
 */
package com.obdarel.sdk.pri_mini;

public class StructException
        extends RuntimeException {
    public StructException(String message) {
        super(message);
    }
}
