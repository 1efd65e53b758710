/*
 * A three-column grid of picked or remote photos, always followed by one trailing add item, from
 * which the user can preview, delete or pick photos through the PictureSelector library. The
 * photoItems list is handed to the adapter once, and resetPhotoItems clears and refills that same
 * list in place. setTakeMultiplePhoto and setupAutoMatchPhotoView build new items, refill the list
 * and then notify the adapter. Local photos carry a positive size. Remote ones are stored with
 * size 0 and their URL in the compress path, and most getters split items on that size. Preview
 * and picking only run once a pick-photo listener is set, because its host activity launches the
 * selector and receives the picked photos.
 */
package com.caltevio.mobile.view.match;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpTakePhotoActivity;
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity;
import com.caltevio.mobile.ui.me.user.match.MatchPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPickPhotoListener;
import unnamed.GlideImageEngine;
import unnamed.LanguageConfig;
import unnamed.AutoMatchPhotoClickListener;
import unnamed.AutoMatchPickPhotoListener;
import unnamed.CollectionUtils;
import unnamed.ClickHandler;
import unnamed.ToastUtils;
import unnamed.PhotoItem;
import unnamed.NavigationUtils;

public class AutoMatchPhotoView extends RecyclerView {

    /**
     * 实际数据，包含添加图标的占位对象
     */
    public ArrayList<PhotoItem> photoItems;
    public final MatchPhotoAdapter photoAdapter;
    /**
     * Set by the owning screen. While it is null, previewPhotoAt and the gallery branch of
     * onPhotoChildClick do nothing. Both cast it to ActivityPickPhotoListener to reach the host
     * UserAutoMatchActivity.
     */
    public AutoMatchPickPhotoListener pickPhotoListener;

    public AutoMatchPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public AutoMatchPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        setOverScrollMode(OVER_SCROLL_NEVER);
        // Three columns, so photos and the add item flow left to right in rows of three.
        setLayoutManager(new GridLayoutManager(context, 3));
        photoAdapter = new MatchPhotoAdapter(null);

        // 添加多布局：0 为图片，1 为添加按钮
        photoAdapter.addItemType(0, R.layout.list_item_auto_match_photo);
        photoAdapter.addItemType(1, R.layout.list_item_auto_match_photo_add);

        setHasFixedSize(true);
        setAdapter(photoAdapter);

