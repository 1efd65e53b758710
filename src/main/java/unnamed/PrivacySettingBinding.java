package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of activity_privacy_setting.
 */
public final class PrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final RecyclerView callList;

  @NonNull
  public final RecyclerView chatList;

  private PrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull AppToolBar titleBar, @NonNull RecyclerView callList, @NonNull RecyclerView chatList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.callList = callList;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static PrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.call_list;
    RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
    if (callList == null) {
      throw missing(rootView, id);
    }
    id = R.id.chat_list;
    RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
    if (chatList == null) {
      throw missing(rootView, id);
    }
    return new PrivacySettingBinding((LinearLayout) rootView, titleBar, callList, chatList);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
