/*
 * Holds typed references to the five views of the dialog_invite_share layout. The static inflate
 * and bind both hand that layout id to BaseViewDataBinding and cast the result. Being abstract,
 * the class is only instantiated through a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogInviteShareBinding extends BaseViewDataBinding {
    public final DrawableTextView shareButton;
    public final AppCompatTextView copyLinkText;
    public final AppCompatTextView wechatText;
    public final AppCompatTextView qqText;
    public final AppCompatTextView cancelText;

    /**
     * Stores each view once; the base receives 0 and null for its other arguments.
     */
    public DialogInviteShareBinding(View view, DrawableTextView shareButton,
                                    AppCompatTextView copyLinkText,
                                    AppCompatTextView wechatText,
                                    AppCompatTextView qqText,
                                    AppCompatTextView cancelText) {
        super(view, 0, null);
        this.shareButton = shareButton;
        this.copyLinkText = copyLinkText;
        this.wechatText = wechatText;
        this.qqText = qqText;
        this.cancelText = cancelText;
    }

    /**
     * Passes a null parent and false along with the layout id. The cast assumes the base returns
     * this binding type.
     */
    @NonNull
    public static DialogInviteShareBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogInviteShareBinding)
                BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_invite_share, null, false, null);
    }

    /**
     * Binds a root view that is already inflated; a binding of another type makes the cast throw.
     */
    public static DialogInviteShareBinding bind(View root) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogInviteShareBinding)
                BaseViewDataBinding.bind(null, root, R.layout.dialog_invite_share);
    }
}
