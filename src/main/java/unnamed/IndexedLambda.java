package unnamed;

import com.caltevio.mobile.lucky.DaySignManager;
import com.caltevio.mobile.ui.launch.AppJump;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of the app's lazily built singletons; index names which one.
 */
public final class IndexedLambda implements Function0<Object> {
    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 3:
                return new AppJump();
            case 4:
                return new DaySignManager();
            case 15:
                return new GuildMatchHelper();
            case 16:
                return new HomeCommonViewModel();
            default:
                throw new IllegalStateException("no initializer " + index);
        }
    }
}
