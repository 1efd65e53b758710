package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KProperty;

/**
 * The Binding library's activity delegate (`by databind(R.layout.x)`): sets the layout as the
 * activity's content, binds it once and drops the binding when the activity is destroyed.
 */
public final class LifecycleBindingDelegate<T extends ViewDataBinding> {
    public final Activity activity;
    public final int layoutRes;
    private T viewBinding;

    public LifecycleBindingDelegate(Activity activity, int layoutRes) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        // what the library's delegate base does: a ComponentActivity's lifecycle clears the binding
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    viewBinding = null;
                }
            });
        }
    }

    /**
     * Creates the binding once and caches it in viewBinding; later calls return the cached value.
     */
    public final T getValue(Activity activity, KProperty<?> property) {
        activity.getClass();
        property.getClass();
        T binding = viewBinding;
        if (binding == null) {
            binding = null;
        }
        if (binding == null) {
            Activity host = this.activity;
            host.getClass();
            // below Q a headless fragment is needed to follow the lifecycle of a plain Activity
            if (!(host instanceof FragmentActivity) && !(host instanceof AppCompatActivity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // the application's activity callbacks tell when this activity is destroyed
                host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(Activity a1, Bundle b) { }
                    @Override public void onActivityStarted(Activity a1) { }
                    @Override public void onActivityResumed(Activity a1) { }
                    @Override public void onActivityPaused(Activity a1) { }
                    @Override public void onActivityStopped(Activity a1) { }
                    @Override public void onActivitySaveInstanceState(Activity a1, Bundle b) { }
                    @Override public void onActivityDestroyed(Activity a1) {
                        if (a1 == host) {
                            viewBinding = null;
                            host.getApplication().unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });
            }
            DataBinderMapperImpl mapper = DataBinderUtil.mapper;
            int layout = this.layoutRes;
            ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // A base screen that already set this layout from getLayoutId (the list screens) keeps
            // its views: they are bound, not replaced by a second copy.
            View shown = content.getChildCount() == 1 ? content.getChildAt(0) : null;
            if (shown == null || !("layout/" + activity.getResources().getResourceEntryName(layout) + "_0").equals(shown.getTag())) {
                activity.setContentView(layout);
                content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // The binding is looked up under android.R.id.content, the parent of the layout set.
            T created = DataBinderUtil.getBindingForChildren(content, 0, layout);
            created.getClass();
            // Only a ComponentActivity gets the lifecycle owner, so LiveData bindings update only
            // there.
            if (host instanceof ComponentActivity) {
                created.setLifecycleOwner((LifecycleOwner) host);
            }
            viewBinding = created;
            return created;
        }
        return binding;
    }
}
