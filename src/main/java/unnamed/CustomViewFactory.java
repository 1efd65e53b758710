/*
 * Hooks into view inflation. For four image view tag names it builds replacement image views
 * directly. For any other tag, or when building the replacement throws, it falls back to the
 * wrapped Factory2 and then to the wrapped Factory. Both onCreateView overloads route into
 * createView, and the overload without a parent passes null for it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public final class CustomViewFactory implements LayoutInflater.Factory2 {
    /**
     * Either wrapped factory may be null, and createView then skips it. With both skipped or
     * declining, the result is null, which makes LayoutInflater create the view by its own means.
     */
    public final LayoutInflater.Factory2 factory2;
    public final LayoutInflater.Factory factory;
    
    public CustomViewFactory(final LayoutInflater.Factory2 factory2, final LayoutInflater.Factory factory) {
        this.factory2 = factory2;
        this.factory = factory;
    }
    
    // Known image view tags get their safe replacements; any other tag goes to the wrapped factories.
    public final View createView(final View view, final String name, final Context context, final AttributeSet set) {
        ImageView imageView;
        try {
            switch (name) {
                case "com.ruffian.library.widget.RImageView":
                    imageView = new SafeRImageView(context, set);
                    break;
                case "androidx.appcompat.widget.AppCompatImageView":
                case "ImageView":
                    imageView = new SafeImageView(context, set, 0);
                    break;
                case "com.makeramen.roundedimageview.RoundedImageView":
                    imageView = new SafeRoundedImageView(context, set, 0);
                    break;
                default:
                    imageView = null;
                    break;
            }
        } catch (final Exception ex) {
            // A constructor that throws is swallowed here, so inflation of that tag falls through
            // to the wrapped factories instead of failing.
            imageView = null;
        }

        if (imageView != null) {
            return (View)imageView;
        }

        // Factory2 is asked first with the parent view, then through its overload without a
        // parent, and the first non-null view wins.
        final LayoutInflater.Factory2 factory2 = this.factory2;
        if (factory2 != null) {
            final View onCreateView = factory2.onCreateView(view, name, context, set);
            if (onCreateView != null) {
                return onCreateView;
            }
        }

        if (factory2 != null) {
            final View onCreateView = factory2.onCreateView(name, context, set);
            if (onCreateView != null) {

                return onCreateView;
            }
        }

        final LayoutInflater.Factory factory = this.factory;
        // The plain Factory is the last fallback. For example, an unknown tag that both Factory2
        // calls decline ends up here, and with no Factory the result is null.
        return (factory != null) ? factory.onCreateView(name, context, set) : null;
    }
    
    @Override
    public final View onCreateView(final String name, final Context context, final AttributeSet set) {
        return this.createView(null, name, context, set);
    }

    @Override
    public final View onCreateView(final View view, final String name, final Context context, final AttributeSet set) {
        return this.createView(view, name, context, set);
    }
}
