/*
 * Supplies a saved-state Bundle for an AppCompatActivity. saveState returns a fresh empty Bundle
 * on each call and only touches the activity's delegate.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityStateBundle implements BundleProvider {

    public final AppCompatActivity activity;

    public ActivityStateBundle(AppCompatActivity appCompatActivity) {

        this.activity = appCompatActivity;
    }

    
    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // Calling getClass on the delegate throws NullPointerException if getDelegate returns
        // null, so a missing delegate fails here rather than later.
        activity.getDelegate().getClass();
        return bundle;
    }
}
