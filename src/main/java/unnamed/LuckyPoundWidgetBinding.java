/*
 * Abstract data binding for the lucky pound widget layout, exposing its animation view and action
 * text. `bind` and `inflate` pass the layout id to BaseViewDataBinding and cast what it returns,
 * so that object must extend this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LuckyPoundWidgetBinding extends BaseViewDataBinding {

    public final DrawableTextView actionText;

    public final LottieAnimationView animationView;

    public LuckyPoundWidgetBinding(
            View view,
            LottieAnimationView animationView,
            DrawableTextView actionText) {

        super(view, 0, null);
        this.animationView = animationView;
        this.actionText = actionText;
    }

    public static LuckyPoundWidgetBinding bind(View view) {
        return (LuckyPoundWidgetBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_lucky_pound);
    }

    @NonNull
    public static LuckyPoundWidgetBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached.
        return (LuckyPoundWidgetBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_lucky_pound, null, false, null);
    }
}
