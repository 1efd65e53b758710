/*
 * Data-binding class for the dialog_app_evaluate layout. It holds the input box, two
 * image/label/title groups, a third label and a tag view as final fields, and its two static
 * factories obtain an instance from an existing view or from an inflater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLEditText;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public abstract class AppEvaluateDialogBinding extends BaseViewDataBinding {
    public final BLEditText evaluateInput;
    public final ImageView firstImage;
    public final TextView firstLabel;
    public final AppCompatTextView firstTitle;
    public final ImageView secondImage;
    public final TextView secondLabel;
    public final AppCompatTextView secondTitle;
    public final TextView thirdLabel;
    public final MultiTextView tagsView;

    /**
     * Argument order differs from field order, and several neighbours share a type, so swapped
     * TextView or AppCompatTextView arguments compile but bind the wrong views.
     */
    public AppEvaluateDialogBinding(View view, BLEditText edit, ImageView firstImage, ImageView secondImage, TextView firstLabel, AppCompatTextView firstTitle, TextView secondLabel, TextView thirdLabel, AppCompatTextView secondTitle, MultiTextView tagsView) {
        super(view, 0, null);
        this.evaluateInput = edit;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLabel = firstLabel;
        this.firstTitle = firstTitle;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.secondTitle = secondTitle;
        this.tagsView = tagsView;
    }

    public static AppEvaluateDialogBinding bind(View v) {
        // The cast throws ClassCastException if the base binder returns some other binding class
        // for this layout.
        return (AppEvaluateDialogBinding) BaseViewDataBinding.bind(null, v, R.layout.dialog_app_evaluate);
    }

    @NonNull
    public static AppEvaluateDialogBinding inflate(LayoutInflater inflater) {
        // Uses the same layout id as bind, so both factories are expected to yield this binding
        // type.
        return (AppEvaluateDialogBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_evaluate, null, false, null);
    }
}
