package unnamed;

/**
 * A FaceUnity bundle file that a prop or the face beauty model is made from: its path, and its
 * name (the file name without extension).
 */
public final class PropBundleInfo {
    public final String path;
    public final String name;

    public PropBundleInfo(String path) {
        this.path = path;
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        this.name = dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
