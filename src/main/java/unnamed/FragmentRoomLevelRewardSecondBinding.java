/*
 * Gives typed access to the single RecyclerView of fragment_room_level_reward_second. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds reward_exchange_list among
 * the root's descendants and throws NullPointerException naming that ID when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_room_level_reward_second.
 */
public final class FragmentRoomLevelRewardSecondBinding implements ViewBinding {
  /**
   * Accepts any root class because bind stores it uncast; getRoot hands back this same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rewardExchangeList;

  private FragmentRoomLevelRewardSecondBinding(@NonNull View rootView, @NonNull RecyclerView rewardExchangeList) {
    this.rootView = rootView;
    this.rewardExchangeList = rewardExchangeList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLevelRewardSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLevelRewardSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_level_reward_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentRoomLevelRewardSecondBinding bind(@NonNull View rootView) {
    int id;
    // With only one view, id always holds reward_exchange_list when missing is called, so the
    // error text can name only that ID.
    id = R.id.reward_exchange_list;
    RecyclerView rewardExchangeList = ViewBindings.findChildViewById(rootView, id);
    if (rewardExchangeList == null) {
      throw missing(rootView, id);
    }
    return new FragmentRoomLevelRewardSecondBinding(rootView, rewardExchangeList);
  }

  /**
   * getResourceName needs the ID to resolve in rootView's resources; the exception is returned for
   * the caller to throw.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
