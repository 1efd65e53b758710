/*
 * An unchecked exception that carries only a message string.
 */
package com.obdarel.sdk.pri_mini;

public class PacketException
        extends RuntimeException {
    public PacketException(String message) {
        super(message);
    }
}
