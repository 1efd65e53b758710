/*
 * Base data binding for the multi-person video micro layout, holding a boss micro view, six normal
 * micro views and an admin micro view. bind and inflate pass
 * R.layout.layout_video_multi_other_micro to BaseViewDataBinding and cast the result to this type.
 * That layout must therefore resolve to a subclass of this class, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSAdminMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSBossMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSNormalItemMicroView;

public abstract class VideoMultiOtherMicroBinding extends BaseViewDataBinding {
    public static final int DEFAULT_ID;
    public final LinkMSAdminMicroView adminMicro;
    public final LinkMSBossMicroView bossMicro;
    public final LinkMSNormalItemMicroView micro1;
    public final LinkMSNormalItemMicroView micro2;
    public final LinkMSNormalItemMicroView micro3;
    public final LinkMSNormalItemMicroView micro4;
    public final LinkMSNormalItemMicroView micro5;
    public final LinkMSNormalItemMicroView micro6;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Parameter order differs from field order: the boss view comes first, then micro1 to micro6,
     * and the admin view last. The six normal views share one type, so only their position in the
     * call decides which slot each fills.
     */
    public VideoMultiOtherMicroBinding(View view, LinkMSBossMicroView linkMSBossMicroView, LinkMSNormalItemMicroView linkMSNormalItemMicroView, LinkMSNormalItemMicroView linkMSNormalItemMicroView2, LinkMSNormalItemMicroView linkMSNormalItemMicroView3, LinkMSNormalItemMicroView linkMSNormalItemMicroView4, LinkMSNormalItemMicroView linkMSNormalItemMicroView5, LinkMSNormalItemMicroView linkMSNormalItemMicroView6, LinkMSAdminMicroView linkMSAdminMicroView) {
        super(view, 0, null);
        this.bossMicro = linkMSBossMicroView;
        this.micro1 = linkMSNormalItemMicroView;
        this.micro2 = linkMSNormalItemMicroView2;
        this.micro3 = linkMSNormalItemMicroView3;
        this.micro4 = linkMSNormalItemMicroView4;
        this.micro5 = linkMSNormalItemMicroView5;
        this.micro6 = linkMSNormalItemMicroView6;
        this.adminMicro = linkMSAdminMicroView;
    }

    /**
     * bind attaches to an existing root view, while inflate builds the views from the layout with
     * the given inflater.
     */
    public static VideoMultiOtherMicroBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (VideoMultiOtherMicroBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_video_multi_other_micro);
    }

    @NonNull
    public static VideoMultiOtherMicroBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (VideoMultiOtherMicroBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_video_multi_other_micro, null, false, null);
    }
}
