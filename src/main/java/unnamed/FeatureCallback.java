package unnamed;

/** Told whether a feature toggle of the SDK is on, once FeatureChecker has the answer. */
public interface FeatureCallback {
    void onCompleted(boolean enabled);
}
