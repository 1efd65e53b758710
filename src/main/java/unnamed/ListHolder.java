/*
 * Abstract holder that shares a raw data list and an image item click listener.
 */
package unnamed;

import java.util.List;

public abstract class ListHolder {
    public List mData;
    public ImageItemClickListener mListener;
}
