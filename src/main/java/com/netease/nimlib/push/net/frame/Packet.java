/*
 * Keeps its own copy of the first size bytes of a caller's buffer, so later reuse of that buffer
 * does not alter the packet.
 */
package com.netease.nimlib.push.net.frame;

class Packet {
    private byte[] data;

    public Packet(byte[] data, int size) {
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return data == null ? 0 : data.length;
    }
}
