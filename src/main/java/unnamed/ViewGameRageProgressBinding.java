/*
 * Data binding of the frenzy progress layout that maps only its root view and holds no variables.
 * Its whole state is a dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;

/**
 * Binding for the frenzy progress view: the layout binds only its root, which the view fills itself.
 */
public final class ViewGameRageProgressBinding extends BaseViewDataBinding {
    public long dirtyFlags = -1;

    public ViewGameRageProgressBinding(View view) {
        // One slot and no ID table, so slot 0 is the tagged root.
        this(view, BaseViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private ViewGameRageProgressBinding(View view, Object[] components) {
        // Zero observable fields, so onFieldChange never has a change to report.
        super(view, 0, null);
        ((View) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ViewGameRageProgressBinding bind(View view) {
        // Goes through the shared bind with view_game_rage_progress; the cast holds as long as
        // that layout's binding is this class.
        return (ViewGameRageProgressBinding) BaseViewDataBinding.bind(null, view, R.layout.view_game_rage_progress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
