package unnamed;

/** Told by a mic seat's video view when its video can't be rendered. */
public interface OnVideoSwitchRenderModeListener {
    void onRenderError(int error);
}
