package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps a request body so it sends the same bytes and length but reports a different media type.
 */
public final class OverrideContentTypeBody extends RequestBody {
    public final MediaType contentType;

    public final RequestBody body;

    public OverrideContentTypeBody(RequestBody requestBody, MediaType mediaType) {
        this.body = requestBody;
        this.contentType = mediaType;
    }

    @Override
    public final long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(RequestSink sink) {
        this.body.writeTo(sink);
    }
}
