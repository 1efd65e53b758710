package unnamed;

/** Told when a gift's full-screen effect has finished playing. */
public interface GiftEffectsListener {
    void onGiftEffectEnd();
}
