/*
 * No-argument Kotlin factory whose id, fixed at construction, selects what invoke returns. The
 * results include fresh adapters, lists, models, main-thread handlers, image settings,
 * configuration values and string-array resources converted to lists. A few cases act for their
 * side effects and return Unit instead. Out-of-range ids fall through to the shared empty click
 * listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.presenter.PersonalChatPresenter;
import com.netease.nim.uikit.session.dialog.QuickReplyEditDialog;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.setting.adapter.PrivacySettingAdapter;
import com.caltevio.mobile.ui.penalty.PenaltyRecordScreenShotAdapter;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Produces the value selected by id.
public final class ObjectFactory2 implements Function0 {
    /**
     * Chosen once at construction; for the cases that allocate, each invoke with the same id
     * yields a new object.
     */
    public final int id;

    public ObjectFactory2(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Stays null and is returned by case 18 when no user core is registered.
        ClientConfigure configure = null;
        switch (this.id) {
            case 0:
                return new PenaltyRecordScreenShotAdapter(R.layout.item_penalty_record_screenshot, null);
            case 1:
                return new ArrayList<>();
            // Opens a select dialog over the top activity requesting SYSTEM_ALERT_WINDOW with a
            // permission callback, then returns Unit rather than the dialog.
            case 2: {
                FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
                SelectDialog dialog = new SelectDialog(activity);
                dialog.requirePermission("android.permission.SYSTEM_ALERT_WINDOW");
                dialog.callback(new PermissionCallback(0));
                return Unit.INSTANCE;
            }
            case 3:
                return Unit.INSTANCE;
            case 4:
                return PersonalChatPresenter.createChatModel();
            case 5:
                return new ContributeInfo();
            case 6:
                // Cases 6, 9 and 10 each create a new Handler bound to the main looper on every
                // call.
                return new Handler(Looper.getMainLooper());
            case 7: {
                ImageConfig imageConfig = new ImageConfig();
                // Cases 7 and 28 differ only in quality: 80 here and 60 in case 28, both PNG.
                imageConfig.quality = 80;
                imageConfig.imageType = ImageType.PNG;
                return imageConfig;
            }
            case 8:
                return EmptyClickListener.INSTANCE;
            case 9:
                return new Handler(Looper.getMainLooper());
            case 10:
                return new Handler(Looper.getMainLooper());
            case 11:
                return new PkModel();
            case 12:
                return new PrivacySettingAdapter();
            case 13:
                return new PrivacySettingAdapter();
            case 14:
                return QuickReplyEditDialog.createChatModel();
            case 15:
                return new DefaultModel();
            case 16:
                return new DefaultModel();
            case 17:
                return new LuckyBagModel();
            case 18: {
                IUserCore core = (IUserCore) ServiceLocator.getCore(IUserCore.class);
                // Returns null when ServiceLocator has no IUserCore; otherwise it returns the
                // core's client configuration.
                return core != null ? core.getClientConfigure() : configure;
            }
            case 19: {
                // Cases 19 to 21 each read a different string-array resource from the app context
                // and convert it to a list.
                String[] stringArray = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.luckyBagNum);
                return ArraysHelper.toList(stringArray);
            }
            case 20: {
                String[] stringArray2 = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.roomLuckyBagGolds);
                return ArraysHelper.toList(stringArray2);
            }
            case 21: {
                String[] stringArray3 = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.allRoomLuckyBagGolds);
                return ArraysHelper.toList(stringArray3);
            }
            case 22:
                // Requires a registered IUserCore and returns its cached info for the logged-in
                // user.
                return ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
            case 23:
                return new ArrayList<>();
            case 24:
                return new ArrayList<>();
            case 25:
                return new RoomCoverModel();
            case 26:
                return new RoomCoverModel();
            case 27:
                return new LinkedList<>();
            case 28: {
                ImageConfig imageConfig = new ImageConfig();
                imageConfig.quality = 60;
                imageConfig.imageType = ImageType.PNG;
                return imageConfig;
            }
            // Any id outside 0 to 28, including negative ones, returns the same shared
            // EmptyClickListener as case 8.
            default:
                return EmptyClickListener.INSTANCE;
        }
    }
}
