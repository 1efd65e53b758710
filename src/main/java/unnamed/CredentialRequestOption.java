/*
 * Credential request option whose main constructor rejects an empty type string, after the base
 * class has already received all values. A second constructor fills in the fixed Google ID token
 * credential type, sets the system-provider flag to true and passes an empty allowed-provider set.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

import kotlin.collections.EmptySet;

public class CredentialRequestOption extends jt0 {
    public CredentialRequestOption(String type, Bundle requestData, Bundle candidateQueryData, boolean isSystemProviderRequired, boolean allowAutoSelect, Set allowedProviders) {
        super(type, requestData, candidateQueryData, isSystemProviderRequired, allowAutoSelect, allowedProviders);
        // A null type throws NullPointerException here; throw null is reached only if the helper
        // returns normally.
        if (type.length() <= 0) {
            SdkToggleTask.throwIllegalArgumentMessage("type should not be empty");
            throw null;
        }
    }

    public CredentialRequestOption(Bundle requestData, Bundle candidateQueryData, boolean allowAutoSelect) {
        this("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", requestData, candidateQueryData, true, allowAutoSelect, EmptySet.INSTANCE);
    }

    // Passes the values straight to the base class without the empty-type check.
    public CredentialRequestOption(String type, Bundle requestData, Bundle candidateQueryData, boolean isSystemProviderRequired, boolean allowAutoSelect, Set allowedProviders, int i) {
        super(type, requestData, candidateQueryData, isSystemProviderRequired, allowAutoSelect, allowedProviders);
    }
}
