/*
 * Binds the child views of an avatar-and-content layout. bind looks up each required child by ID
 * under the given root, and only when every one is found does it build the binding. The binding
 * holds the root, the two RImageView avatars and the HtmlTextView content. The Guideline and
 * ImageView children are checked for presence but not kept. getRoot hands back the view that was
 * passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import com.ruffian.library.widget.RImageView;

public final class AvatarContentBinding implements ViewBinding {
    public final HtmlTextView content;
    public final RImageView femaleAvatar;
    public final RImageView manAvatar;

    private final View rootView;

    public AvatarContentBinding(View rootView, RImageView femaleAvatar, RImageView manAvatar, HtmlTextView content) {
        this.rootView = rootView;
        this.femaleAvatar = femaleAvatar;
        this.manAvatar = manAvatar;
        this.content = content;
    }

    @NonNull
    public static AvatarContentBinding bind(View view) {
        // i always holds the ID being checked, so when a lookup fails the message names the first
        // missing view; for example, if iv_avatar_man is absent, i is still R.id.iv_avatar_man
        // when the chain falls through.
        int i = R.id.endGuideLine;
        if ((Guideline) CollectionUtils.findChildViewById(R.id.endGuideLine, view) != null) {
            i = R.id.iv_avatar_female;
            RImageView femaleAvatar = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_female, view);
            if (femaleAvatar != null) {
                i = R.id.iv_avatar_man;
                RImageView manAvatar = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_man, view);
                if (manAvatar != null) {
                    i = R.id.ivBg;
                    if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBg, view)) != null) {
                        i = R.id.ivBorderFemale;
                        if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBorderFemale, view)) != null) {
                            i = R.id.ivBorderMan;
                            if (((ImageView) CollectionUtils.findChildViewById(R.id.ivBorderMan, view)) != null) {
                                i = R.id.tvContent;
                                HtmlTextView content = (HtmlTextView) CollectionUtils.findChildViewById(R.id.tvContent, view);
                                if (content != null) {
                                    return new AvatarContentBinding(view, femaleAvatar, manAvatar, content);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the null return only follows if throwNullPointer
        // returns instead of throwing.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
