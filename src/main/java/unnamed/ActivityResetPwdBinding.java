/*
 * Gives typed access to the twelve views of the activity_reset_pwd layout through final fields
 * that the constructor fills once. Callers get an instance by bind on a view that already exists
 * or by inflate. Both static methods go through BaseViewDataBinding with that layout id and cast
 * the result to this abstract type, so whatever object the base returns for the layout must extend
 * this class or the cast throws ClassCastException.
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
import com.caltevio.mobile.R;

public abstract class ActivityResetPwdBinding extends BaseViewDataBinding {
    public final AppCompatEditText passwordEdit;
    public final AppCompatTextView tipText;
    public final AppCompatButton submitButton;
    public final AppCompatEditText confirmPwdEdit;
    public final AppCompatEditText codeEdit;
    public final AppCompatImageView clearImage;
    public final AppCompatEditText phoneEdit;
    public final AppToolBar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View topLine;
    public final View bottomLine;

    /**
     * Stores each view argument in the field of the same name without checks, so a null argument
     * stays a null field for the life of the binding.
     */
    public ActivityResetPwdBinding(View root,
            AppCompatEditText passwordEdit, AppCompatTextView tipText, AppCompatButton submitButton, AppCompatEditText confirmPwdEdit, AppCompatEditText codeEdit, AppCompatImageView clearImage, AppCompatEditText phoneEdit, AppToolBar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText, View topLine, View bottomLine) {
        super(root, 0, null);
        this.passwordEdit = passwordEdit;
        this.tipText = tipText;
        this.submitButton = submitButton;
        this.confirmPwdEdit = confirmPwdEdit;
        this.codeEdit = codeEdit;
        this.clearImage = clearImage;
        this.phoneEdit = phoneEdit;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }

    /**
     * Works on a view that is already inflated from activity_reset_pwd, so no new views are
     * created here.
     */
    public static ActivityResetPwdBinding bind(View view) {
        DataBinderMapperImpl impl = DataBinderUtil.mapper;
        return (ActivityResetPwdBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_reset_pwd);
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl impl = DataBinderUtil.mapper;
        // With a null parent and a false flag, nothing here places the inflated root in a view
        // group, so the caller must add it itself, for example as the activity content view.
        return (ActivityResetPwdBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_pwd, null, false, null);
    }
}
