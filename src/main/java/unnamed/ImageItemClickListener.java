/*
 * Callback interface that receives a ListHolder, a FrameResult and an integer exit code in one
 * call.
 */
package unnamed;

public interface ImageItemClickListener {
    void onResult(ListHolder data, FrameResult result, int exitCode);
}
