/*
 * Holds typed references to the recycler view and drawable text view of the dialog_sign_in_mission
 * layout, and builds itself either from an existing root view or by inflating that layout through
 * BaseViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogSignInMissionBinding extends BaseViewDataBinding {
    public final DrawableTextView drawableText;
    public final RecyclerView recyclerView;

    /**
     * The recycler view comes before the text view here, the reverse of the field order.
     */
    public DialogSignInMissionBinding(View view, RecyclerView recyclerView, DrawableTextView drawableText) {
        super(view, 0, null);
        this.drawableText = drawableText;
        this.recyclerView = recyclerView;
    }

    public static DialogSignInMissionBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        return (DialogSignInMissionBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_sign_in_mission);
    }

    @NonNull
    public static DialogSignInMissionBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Passes a null parent with attachToRoot false, leaving the caller to attach the returned
        // root.
        return (DialogSignInMissionBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_sign_in_mission, null, false, null);
    }
}
