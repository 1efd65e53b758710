/*
 * Data-binding class for the activity_forget_psw layout: it keeps the layout's ten views in public
 * final fields. Its static bind and inflate methods go through BaseViewDataBinding and cast the
 * result to this type, so the concrete binding comes from a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityForgetPswBinding extends BaseViewDataBinding {
    public final AppCompatEditText accountInput;
    public final AppCompatEditText codeInput;
    public final DrawableTextView codeSendText;
    public final AppCompatImageView clearImage;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView hintText;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView subtitleText;
    public final AppToolBar toolBar;
    public final AppCompatTextView titleText;

    /**
     * Arguments are assigned by position, not in field declaration order: button, account input,
     * hint text, code send text, code input, clear image, password input, toolbar, subtitle,
     * title. Swapping two views of the same type still compiles but fills the wrong fields.
     */
    public ActivityForgetPswBinding(View view, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, DrawableTextView drawableTextView, AppCompatEditText appCompatEditText2, AppCompatImageView appCompatImageView, AppCompatEditText appCompatEditText3, AppToolBar appToolBar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(view, 0, null);
        this.confirmButton = appCompatButton;
        this.accountInput = appCompatEditText;
        this.hintText = appCompatTextView;
        this.codeSendText = drawableTextView;
        this.codeInput = appCompatEditText2;
        this.clearImage = appCompatImageView;
        this.passwordInput = appCompatEditText3;
        this.toolBar = appToolBar;
        this.subtitleText = appCompatTextView2;
        this.titleText = appCompatTextView3;
    }

    public static ActivityForgetPswBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Passes a null component and the activity_forget_psw layout id; the cast throws
        // ClassCastException if the base returns a binding of another class.
        return (ActivityForgetPswBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_forget_psw);
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself.
        return (ActivityForgetPswBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_forget_psw, null, false, null);
    }
}
