/*
 * List interface that also exposes raw elements by index, an unmodifiable view, a mutable copy and
 * appending of ByteString values.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

import java.util.List;

public interface LazyStringList extends List {
    List getUnmodifiableView();

    void addByteString(ByteString byteString);

    LazyStringList mutableCopy();

    Object getRaw(int index);
}
