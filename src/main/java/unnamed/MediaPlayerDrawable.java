/*
 * Abstract drawable base joining Animatable and MediaPlayerControl; subclasses implement their
 * methods.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.MediaController;

public abstract class MediaPlayerDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {

}
