/*
 * Abstract data binding for the audience room settings layout, with six switch buttons, a toolbar
 * and an AudienceRoomConfig variable set through bindConfig. The static bind and inflate helpers
 * both use the same layout resource and cast the resulting binding to this type. A concrete
 * subclass provides bindConfig.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;

public abstract class RoomSettingsBinding extends ViewDataBinding {
    public final SwitchButton chatSwitch;
    public final SwitchButton giftSwitch;
    public final SwitchButton lockSwitch;

    /**
     * Holds the config last given to bindConfig; the switches show this object's values.
     */
    public AudienceRoomConfig mAudienceConfig;
    public final SwitchButton micSwitch;
    public final SwitchButton notifySwitch;
    public final SwitchButton seatSwitch;
    public final AppToolBar toolbar;

    public abstract void bindConfig(AudienceRoomConfig audienceRoomConfig);

    public RoomSettingsBinding(View view, SwitchButton switchButton, SwitchButton switchButton2, SwitchButton switchButton3, SwitchButton switchButton4, SwitchButton switchButton5, SwitchButton switchButton6, AppToolBar appToolBar) {
        super(view, 0, null);
        this.notifySwitch = switchButton;
        this.chatSwitch = switchButton2;
        this.micSwitch = switchButton3;
        this.giftSwitch = switchButton4;
        this.seatSwitch = switchButton5;
        this.lockSwitch = switchButton6;
        this.toolbar = appToolBar;
    }

    public static RoomSettingsBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingMapperProvider.mapper;
        // The result is cast to this type, so the view must be the root of
        // activity_room_settings_by_audience.
        return (RoomSettingsBinding) ViewDataBinding.bind(null, view, R.layout.activity_room_settings_by_audience);
    }

    @NonNull
    public static RoomSettingsBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BindingMapperProvider.mapper;
        // Inflates with no parent and with attachToParent set to false, so the caller must add the
        // root view to a container itself.
        return (RoomSettingsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_settings_by_audience, null, false, null);
    }
}