        // 初始化实际数据
        resetPhotoItems(null);
        // The list handed over here is the one resetPhotoItems later clears and refills in place,
        // and each setter follows a refill with notifyDataSetChanged.
        photoAdapter.setNewData(photoItems);
        // Whole-item clicks and child-view clicks are both given to AutoMatchPhotoClickListener
        // instances that hold this view.
        photoAdapter.setOnItemClickListener(new AutoMatchPhotoClickListener(this));
        photoAdapter.setOnItemChildClickListener(new AutoMatchPhotoClickListener(this));
    }

    /**
     * 初始化或者重置数据列表中的数据
     */
    public final void resetPhotoItems(ArrayList<PhotoItem> newList) {
        // A new list is made only when none exists or it is empty; otherwise the existing list
        // object is cleared and reused.
        if (CollectionUtils.isEmpty(photoItems)) {
            // 初始化为2个，其中1个是占位添加对象
            photoItems = new ArrayList<>(2);
        }
        photoItems.clear();

        //有图片的话，直接添加到列表
        if (CollectionUtils.isNotEmpty(newList)) {
            photoItems.addAll(newList);
        }
        // The add item is appended last in every case. Two photos give [photo, photo, add], and a
        // null or empty newList gives just [add].
        PhotoItem addItemPhotoItem = PhotoItem.of(1);
        photoItems.add(addItemPhotoItem);
    }

    /**
     * 获取预览图数据
     */
    private ArrayList<LocalMedia> getPreviewPhotos() {
        // One entry per displayable photo, in grid order. Null items, the add item and items
        // without media are skipped.
        ArrayList<LocalMedia> previewPhotos = new ArrayList<>();

        // 仅包含已选图片
        if (!CollectionUtils.isEmpty(photoItems)) {
            for (PhotoItem photoItem : photoItems) {
                if (photoItem == null || photoItem.getItemType() == 1) {
                    continue;
                }
                LocalMedia localMedia = photoItem.getLocalMedia();
                if (localMedia == null) {
                    continue;
                }
                // size <= 0 表示远程图片，使用 compressPath 预览
                long size = localMedia.getSize();
                String availablePath = localMedia.getAvailablePath();
                String compressPath = localMedia.getCompressPath();

                // A remote photo becomes a fresh HTTP LocalMedia built from the URL kept in its
                // compress path. A local photo is passed through as is when its available path is
                // set. For example, [local size 2048, remote size 0 with URL, add] gives two
                // entries: the local media and a new HTTP media.
                if (size <= 0 && !TextUtils.isEmpty(compressPath)) {
                    LocalMedia tempLocalMedia = LocalMedia.generateHttpAsLocalMedia(compressPath);
                    previewPhotos.add(tempLocalMedia);
                } else if (!TextUtils.isEmpty(availablePath)) {
                    previewPhotos.add(localMedia);
                }
            }
        }
        return previewPhotos;
    }

    /**
     * 获取已经选中过的图片，目的为勾选
     */
    private List<LocalMedia> getSelectPhotos() {
        // Null means there are no items, or only the add item.
        if (CollectionUtils.isEmpty(photoItems) ||
                (photoItems.size() == 1 && photoItems.get(0).getItemType() == 1)) {
            return null;
        }

        // Only local photos with a positive size are collected, so remote photos loaded by
        // setupAutoMatchPhotoView are never passed as preselected data.
        List<LocalMedia> selectPhotos = new ArrayList<>(photoItems.size() - 1);
        for (PhotoItem photoItem : photoItems) {
            LocalMedia localMedia = photoItem.getLocalMedia();
            if (photoItem.getItemType() == 1 ||
                    localMedia == null || localMedia.getSize() <= 0) {
                continue;
            }
            selectPhotos.add(photoItem.getLocalMedia());
        }
        return selectPhotos;
    }

    /**
     * 预览图片
     */
    public final void previewPhotoAt(int position) {
        BaseQuickAdapter adapter = photoAdapter;
        // Taps on the add item, taps on an empty grid, and taps before a listener is set open
        // nothing.
        if (adapter == null
                || CollectionUtils.isEmpty(adapter.getData())
                || ((PhotoItem) adapter.getData().get(position)).getItemType() == 1
                || pickPhotoListener == null) {
            return;
        }
        ArrayList<LocalMedia> previewPhotos = getPreviewPhotos();

        // The preview list leaves out items without a usable path, so the grid position has to be
        // mapped to an index in that list.
        boolean willReset = CollectionUtils.isEmpty(photoItems) || position < 0 || position >= photoItems.size();
        int offset = -1;
        if (!willReset) {
            // validCount counts the usable photos before position. The loop stops at position and
            // keeps the count as offset only when the tapped photo is itself usable. For example,
            // grid [usable, unusable, usable, add] with position 2 gives offset 1, the second
            // preview entry.
            int validCount = 0;
            for (int i = 0; i < photoItems.size(); i++) {
                PhotoItem photoItem = photoItems.get(i);
                if (photoItem == null || photoItem.getItemType() == 1) {
                    continue;
                }
                LocalMedia localMedia = photoItem.getLocalMedia();

                boolean hasLocalMedia;
                // An item counts as usable when it is remote with a compress path, or local with
                // an available path.
                if (localMedia == null) {
                    hasLocalMedia = false;
                } else if (localMedia.getSize() <= 0 && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    hasLocalMedia = true;
                } else if (localMedia.getSize() > 0 && !TextUtils.isEmpty(localMedia.getAvailablePath())) {
                    hasLocalMedia = true;
                } else {
                    hasLocalMedia = false;
                }

                //计算偏移量
                if (i == position) {
                    if (hasLocalMedia) {
                        offset = validCount;
                    }
                    break;
                } else {
                    if (hasLocalMedia) {
                        validCount++;
                    }
                }
            }
        }
        // Nothing opens when there are no preview photos, or when offset stayed -1 because the
        // tapped item was unusable or the position was out of range.
        if (!CollectionUtils.isEmpty(previewPhotos) && offset >= 0) {
            ArrayList<LocalMedia> list = new ArrayList<>(previewPhotos);
            // The preview opens from the host activity on a copy of the preview list, starting at
            // offset.
            PictureSelector.create((UserAutoMatchActivity) ((ActivityPickPhotoListener) pickPhotoListener).host)
                    .openPreview()
                    .setImageEngine(GlideImageEngine.instance)
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        // A photo deleted in the preview leaves the grid too, like its delete icon.
                        @Override
                        public void onPreviewDelete(int position) {
                            photoAdapter.remove(position);
                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia media) {
                            // Returning false does not claim the long-press download.
                            return false;
                        }
                    })
                    .startActivityPreview(offset, true, list);
        }
    }

    /**
     * 点击删除按钮时移除图片，否则打开相册选择图片
     */
    public final void onPhotoChildClick(int position, View view) {
        BaseQuickAdapter adapter = photoAdapter;
        // The delete icon removes the tapped item at once. Any other child view opens the gallery,
        // but only when a listener is set.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            if (view.getId() == R.id.iv_photo_delete) {
                adapter.remove(position);
                return;
            }
            if (pickPhotoListener != null) {
                // Local photos already in the grid are passed as preselected data; this may be
                // null when the grid holds only the add item.
                List<LocalMedia> selectPhotos = getSelectPhotos();
                BaseMvpTakePhotoActivity activity =
                        (UserAutoMatchActivity) ((ActivityPickPhotoListener) pickPhotoListener).host;
                // Each pick is capped at one photo. The max-num toast below also reads this field.
                activity.maxSelectNum = 1;
                // 仅支持从相册选择，不支持拍照
                PictureSelectionModel selectionModel = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage());
                // languageId stays 2 unless the language code matches one of the six codes tested
                // below, compared case-insensitively; for example "AR" gives 10.
                // LanguageConfig.languageCode must not be null here.
                int languageId = 2;
                PictureSelectionModel configuredModel = selectionModel.setSelectionMode(2)
                        .setSelectorUIStyle(NavigationUtils.INSTANCE.createPictureSelectorStyle())
                        .setMinSelectNum(1)
                        .setMaxSelectNum(activity.maxSelectNum)
                        .setSelectedData(selectPhotos);
                String language = LanguageConfig.languageCode;
                if (language.equalsIgnoreCase("ar")) {
                    languageId = 10;
                } else if (language.equalsIgnoreCase("cn")) {
                    languageId = 0;
                } else if (language.equalsIgnoreCase("hk")) {
                    languageId = 1;
                } else if (language.equalsIgnoreCase("vi")) {
                    languageId = 7;
                } else if (language.equalsIgnoreCase("es")) {
                    languageId = 8;
                } else if (language.equalsIgnoreCase("pt")) {
                    languageId = 9;
                }
                configuredModel.setLanguage(languageId)
                        .setImageEngine(GlideImageEngine.instance)
                        .isPageStrategy(true, true)
                        .setRecyclerAnimationMode(1)
                        .isMaxSelectEnabledMask(true)
                        .setCompressEngine(ClickHandler.compressor(100))
                        .setSelectLimitTipsListener((context, media, config, limitType) -> {
                            // Only the over-the-maximum tip (type 4) is the screen's own toast.
                            if (limitType == 4) {
                                // The toast fills in the maximum from activity.maxSelectNum, which
                                // is 1 for this screen.
                                ToastUtils.showToast(1, activity.getString(R.string.picture_message_max_num, activity.maxSelectNum + ""));
                                return true;
                            }
                            return false;
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // The picked photos go to the screen; an empty pick only toasts.
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LogUtil.d(BaseMvpTakePhotoActivity.resultTag(activity), "PictureSelector onResult");
                                if (CollectionUtils.isEmpty(result)) {
                                    ToastUtils.showToast(0, "Not Select!");
                                    return;
                                }
                                // The grid does not change here; the host activity receives the
                                // picked list.
                                activity.onPicturesSelected(result);
                            }

                            @Override
                            public void onCancel() {
                                LogUtil.d(BaseMvpTakePhotoActivity.cancelTag(activity), "PictureSelector onCancel");
                            }
                        });
            }
        }
    }

    /**
     * 获取需要上传的本地图片路径
     */
    public List<String> getNeedUploadFilePaths() {
        // Collects local photo files only: the add item and remote items (size 0) are skipped.
        // photoItems must be non-null here, and onDetachedFromWindow sets it to null when it was
        // not empty.
        List<String> list = new ArrayList<>(photoItems.size() - 1);
        for (PhotoItem photoItem : photoItems) {
            // 排除"添加"
            LocalMedia localMedia = photoItem.getLocalMedia();
            if (photoItem.getItemType() == 1 || localMedia == null || localMedia.getSize() <= 0) {
                continue;
            }
            // 优先取有效地址
            String imageUrl = localMedia.getAvailablePath();
            if (imageUrl.startsWith("content://")) {
                imageUrl = localMedia.getRealPath();
            }

            LogUtil.d("AutoMatchPhotoView", "getImagePath imageUrl = " + imageUrl);
            list.add(imageUrl);
        }

        return list;
    }

    /**
     * 获取远程图片的地址
     */
    public String getRemotePhotoUrl() {
        // Returns the compress path of the first remote item in grid order, or null when there is
        // none; any later remote URLs are not returned.
        if (!CollectionUtils.isEmpty(photoItems)) {
            for (PhotoItem photoItem : photoItems) {
                LocalMedia localMedia = photoItem.getLocalMedia();
                if (photoItem.getItemType() == 1 || localMedia == null) {
                    continue;
                }
                if (localMedia.getSize() <= 0 && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    return localMedia.getCompressPath();
                }
            }
        }
        return null;
    }

    /**
     * 获取已选图片列表的压缩路径
     */
    @Nullable
    public List<String> getUploadFilePaths() {
        // Null only when photoItems is null or empty. Otherwise it holds one entry per item with
        // media, local or remote, each being that media's compress path, so remote items give
        // their URL.
        List<String> list = null;
        if (!CollectionUtils.isEmpty(photoItems)) {
            // 性能上优化
            list = new ArrayList<>(photoItems.size() - 1);
            for (PhotoItem photoItem : photoItems) {
                LocalMedia localMedia = photoItem.getLocalMedia();
                if (photoItem.getItemType() == 1 || localMedia == null) {
                    continue;
                }
                list.add(localMedia.getCompressPath());
            }
        }
        return list;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The list and the listener are dropped when the view leaves the window. photoItems stays
        // null until resetPhotoItems builds a new list.
        if (CollectionUtils.isNotEmpty(photoItems)) {
            photoItems.clear();
            photoItems = null;
        }
        pickPhotoListener = null;

        super.onDetachedFromWindow();
    }

    /*-------------------------------------- *** View Listener *** --------------------------------------*/

    public void setAutoMatchPickPhotoListener(AutoMatchPickPhotoListener pickPhotoListener) {
        this.pickPhotoListener = pickPhotoListener;
    }

    /**
     * 显示外部已选图片
     */
    public void setTakeMultiplePhoto(List<LocalMedia> multiplePhotos) {
        // Wraps each LocalMedia as a photo item and replaces the whole grid rather than appending
        // to it. multiplePhotos must not be null; two photos give [photo, photo, add].
        ArrayList<PhotoItem> photoItems = new ArrayList<>(multiplePhotos.size());
        for (LocalMedia multiplePhoto : multiplePhotos) {
            PhotoItem item = new PhotoItem(multiplePhoto);
            photoItems.add(item);
        }
        this.resetPhotoItems(photoItems);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 显示已经配置过的多张远程图片
     */
    public void setupAutoMatchPhotoView(List<String> imageUrlList) {
        // A null or empty URL list resets the grid to just the add item.
        ArrayList<PhotoItem> photoItems = null;
        // 如果没有就直接为空；如果有，就封装后重新设置列表
        if (!CollectionUtils.isEmpty(imageUrlList)) {
            photoItems = new ArrayList<>(1);
            for (String imageUrl : imageUrlList) {
                PhotoItem item = new PhotoItem(imageUrl);

                // Size 0 is the marker that getSelectPhotos, getNeedUploadFilePaths and
                // getRemotePhotoUrl test to tell remote photos from local ones.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                // 远程图片
                localMedia.setCompressPath(imageUrl);
                // 值为0，表示网络图片
                localMedia.setSize(0);
                item.setLocalMedia(localMedia);

                photoItems.add(item);
            }
        }
        this.resetPhotoItems(photoItems);
        photoAdapter.notifyDataSetChanged();
    }

}
