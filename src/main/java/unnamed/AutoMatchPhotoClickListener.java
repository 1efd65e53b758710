/*
 * Forwards adapter clicks to an AutoMatchPhotoView. A tap on a whole item previews the photo at
 * that position, while a tap on a child view passes both the position and the tapped view on.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.view.match.AutoMatchPhotoView;

public final class AutoMatchPhotoClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public final AutoMatchPhotoView view;

    public AutoMatchPhotoClickListener(AutoMatchPhotoView view) {
        this.view = view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
        this.view.onPhotoChildClick(position, itemView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        this.view.previewPhotoAt(position);
    }
}
