package unnamed;

import android.content.Context;

import com.caltevio.mobile.R;
import com.facebook.FacebookSdk;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * The part of Clock.kt that the MVP bases call: the presenter factory read from a screen's
 * {@link CreatePresenter}. Clock.kt (a grab-bag of library internals) stays out of the build.
 */
public final class Clock {

    /** Set before the SDK calls, so a failing start is not run again (as Clock.kt's getInstance). */
    private static boolean started;

    private Clock() {
    }

    /**
     * Starts the Facebook SDK once per process with the app id of R.string.facebook_app_id and the
     * application context of BasicConfig (the Facebook start of Clock.kt's getInstance).
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Context context = BasicConfig.INSTANCE.getAppContext();
        FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(context);
    }

    /**
     * The factory for the presenter named by viewClass's @CreatePresenter (inherited from a
     * superclass), or null when the class names none. Each call of the factory makes a new
     * presenter through its no-argument constructor.
     */
    public static <P> PresenterHolder.Factory<P> createPresenterFactory(Class<?> viewClass) {
        CreatePresenter annotation = viewClass.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        Class<?> presenterClass = annotation.value();
        return () -> {
            try {
                @SuppressWarnings("unchecked")
                P presenter = (P) presenterClass.getDeclaredConstructor().newInstance();
                return presenter;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Presenter creation failed: " + presenterClass.getName(), e);
            }
        };
    }
}
