/*
 * Contract for decoding a byte array into an object and reporting the class of the decoded data.
 */
package unnamed;

public interface ByteDecoder {
    Object decode(byte[] bArr);

    Class getDataClass();
}
