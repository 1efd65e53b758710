package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.FragmentActivity;

import com.hi.dhl.binding.base.ActivityDelegate$addLifecycleFragment$$inlined$registerLifecycleBelowQ$1;

public final class LifecycleBindingDelegate extends com.hi.dhl.binding.base.a {
    public final Activity activity;
    public final int layoutRes;

    public LifecycleBindingDelegate(Activity activity, int layoutRes) {
        super(activity);
        this.activity = activity;
        this.layoutRes = layoutRes;
    }

    /**
     * Creates the binding once and caches it in a; later calls return the cached value.
     */
    public final ViewDataBinding2 getBinding(Activity activity, PropertyRef property) {
        activity.getClass();
        property.getClass();
        ViewDataBinding2 binding = a;
        if (binding == null) {
            binding = null;
        }
        if (binding == null) {
            Activity host = this.activity;
            host.getClass();
            // below Q a headless fragment is needed to follow the lifecycle of a plain Activity
            if (!(host instanceof FragmentActivity) && !(host instanceof AppCompatActivity) && Build.VERSION.SDK_INT < 29) {
                FragmentManager fragmentManager = host.getFragmentManager();
                // The tag check keeps a second lifecycle fragment from being added when the
                // binding is rebuilt.
                if (fragmentManager.findFragmentByTag("com.hi.dhl.binding.lifecycle_fragment") == null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    ActivityDelegate$addLifecycleFragment$$inlined$registerLifecycleBelowQ$1 callback = new ActivityDelegate$addLifecycleFragment$$inlined$registerLifecycleBelowQ$1(this);
                    LifecycleHolderFragment fragment = new LifecycleHolderFragment(0);
                    fragment.callback = callback;
                    transaction.add(fragment, "com.hi.dhl.binding.lifecycle_fragment").commit();
                    // Runs the commit immediately so the fragment is attached before the content
                    // view is set.
                    fragmentManager.executePendingTransactions();
                }
            }
            DataBinderMapperImpl mapper = DataBinderUtil.mapper;
            int layout = this.layoutRes;
            activity.setContentView(layout);
            // The binding is looked up under android.R.id.content, the parent of the layout set
            // just before.
            ViewDataBinding2 created = DataBinderUtil.getBindingForChildren((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content), 0, layout);
            created.getClass();
            // Only a ComponentActivity gets the lifecycle owner, so LiveData bindings update only
            // there.
            if (host instanceof ComponentActivity) {
                created.setLifecycleOwner((LifecycleHost) host);
            }
            a = created;
            return created;
        }
        return binding;
    }

    @Override
    public final Object d(Context context, PropertyRef property) {
        return getBinding((Activity) context, property);
    }
}
