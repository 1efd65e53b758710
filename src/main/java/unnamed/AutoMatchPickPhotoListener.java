package unnamed;

/**
 * What AutoMatchPhotoView holds to reach the screen that picks and previews its photos; the view
 * reads the screen through ActivityPickPhotoListener's host.
 */
public interface AutoMatchPickPhotoListener {
}
