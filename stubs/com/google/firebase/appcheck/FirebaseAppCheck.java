// Stand-in for Firebase App Check (com.google.firebase.appcheck), not served by the registry: it
// keeps the installed provider factory; no attestation is made and no token is fetched.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private AppCheckProviderFactory providerFactory;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }

    public AppCheckProviderFactory getInstalledProviderFactory() {
        return providerFactory;
    }
}
