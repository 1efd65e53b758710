/*
 * Response body that carries only a fixed media type and content length, with no readable data;
 * callers may inspect that metadata, but reading the content fails.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ConvertedResponseBody extends ResponseBody {
    public final long contentLength;
    public final MediaType contentType;

    public ConvertedResponseBody(MediaType mediaType, long contentLength) {
        this.contentType = mediaType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public ResponseSource source() {
        // Reading always throws, because this body keeps only the type and length it was built
        // with.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
