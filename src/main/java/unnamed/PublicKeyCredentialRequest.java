/*
 * Credential request with three constructors: one requires id and type to be non-null and
 * non-empty, one fixes the type to the public-key credential type and requires requestJson to
 * parse as a JSON object, and one passes its arguments through unchecked and ignores flags.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Objects;

public final class PublicKeyCredentialRequest extends RequestListener {
    public PublicKeyCredentialRequest(String id, String type, Bundle bundle) {
        // A null id or type throws before super runs.
        super(Objects.requireNonNull(id), Objects.requireNonNull(type), bundle);
        // Empty strings pass requireNonNull, so length is checked separately after super runs.
        if (id.length() <= 0) {
            SdkToggleTask.throwIllegalArgumentMessage("id should not be empty");
            throw null;
        }
        if (type.length() <= 0) {
            SdkToggleTask.throwIllegalArgumentMessage("type should not be empty");
            throw null;
        }
    }

    public PublicKeyCredentialRequest(Bundle bundle, String id, String requestJson) {
        super(id, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", bundle);
        Objects.requireNonNull(requestJson);
        if (requestJson.length() == 0) {
            SdkToggleTask.throwIllegalArgumentMessage("requestJson must not be empty, and must be a valid JSON");
            throw null;
        }
        try {
            // The parsed object is discarded, so this only tests that parsing succeeds; for
            // example, "[]" fails because it is not a JSON object.
            new JSONObject(requestJson);
        } catch (Exception unused) {
            SdkToggleTask.throwIllegalArgumentMessage("requestJson must not be empty, and must be a valid JSON");
            throw null;
        }
    }

    public PublicKeyCredentialRequest(String id, String type, Bundle bundle, int flags) {
        super(id, type, bundle);
    }
}
