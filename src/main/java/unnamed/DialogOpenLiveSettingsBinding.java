/*
 * Exposes the views of a live settings dialog: three check boxes, four help icons and four rows
 * typed as plain View. inflate creates the tree and hands it to bind, which searches the root's
 * descendants for all eleven IDs in a fixed order and throws on the first one absent. The private
 * constructor runs only after every lookup succeeds, so each public field is set once and is never
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_open_live_settings.
 */
public final class DialogOpenLiveSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed CheckBox, so the layout element behind each of the three switch fields must be a
   * CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox advancedMatchSwitch;

  @NonNull
  public final CheckBox smartMatchSwitch;

  @NonNull
  public final CheckBox resolution720pSwitch;

  @NonNull
  public final ImageView ivHelpAdvancedMatch;

  @NonNull
  public final ImageView ivHelpSmartMatch;

  @NonNull
  public final ImageView ivHelp720p;

  @NonNull
  public final ImageView ivHelpAutoReply;

  /**
   * The four rows are typed as plain View, so any kind of layout element is accepted for them;
   * only their IDs matter to bind.
   */
  @NonNull
  public final View advancedMatchRow;

  @NonNull
  public final View autoReplyRow;

  @NonNull
  public final View smartMatchRow;

  @NonNull
  public final View resolution720pRow;

  /**
   * Takes eleven views plus the root, in the same order bind finds them. The constructor is
   * private, so bind is the only way to get an instance.
   */
  private DialogOpenLiveSettingsBinding(@NonNull View rootView, @NonNull CheckBox advancedMatchSwitch, @NonNull CheckBox smartMatchSwitch, @NonNull CheckBox resolution720pSwitch, @NonNull ImageView ivHelpAdvancedMatch, @NonNull ImageView ivHelpSmartMatch, @NonNull ImageView ivHelp720p, @NonNull ImageView ivHelpAutoReply, @NonNull View advancedMatchRow, @NonNull View autoReplyRow, @NonNull View smartMatchRow, @NonNull View resolution720pRow) {
    this.rootView = rootView;
    this.advancedMatchSwitch = advancedMatchSwitch;
    this.smartMatchSwitch = smartMatchSwitch;
    this.resolution720pSwitch = resolution720pSwitch;
    this.ivHelpAdvancedMatch = ivHelpAdvancedMatch;
    this.ivHelpSmartMatch = ivHelpSmartMatch;
    this.ivHelp720p = ivHelp720p;
    this.ivHelpAutoReply = ivHelpAutoReply;
    this.advancedMatchRow = advancedMatchRow;
    this.autoReplyRow = autoReplyRow;
    this.smartMatchRow = smartMatchRow;
    this.resolution720pRow = resolution720pRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenLiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenLiveSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the whole settings layout. The parent, when given, only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.dialog_open_live_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogOpenLiveSettingsBinding bind(@NonNull View rootView) {
    // Lookup order is the three check boxes, the four help icons, then the four rows. For example,
    // a layout without iv_help720p fails at the sixth lookup naming that ID, even if a row further
    // on is also absent.
    int id;
    id = R.id.advanced_match_switch;
    CheckBox advancedMatchSwitch = ViewBindings.findChildViewById(rootView, id);
    if (advancedMatchSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.smart_match_switch;
    CheckBox smartMatchSwitch = ViewBindings.findChildViewById(rootView, id);
    if (smartMatchSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.resolution720p_switch;
    CheckBox resolution720pSwitch = ViewBindings.findChildViewById(rootView, id);
    if (resolution720pSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_help_advanced_match;
    ImageView ivHelpAdvancedMatch = ViewBindings.findChildViewById(rootView, id);
    if (ivHelpAdvancedMatch == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_help_smart_match;
    ImageView ivHelpSmartMatch = ViewBindings.findChildViewById(rootView, id);
    if (ivHelpSmartMatch == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_help720p;
    ImageView ivHelp720p = ViewBindings.findChildViewById(rootView, id);
    if (ivHelp720p == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_help_auto_reply;
    ImageView ivHelpAutoReply = ViewBindings.findChildViewById(rootView, id);
    if (ivHelpAutoReply == null) {
      throw missing(rootView, id);
    }
    // Rows are checked after every check box and icon, so a layout missing only rows passes seven
    // lookups before failing.
    id = R.id.advanced_match_row;
    View advancedMatchRow = ViewBindings.findChildViewById(rootView, id);
    if (advancedMatchRow == null) {
      throw missing(rootView, id);
    }
    id = R.id.auto_reply_row;
    View autoReplyRow = ViewBindings.findChildViewById(rootView, id);
    if (autoReplyRow == null) {
      throw missing(rootView, id);
    }
    id = R.id.smart_match_row;
    View smartMatchRow = ViewBindings.findChildViewById(rootView, id);
    if (smartMatchRow == null) {
      throw missing(rootView, id);
    }
    // Last lookup; reaching the return below means all eleven views were found.
    id = R.id.resolution720p_row;
    View resolution720pRow = ViewBindings.findChildViewById(rootView, id);
    if (resolution720pRow == null) {
      throw missing(rootView, id);
    }
    return new DialogOpenLiveSettingsBinding(rootView, advancedMatchSwitch, smartMatchSwitch, resolution720pSwitch, ivHelpAdvancedMatch, ivHelpSmartMatch, ivHelp720p, ivHelpAutoReply, advancedMatchRow, autoReplyRow, smartMatchRow, resolution720pRow);
  }

  /**
   * The resource name comes from the root's own Resources, so the message names the ID as that
   * view's context resolves it.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
