/*
 * Abstract data-binding holder for the layout_room_audio_bottom_view layout. It keeps typed
 * references to its image views, a FrameLayout container and an SVGA effect view, all set once in
 * the constructor. The static inflate and bind helpers go through BaseViewDataBinding with that
 * layout id and cast the result. The cast throws ClassCastException if the object produced for
 * that layout is not of this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomAudioBottomViewBinding extends BaseViewDataBinding {
    public final AppCompatImageView ivBadge;
    public final AppCompatImageView ivBg;
    public final AppCompatImageView ivBottom;
    public final AppCompatImageView ivCorner;
    public final AppCompatImageView ivCover;
    public final AppCompatImageView ivFrame;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivMark;
    public final AppCompatImageView ivRight;
    public final AppCompatImageView ivTag;
    public final AppCompatImageView ivTop;
    public final FrameLayout container;
    public final SVGAImageView svgaEffect;

    /**
     * The parameter order (bg, frame, cover, badge, mark, effect, corner, tag, left, right, top,
     * bottom, container) differs from the field order. A subclass must pass the views in this
     * constructor order, or they land in the wrong fields.
     */
    public RoomAudioBottomViewBinding(View view, AppCompatImageView ivBg, AppCompatImageView ivFrame,
                                      AppCompatImageView ivCover, AppCompatImageView ivBadge,
                                      AppCompatImageView ivMark, SVGAImageView svgaEffect,
                                      AppCompatImageView ivCorner, AppCompatImageView ivTag,
                                      AppCompatImageView ivLeft, AppCompatImageView ivRight,
                                      AppCompatImageView ivTop, AppCompatImageView ivBottom,
                                      FrameLayout container) {
        // Only the root view reaches the base class; the child views are kept in this class's own
        // final fields.
        super(view, 0, null);
        this.ivBg = ivBg;
        this.ivFrame = ivFrame;
        this.ivCover = ivCover;
        this.ivBadge = ivBadge;
        this.ivMark = ivMark;
        this.svgaEffect = svgaEffect;
        this.ivCorner = ivCorner;
        this.ivTag = ivTag;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.container = container;
    }

    @NonNull
    public static RoomAudioBottomViewBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return (RoomAudioBottomViewBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_room_audio_bottom_view, null, false, null);
    }

    /**
     * Wraps a view that already exists rather than inflating one, again with a null component and
     * the same layout id.
     */
    public static RoomAudioBottomViewBinding bind(View view) {
        DataBinderMapperImpl mapper = BinderMapperHolder.mapper;
        return (RoomAudioBottomViewBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_room_audio_bottom_view);
    }
}
