package unnamed;

import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

/** A tap on one contributor of a PK or multi-chat contribution list. */
public interface OnContributeClickListener {
    void onContributeClick(ContributeInfo info);
}
