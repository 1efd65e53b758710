/*
 * Supplies the pages of an image viewer popup, one per entry in viewer.items, and keeps the popup
 * in step as the user swipes. Each page is a FrameLayout that wraps a PhotoView and a loading
 * spinner. instantiateItem returns that frame as the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes the object itself. onPageSelected writes the new
 * position into the viewer, refreshes it and reports the real position to any listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.photoview.PhotoView;

public final class ImagePagerAdapter extends PageAdapter implements PageChangeListener {

    public final ImageViewerPopup viewer;

    public ImagePagerAdapter(ImageViewerPopup viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return viewer.items.size();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        ImageViewerPopup viewer = this.viewer;
        viewer.currentPosition = i;
        viewer.refresh();
        ItemEventListener eventListener = viewer.eventListener;
        if (eventListener != null) {
            eventListener.notifyEvent(viewer, viewer.getRealPosition());
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        // -1 is MATCH_PARENT, so the frame, and later the PhotoView, fill the whole page.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.setLayoutParams(layoutParams);
        Context context2 = viewGroup.getContext();
        ProgressBar progressBar = new ProgressBar(context2);
        progressBar.setIndeterminate(true);
        ImageViewerPopup viewer = this.viewer;
        // The spinner is 40 dp square, converted to pixels, and gravity 17 centres it in the
        // frame.
        int k = HeadwearLoader.dpToPx(viewer.view.getContext(), 40.0f);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(k, k);
        layoutParams2.gravity = 17;
        progressBar.setLayoutParams(layoutParams2);
        progressBar.setVisibility(8);
        PopupImageLoader imageLoader = viewer.imageLoader;
        Object obj = viewer.items.get(i);
        PhotoView photoView = viewer.primaryView;
        // Throws NullPointerException here if the viewer has no image loader, before any view is
        // created or added.
        imageLoader.getClass();
        progressBar.setVisibility(0);
        PhotoView photoView2 = new PhotoView(viewer.getContext());
        photoView2.setZoomable(false);
        photoView2.setOnMatrixChangeListener(new MultiRoleWrapper(2, photoView, photoView2));
        photoView2.setOnClickListener(new ActionDialogDismissClickListener(viewer));
        Context context3 = photoView2.getContext();
        // If the popup's primary view is tagged with this same position and already shows a
        // drawable, a copy of that drawable is shown at once, so the page is not blank while
        // loading. Any failure while copying, such as a missing constant state, is ignored.
        if (photoView != null && photoView.getDrawable() != null && ((Integer) photoView.getTag()).intValue() == i) {
            try {
                photoView2.setImageDrawable(photoView.getDrawable().getConstantState().newDrawable());
            } catch (Exception unused) {
            }
        }
        ImageRequestBuilder requestBuilder = com.bumptech.glide.a.e(photoView2).f().load(obj);
        requestBuilder.into(new PhotoLoadTarget(imageLoader, progressBar, photoView2, context3), null, requestBuilder, CharProgressionUtils.defaultExecutor);
        frameLayout.addView(photoView2, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(progressBar);
        viewGroup.addView(frameLayout);
        return frameLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return obj == view;
    }
}
