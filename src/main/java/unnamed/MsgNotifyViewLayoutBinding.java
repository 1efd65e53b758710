/*
 * Holds the root of msg_notify_view_layout and three required children: two TextViews and an
 * AppCompatTextView. inflate builds the layout, adds it to a parent only when asked, and hands it
 * to bind. bind looks up the children in a fixed order and only then calls the private
 * constructor, so a built instance never has a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of msg_notify_view_layout.
 */
public final class MsgNotifyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatTextView nickText;

  @NonNull
  public final TextView unreadBadge;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private MsgNotifyViewLayoutBinding(@NonNull View rootView, @NonNull TextView contentText, @NonNull AppCompatTextView nickText, @NonNull TextView unreadBadge) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.nickText = nickText;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgNotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgNotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent set only the layout parameters; the add
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_notify_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MsgNotifyViewLayoutBinding bind(@NonNull View rootView) {
    // One id variable is reused by every lookup, so whichever check fails hands missing the id it
    // just searched for.
    int id;
    id = R.id.content_text;
    TextView contentText = ViewBindings.findChildViewById(rootView, id);
    if (contentText == null) {
      throw missing(rootView, id);
    }
    // Lookups run content_text, nick_text, then unread_badge; if the last two are both absent, the
    // error names nick_text, the earlier one.
    id = R.id.nick_text;
    AppCompatTextView nickText = ViewBindings.findChildViewById(rootView, id);
    if (nickText == null) {
      throw missing(rootView, id);
    }
    id = R.id.unread_badge;
    TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
    if (unreadBadge == null) {
      throw missing(rootView, id);
    }
    return new MsgNotifyViewLayoutBinding(rootView, contentText, nickText, unreadBadge);
  }

  /**
   * The message joins the fixed text with the resource's full name, in the form
   * package:id/unread_badge.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
