package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * An interface to a content provider.
 */
public interface ContentQuery {

    /**
     * Queries the content provider.
     *
     * @param queryUri the URI to query against
     * @return a cursor containing the results
     */
    Cursor query2(Uri queryUri);

}
