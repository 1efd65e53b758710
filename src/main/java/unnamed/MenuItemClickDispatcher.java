/*
 * Menu item click listener with two modes. The wrapping constructor forwards each click to a
 * listener, after MenuWrapper turns the item into its wrapped form. The no-argument constructor
 * leaves target and listener null, so they must be set to a reflected Method and its receiver
 * before any click.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener
{
    /**
     * Parameter types for looking up a handler method that takes a single MenuItem.
     */
    public static final Class[] METHOD_ARG_TYPES;
    public Object target;
    public Object listener;
    // 0: invoke the reflected method held in target on listener; otherwise forward a wrapped item to listener.
    public final int mode;
    
    static {
        METHOD_ARG_TYPES = new Class[] { MenuItem.class };
    }
    
    public MenuItemClickDispatcher() {
        this.mode = 0;
    }
    
    public MenuItemClickDispatcher(final MenuWrapper target, final MenuItem.OnMenuItemClickListener listener) {
        this.mode = 1;
        this.target = target;
        this.listener = listener;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final int mode = this.mode;
        final boolean booleanValue = false;
        if (mode != 0) {
            return ((MenuItem.OnMenuItemClickListener)this.listener).onMenuItemClick(((MenuWrapper)this.target).wrapMenuItem(menuItem));
        }
        final Object listener = this.listener;
        final Method method = (Method)this.target;
        try {
            // A boolean-returning handler decides whether the click is consumed; a handler with
            // any other return type counts as consuming it.
            if (method.getReturnType() == Boolean.TYPE) {
                return (boolean)method.invoke(listener, menuItem);
            }
            method.invoke(listener, menuItem);
            return true;
        }
        catch (Exception ex) {
            // Reflection failures, including exceptions thrown by the handler itself, are logged,
            // and the click is reported as not handled.
            FailureUtils.logException(ex);
            return booleanValue;
        }
    }
}
