/*
 * A RecyclerView adapter that shows each drawable resource id in a list as an image row. Rows are
 * inflated from item_match_call and wrapped in AvatarViewHolder. Binding reads the id at the
 * position and sets it on avatarImageView. The list is stored by reference, so the item count
 * follows whatever the caller later puts in it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

import java.util.List;
import java.util.Objects;

public final class AvatarAdapter extends RecyclerView.Adapter {
   public final List avatars;

   public AvatarAdapter(List avatars) {
      this.avatars = avatars;
   }

   @Override
   public final int getItemCount() {
      return this.avatars.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because every holder comes from onCreateViewHolder below.
      AvatarViewHolder avatarHolder = (AvatarViewHolder)holder;
      // Each element must be a Number holding a resource id; any other element throws
      // ClassCastException here.
      int resId = ((Number)this.avatars.get(position)).intValue();
      ((ImageView)avatarHolder.itemView.findViewById(R.id.avatarImageView)).setImageResource(resId);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      parent.getClass();
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_call, parent, false);
      return new AvatarViewHolder(Objects.requireNonNull(view));
   }
}
