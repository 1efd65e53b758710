/*
 * Data-binding holder for the activity_register_set_pw layout that keeps typed references to its
 * title and hint texts, password and confirmation fields, toolbar and two divider views. The
 * constructor stores child views the caller has already located and passes the root to the t46
 * base. bind wraps an existing view, while inflate builds a new view tree from the layout that is
 * not attached to any container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class RegisterSetPasswordBinding extends t46 {

    public final AppCompatTextView titleText;

    public final AppCompatEditText passwordInput;

    public final AppCompatEditText confirmInput;

    public final AppToolBar toolbar;

    public final AppCompatTextView hintText;

    public final View topDivider;

    public final View bottomDivider;

    public RegisterSetPasswordBinding(View root, AppCompatTextView titleText, AppCompatEditText passwordInput, AppCompatEditText confirmInput, AppToolBar toolbar, AppCompatTextView hintText, View topDivider, View bottomDivider) {
        // The other base arguments are fixed at 0 and null for this layout.
        super(root, 0, null);
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public static RegisterSetPasswordBinding bind(View root) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Binds root against activity_register_set_pw and casts the generic result to this binding
        // type.
        return (RegisterSetPasswordBinding) bind(null, root, R.layout.activity_register_set_pw);
    }

    /**
     * Marked NonNull, so callers do not need to check the returned binding for null.
     */
    @NonNull
    public static RegisterSetPasswordBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // With a null parent and a false attach flag, the caller must add the returned root to its
        // own view hierarchy.
        return (RegisterSetPasswordBinding) t46.inflateInternal(inflater, R.layout.activity_register_set_pw, null, false, null);
    }
}
