package unnamed;

/** The call's floating view, refreshed when the match it shows changes (the video call handler's floatCallback). */
public interface FloatCallback {
    void refresh();
}
