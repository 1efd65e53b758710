// Stand-in for Firebase App Check (com.google.firebase.appcheck), not served by the registry: a
// factory of attestation providers.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
