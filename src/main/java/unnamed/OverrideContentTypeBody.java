/*
 * Request body that reports a chosen media type while length and bytes come from the wrapped body,
 * so only the declared content type differs.
 */
package unnamed;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class OverrideContentTypeBody extends RequestBody {
    public final MediaType contentType;

    public final RequestBody body;

    public OverrideContentTypeBody(RequestBody requestBody, MediaType mediaType) {
        this.body = requestBody;
        this.contentType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        // The wrapped length passes through unchanged, including -1 for an unknown length.
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        this.body.writeTo(sink);
    }
}
