/*
 * Horizontal list adapter with a fixed entrance card in front of the trailer cards. Position 0 is
 * the entrance (view type 0). Position i, from 1 on, shows host.items at i - 1 (view type 1).
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder tells the two holders
 * apart by class. Both cards open the room preview screen when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.TrailerItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TrailerAdapter extends RecyclerView.Adapter {
    public final HorizontalRecyclerView host;

    public TrailerAdapter(HorizontalRecyclerView host) {
        this.host = host;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The +1 is the entrance card. With 3 items the count is 4, and with no items only the
        // entrance shows.
        return host.items.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // This is the only place positions are split. The view types 0 and 1 must match the
        // inflate choice in onCreateViewHolder.
        return i == 0 ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EntranceViewHolder) {
            // The entrance opens the room previews (the message center's preview tab).
            holder.itemView.setOnClickListener(v -> CursorUtil.startRoomPreview(v.getContext(), 1));
            return;
        }
        if (holder instanceof TrailerViewHolder) {
            TrailerViewHolder trailerViewHolder = (TrailerViewHolder) holder;
            // Subtracting 1 skips the entrance. For example, position 2 binds items.get(1).
            TrailerItemInfo trailerItemInfo = (TrailerItemInfo) host.items.get(i - 1);
            GlideImageLoader.loadImagePriority$default(trailerViewHolder.coverView, trailerItemInfo.getTrailerCover(), R.mipmap.ic_app_banner_placeholder, null, 540, 540, 4);
            TextView textView = trailerViewHolder.timeView;
            HorizontalRecyclerView horizontalRecyclerView = trailerViewHolder.host;
            long startTime = trailerItemInfo.getStartTime();
            int defaultValue = HorizontalRecyclerView.DEFAULT_INT;
            String format;
            // Start times are epoch milliseconds. Zero or negative gives empty text, and setText
            // is always called, so a recycled card never keeps the previous time.
            if (startTime <= 0) {
                format = "";
            } else {
                // A new formatter is created on every bind and uses the device's default locale.
                // For example, a start time on the 5th of March at 14:30 shows as "03/05 14:30".
                format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(new Date(startTime));
            }
            textView.setText(format);
            // A trailer card opens the same preview list, where the trailers are shown in full.
            trailerViewHolder.itemView.setOnClickListener(v -> CursorUtil.startRoomPreview(horizontalRecyclerView.getContext(), 1));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Type 0 is the entrance layout, and any other type is a trailer card.
        if (i == 0) {
            return new EntranceViewHolder(host, from.inflate(R.layout.item_multi_show_preview_entrance, parent, false));
        }
        return new TrailerViewHolder(host, from.inflate(R.layout.item_multi_show_preview_card, parent, false));
    }

    /** The entrance card (position 0). */
    public static final class EntranceViewHolder extends RecyclerView.ViewHolder {
        public final HorizontalRecyclerView host;

        public EntranceViewHolder(HorizontalRecyclerView host, View itemView) {
            super(itemView);
            this.host = host;
        }
    }

    /** A trailer card: its cover and start time. */
    public static final class TrailerViewHolder extends RecyclerView.ViewHolder {
        public final HorizontalRecyclerView host;
        public final ImageView coverView;
        public final TextView timeView;

        public TrailerViewHolder(HorizontalRecyclerView host, View itemView) {
            super(itemView);
            this.host = host;
            // Both views are looked up once here, so binding does no view lookups.
            this.coverView = itemView.findViewById(R.id.iv_trailer_cover);
            this.timeView = itemView.findViewById(R.id.tv_trailer_time);
        }
    }
}
