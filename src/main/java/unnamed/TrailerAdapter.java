package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.TrailerItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Horizontal list whose position 0 is an entrance card and the rest are trailers.
 */
public final class TrailerAdapter extends RecyclerView.Adapter {
    public final HorizontalRecyclerView host;

    public TrailerAdapter(HorizontalRecyclerView host) {
        this.host = host;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One extra slot for the entrance card, so an empty trailer list still shows one item.
        return host.items.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // View type 0 is the entrance, 1 is a trailer.
        return i == 0 ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EntranceViewHolder) {
            holder.itemView.setOnClickListener(new EntranceClickListener(((EntranceViewHolder) holder).host));
            return;
        }
        if (holder instanceof TrailerViewHolder) {
            TrailerViewHolder trailerViewHolder = (TrailerViewHolder) holder;
            // Offset by one because position 0 is the entrance; trailer i sits at items index i -
            // 1.
            TrailerItemInfo trailerItemInfo = (TrailerItemInfo) host.items.get(i - 1);
            GlideImageLoader.loadImagePriority$default(trailerViewHolder.coverView, trailerItemInfo.getTrailerCover(), R.mipmap.ic_app_banner_placeholder, null, 540, 540, 4);
            TextView textView = trailerViewHolder.timeView;
            HorizontalRecyclerView horizontalRecyclerView = trailerViewHolder.host;
            long startTime = trailerItemInfo.getStartTime();
            int defaultValue = HorizontalRecyclerView.DEFAULT_INT;
            String format;
            // A zero or negative start time shows an empty label rather than the epoch date.
            if (startTime <= 0) {
                format = "";
            } else {
                // Formats in the device locale and time zone, e.g. "03/14 20:30".
                format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(new Date(startTime));
            }
            textView.setText(format);
            trailerViewHolder.itemView.setOnClickListener(new TrailerClickListener(horizontalRecyclerView));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (i == 0) {
            return new EntranceViewHolder(host, from.inflate(R.layout.item_multi_show_preview_entrance, parent, false));
        }
        return new TrailerViewHolder(host, from.inflate(R.layout.item_multi_show_preview_card, parent, false));
    }
}
