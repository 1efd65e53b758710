/*
 * Firebase ObjectEncoder that forwards each object, with its context, to JsonDataEncoderBuilder.b.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonObjectEncoder implements ObjectEncoder {
    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object object, Object context) {
        // The context must be an ObjectEncoderContext, or the cast throws.
        JsonDataEncoderBuilder.b(object, (ObjectEncoderContext) context);
    }
}
