package unnamed;

import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyStatus;

import java.util.List;

/**
 * One auto-reply card of the advanced match: its text, pictures and video, its review status and
 * whether the user may delete it.
 */
public final class AutoReplyItem {
    public final long id;
    public final String content;
    public final List<String> pictures;
    public final String videoUrl;
    public final String coverUrl;
    public final AdvancedMatchAutoReplyStatus status;
    public final boolean canDelete;

    public AutoReplyItem(long id, String content, List<String> pictures, String videoUrl, String coverUrl,
                         AdvancedMatchAutoReplyStatus status, boolean canDelete) {
        this.id = id;
        this.content = content;
        this.pictures = pictures;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.status = status;
        this.canDelete = canDelete;
    }
}
