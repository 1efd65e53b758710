package unnamed;

public interface ValueFactory2 {
   /**
    * Builds the NetworkResponse for the given DownloadRequest.
    */
   NetworkResponse create(DownloadRequest request);
}
