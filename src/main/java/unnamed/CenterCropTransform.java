package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** The centre crop applied before the rounded corners of the room backgrounds and banners. */
public class CenterCropTransform extends CenterCrop {
}
