/*
 * Binds the photo grid's two row kinds: type 0 shows a picked local picture with a delete button,
 * and type 1 is the add tile. Both register their button with addOnClickListener, so taps reach
 * the owner through the adapter's item-child click listener rather than being handled here.
 */
package com.caltevio.mobile.ui.me.user.match;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.caltevio.mobile.R;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import unnamed.PhotoItem;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MatchPhotoAdapter extends BaseMultiItemQuickAdapter<PhotoItem, BaseViewHolder> {
    public MatchPhotoAdapter(List<PhotoItem> data) {
        super(data);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhotoItem item) {
        // A null item binds nothing, so a recycled holder keeps what it showed before.
        if (item != null) {
            switch (item.getItemType()) {
                case 0:
                    helper.addOnClickListener(R.id.iv_photo_delete);
                    RequestManager requests = Glide.with(mContext);
                    LocalMedia localMedia = item.getLocalMedia();
                    String availablePath = localMedia.getAvailablePath();
                    // content:// URIs are loaded through the real file path
                    if (availablePath.startsWith("content://")) {
                        availablePath = localMedia.getRealPath();
                    }

                    // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
                    // picture; the default avatar covers both loading and failure.
                    requests
                            .load(availablePath)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(new CenterCrop(), new RoundedCorners(mContext.getResources()
                                    .getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into((ImageView) helper.getView(R.id.iv_user_photo));
                    break;
                case 1:
                    helper.addOnClickListener(R.id.iv_user_photo_add);
                    break;
                // Any other type binds no view and registers no click.
                default:
                    break;
            }
        }
    }
}
