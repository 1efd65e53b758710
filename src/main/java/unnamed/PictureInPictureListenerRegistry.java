/*
 * Registers and unregisters Consumer2 listeners for picture-in-picture mode changes.
 */
package unnamed;

public interface PictureInPictureListenerRegistry {
    void addOnPictureInPictureModeChangedListener(Consumer2 consumer2);

    void removeOnPictureInPictureModeChangedListener(Consumer2 consumer2);
}
