/*
 * Single-method interface that turns a DownloadRequest into a NetworkResponse.
 */
package unnamed;

public interface DownloadNetwork {
   NetworkResponse create(DownloadRequest request);
}
