/*
 * Shows a list of FaceInfo entries. getView fills a recycled row with the face image, loaded from
 * a file path, and the name from getCNName, then tags the row's clickable layout with its
 * FaceInfo. onClick reads that tag back. If a dialog is attached and the face core reports no face
 * currently showing, it sends the face and dismisses the dialog. The dialog field must be set from
 * outside before clicks have any effect.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;

import java.io.File;
import java.util.List;

/**
 * 表情列表adapter
 */
public final class FaceListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    public final Context context;
    /**
     * Entries are cast to FaceInfo when bound. A null list shows no rows.
     */
    public final List faces;
    /**
     * Assigned by the owner. While it is null, clicks are ignored.
     */
    public FaceDialog dialog;

    public FaceListAdapter(Context context, List faces) {
        this.context = context;
        this.faces = faces;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows.
        return null != faces ? faces.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the FaceInfo, so callers that need the face must read
        // it from faces.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view reuses the holder stored in its tag. If that tag is not a FaceViewHolder,
     * holder stays null, and every later step that touches holder views is skipped, but the view
     * is still returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder = null;
        View view = convertView;
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof FaceViewHolder) {
                holder = (FaceViewHolder) tag;
            }

        } else {
            // With a null root, the inflated row's own layout_ attributes are not turned into
            // layout params here.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face, null, false);
            holder = new FaceViewHolder();
            holder.faceImage = view != null ? (AppCompatImageView) view.findViewById(R.id.face_image) : null;
            holder.faceName = view != null ? (AppCompatTextView) view.findViewById(R.id.face_name) : null;
            holder.faceLayout = view != null ? view.findViewById(R.id.face_layout) : null;
            if (view != null) {
                view.setTag(holder);
            }
        }
        FaceInfo faceInfo = null;
        // A null entry at this position leaves a recycled row showing whatever it held before.
        if (faces != null
                && (faceInfo = (FaceInfo) faces.get(position)) != null) {
            if (holder != null && holder.faceLayout != null) {
                View view1 = holder.faceLayout;
                if (view1 != null) {
                    // The FaceInfo tag is how onClick learns which face was tapped. The adapter
                    // itself is the single listener shared by all rows.
                    view1.setTag(faceInfo);
                }
            }
            if (holder != null && holder.faceLayout != null) {
                View view1 = holder.faceLayout;
                if (view1 != null) {
                    view1.setOnClickListener(this);
                }
            }
            // The icon image index picks which of the face's paths is shown, and that path is
            // loaded as a local file.
            int iconImageIndex = faceInfo.getIconImageIndex();
            String facePath = faceInfo.getFacePath(iconImageIndex);
            LogUtil.d("DynamicFaceAdapter", "facePath :"+ facePath);

            GlideImageLoader.loadFileImage(holder != null ? holder.faceImage : null, new File(facePath));
            if (holder != null && holder.faceName != null) {
                TextView ultraEffectTv = holder.faceName;
                String faceName = faceInfo.getCNName();
                ultraEffectTv.setText(faceName);
            }
        }

        return view;
    }

    /**
     * Views with no FaceInfo tag, or a null view, are ignored.
     */
    public void onClick(View v) {
        Object obj = null;
        obj = v != null ? v.getTag() : null;
        FaceInfo faceInfo = null;
        if (obj instanceof FaceInfo) {
            faceInfo = (FaceInfo) obj;
        }

        if (null != faceInfo) {
            FaceDialog faceDialog = dialog;
            if (faceDialog != null) {
                ArrayMap cores = CoreCache.cores;
                // The face is sent only when the face core reports no face currently showing.
                // Otherwise nothing is sent and the dialog stays open.
                if (!((IFaceCore) ServiceLocator.getCore(IFaceCore.class)).isShowingFace()) {
                    faceInfo = faceInfo;
                } else {
                    faceInfo = null;
                }

                if (faceInfo != null) {
                    ((IFaceCore) ServiceLocator.getCore(IFaceCore.class)).sendFace(faceInfo);
                    faceDialog.dismiss();
                }
            }
        }
    }
}
