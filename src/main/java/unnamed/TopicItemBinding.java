/*
 * Data binding for a topic row. The constructor reads the root RelativeLayout from slot 0, and
 * viewIdMap assigns tv_topic, tv_hot, iv_avatar and tv_content to slots 1 to 4. It binds no
 * variables: dirtyFlags only records whether a rebind is pending, and executeBindings simply
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public final class TopicItemBinding extends TopicItemBindingBase {

    public long dirtyFlags ;

    public TopicItemBinding(View view) {
        super(view, 0, null);
        Object obj[] = BaseViewDataBinding.mapBindings(null, view, 5, null, viewIdMap);
        RoundedImageView ivAvatar = (RoundedImageView) obj[3];
        TextView tvContent = (TextView) obj[4];
        TextView tvHot = (TextView) obj[2];
        TextView tvTopic = (TextView) obj[1];
        RelativeLayout relativeLayout = (RelativeLayout) obj[0];
        // All bits start set, marking everything dirty. invalidateAll then narrows the flags to 1
        // and requests a rebind.
        dirtyFlags = 0xffffffffffffffffL;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, Object obj) {
        // Accepts every variable id without storing anything, so callers always see success.
        return true;

    }

    public boolean hasPendingBindings() {
        // Locks on this like executeBindings and invalidateAll, so reads and writes of dirtyFlags
        // do not interleave.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int flag) {
        return false;
    }

    /**
     * Keys are view ids and values are the slot each view takes in the array returned by
     * mapBindings.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_topic, 1);
        viewIdMap.put(R.id.tv_hot, 2);
        viewIdMap.put(R.id.iv_avatar, 3);
        viewIdMap.put(R.id.tv_content, 4);
    }
}
