/*
 * Action mode drawn in the action bar's context view. It owns a MenuBuilder that reports back to
 * it, passes item clicks to the wrapped callback, and sends title, subtitle and custom view to the
 * owner's context view. Only the mode currently held by the owner can finish or invalidate. Once
 * finish clears the callback, later menu events are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuCallback {
    public MicroViewManager callback;
    public final Context context;
    public final ActionBarImpl owner;
    public WeakReference viewRef;
    public final MenuBuilder menu;

    public ToolbarActionMode(ActionBarImpl owner, Context context, MicroViewManager callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuBuilder menu = (new MenuBuilder(context)).setDefaultShowAsAction(1);
        this.menu = menu;
        // Registers this mode as the menu's callback, so item selections and mode changes arrive
        // at the two MenuCallback methods below.
        menu.setCallback(this);
    }

    @Override
    public final void finish() {
        ActionBarImpl actionBar = this.owner;
        // A mode the owner no longer holds does nothing, so finishing twice is harmless.
        if (actionBar.actionMode != this) {
            return;
        }

        if (actionBar.deferFinish) {
            // When finishing is deferred, the owner keeps this mode and its callback and destroys
            // them later, instead of destroying them now.
            actionBar.deferredMode = this;
            actionBar.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }

        // With the callback cleared, onMenuItemSelected returns false and onMenuModeChange does
        // nothing from here on.
        this.callback = null;
        actionBar.animateToMode(false);
        ActionBarContextView contextView = actionBar.contextView;
        if (contextView.k == null) {
            contextView.e();
        }

        // Restores the owner's hide-on-content-scroll setting on the overlay layout.
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
        // Clearing the owner's mode makes later invalidate and finish calls return early, before
        // they reach the null callback.
        actionBar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        // Returns null when no custom view was set or when the weakly held view has been
        // collected.
        WeakReference ref = this.viewRef;
        return ref != null ? (View)ref.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater bound to this mode's context.
        return new MenuXmlInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        ActionBarImpl actionBar = this.owner;
        if (actionBar.actionMode != this) {
            return;
        }

        MenuBuilder menu = this.menu;
        // Item-change dispatch is paused while the callback prepares the menu and restarted in
        // finally, so it resumes even if preparation throws.
        menu.stopDispatchingItemsChanged();

        try {
            this.callback.onPrepareActionMode(this, menu);
        } finally {
            menu.startDispatchingItemsChanged();
        }

    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource is resolved through the owner's context, not this mode's context.
        this.setSubtitle(this.owner.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.owner.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.owner.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.owner.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean optional) {
        // Keeps the hint in the inherited field and also applies it to the context view.
        this.titleOptionalHint = optional;
        this.owner.contextView.setTitleOptional(optional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MicroViewManager callback = this.callback;
        // Returns false after finish. Otherwise the click goes to the callback's wrapped
        // ActionModeCallback.
        return callback != null ? ((ActionModeCallback)callback.wrapped).onActionItemClicked(this, item) : false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // While active, a menu mode change re-prepares the menu and then opens the overflow menu
        // if the context view has a presenter.
        if (this.callback != null) {
            this.invalidate();
            MenuPresenterDelegate presenter = this.owner.contextView.d;
            if (presenter != null) {
                presenter.showOverflowMenu();
            }
        }

    }
}
