/*
 * Interface for the operations a protobuf schema performs on message objects passed to it as
 * arguments, so one schema instance can size, parse, write, merge, hash and compare messages
 * without holding them.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public interface MessageSchema {
    public int getSerializedSize(androidx.datastore.preferences.protobuf.a message);

    public boolean isInitialized(Object message);

    public void makeImmutable(Object message);

    public void mergeFrom(Object message, Reader reader, ExtensionRegistryLite registry) throws IOException;

    /**
     * Unlike the Reader overload, this form reads from a byte array between two int bounds, takes
     * a DeferredAction instead of an ExtensionRegistryLite, and declares only
     * InvalidProtocolBufferException.
     */
    public void mergeFrom(Object message, byte[] data, int position, int limit, DeferredAction action) throws InvalidProtocolBufferException;

    public void writeTo(Object message, Clock writer) throws IOException;

    public Object newInstance();

    public void merge(androidx.datastore.preferences.protobuf.l message, androidx.datastore.preferences.protobuf.l other);

    public int messageHashCode(androidx.datastore.preferences.protobuf.l message);

    public boolean messageEquals(androidx.datastore.preferences.protobuf.l message, androidx.datastore.preferences.protobuf.l other);
}
