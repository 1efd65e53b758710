package unnamed;

import android.view.View;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import kotlin.jvm.functions.Function1;

/** A view's click action, and a string from the app's resources. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** Runs the action with the clicked view on every click. */
    public static void setOnClick(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(action::invoke);
    }

    public static String getString(int stringRes) {
        return BasicConfig.INSTANCE.getAppContext().getString(stringRes);
    }
}
