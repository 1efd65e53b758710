/*
 * View binding for the verification code screen: inflate builds the layout with no parent and
 * passes its root to bind, which finds fifteen required child views by id under that root and
 * gives them, with the root cast to ConstraintLayout, to the constructor. The first view not found
 * ends the lookups and is reported by its resource name. getRoot then returns that root, and
 * callers reach the child views through the public fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

/**
 * Every field is final and set once by the constructor; through bind none of them is null.
 */
public final class VerifyCodeBinding implements ViewBinding {
    /**
     * The same view bind receives, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final EditText contentEdit;
    public final ImageView googleIcon;
    /**
     * Layout found by id ll_psw; bind looks up the six psw views separately and does not check
     * that they are its children.
     */
    public final LinearLayout pswLayout;
    public final AppToolBar toolbar;
    public final TextView confirmText;
    public final TextView expireText;
    public final TextView hintText;
    /**
     * Six separate views bound to ids tv_psw1 through tv_psw6; the field number matches the id
     * number.
     */
    public final BLTextView psw1;
    public final BLTextView psw2;
    public final BLTextView psw3;
    public final BLTextView psw4;
    public final BLTextView psw5;
    public final BLTextView psw6;
    public final TextView subTitleText;
    public final TextView whatsappVerifyText;

    /**
     * Stores the views as given without checks, so a null passed here stays null.
     */
    public VerifyCodeBinding(ConstraintLayout rootView2, EditText contentEdit2, ImageView googleIcon2, LinearLayout pswLayout2, AppToolBar toolbar2, TextView confirmText2, TextView expireText2, TextView hintText2, BLTextView psw12, BLTextView psw22, BLTextView psw32, BLTextView psw42, BLTextView psw52, BLTextView psw62, TextView subTitleText2, TextView whatsappVerifyText2) {
        this.rootView = rootView2;
        this.contentEdit = contentEdit2;
        this.googleIcon = googleIcon2;
        this.pswLayout = pswLayout2;
        this.toolbar = toolbar2;
        this.confirmText = confirmText2;
        this.expireText = expireText2;
        this.hintText = hintText2;
        this.psw1 = psw12;
        this.psw2 = psw22;
        this.psw3 = psw32;
        this.psw4 = psw42;
        this.psw5 = psw52;
        this.psw6 = psw62;
        this.subTitleText = subTitleText2;
        this.whatsappVerifyText = whatsappVerifyText2;
    }

    /**
     * With a null parent and attachToRoot false, the root is not added to any view group and its
     * layout attributes are not turned into parent layout params; the caller attaches the returned
     * root.
     */
    @NonNull
    public static VerifyCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_verify_code, null, false));
    }

    @NonNull
    public static VerifyCodeBinding bind(View rootView2) {
        // i always holds the id of the lookup in progress, so when one fails it names the missing
        // view for the error below.
        int i = R.id.et_content;
        // Lookups run in field order and the nested ifs stop at the first null, skipping the rest;
        // each search covers only views under rootView2.
        EditText contentEdit2 = (EditText) CollectionUtils.findChildViewById(R.id.et_content, rootView2);
        if (contentEdit2 != null) {
            i = R.id.iv_google;
            ImageView googleIcon2 = (ImageView) CollectionUtils.findChildViewById(R.id.iv_google, rootView2);
            if (googleIcon2 != null) {
                i = R.id.ll_psw;
                LinearLayout pswLayout2 = (LinearLayout) CollectionUtils.findChildViewById(R.id.ll_psw, rootView2);
                if (pswLayout2 != null) {
                    i = R.id.toolbar;
                    AppToolBar toolbar2 = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, rootView2);
                    if (toolbar2 != null) {
                        i = R.id.tv_confirm;
                        TextView confirmText2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_confirm, rootView2);
                        if (confirmText2 != null) {
                            i = R.id.tv_expire;
                            TextView expireText2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_expire, rootView2);
                            if (expireText2 != null) {
                                i = R.id.tv_hint;
                                TextView hintText2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_hint, rootView2);
                                if (hintText2 != null) {
                                    i = R.id.tv_psw1;
                                    // The six psw lookups differ only in id; a missing tv_psw4,
                                    // for example, fails after tv_psw1 to tv_psw3 were found.
                                    BLTextView psw12 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw1, rootView2);
                                    if (psw12 != null) {
                                        i = R.id.tv_psw2;
                                        BLTextView psw22 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw2, rootView2);
                                        if (psw22 != null) {
                                            i = R.id.tv_psw3;
                                            BLTextView psw32 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw3, rootView2);
                                            if (psw32 != null) {
                                                i = R.id.tv_psw4;
                                                BLTextView psw42 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw4, rootView2);
                                                if (psw42 != null) {
                                                    i = R.id.tv_psw5;
                                                    BLTextView psw52 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw5, rootView2);
                                                    if (psw52 != null) {
                                                        i = R.id.tv_psw6;
                                                        BLTextView psw62 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_psw6, rootView2);
                                                        if (psw62 != null) {
                                                            i = R.id.tv_sub_title;
                                                            TextView subTitleText2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_sub_title, rootView2);
                                                            if (subTitleText2 != null) {
                                                                i = R.id.tv_whatsapp_verify;
                                                                TextView whatsappVerifyText2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_whatsapp_verify, rootView2);
                                                                if (whatsappVerifyText2 != null) {
                                                                    // Reached only when all fifteen views were found;
                                                                    // the cast throws ClassCastException if the root is
                                                                    // not a ConstraintLayout.
                                                                    return new VerifyCodeBinding((ConstraintLayout) rootView2, contentEdit2, googleIcon2, pswLayout2, toolbar2, confirmText2, expireText2, hintText2, psw12, psw22, psw32, psw42, psw52, psw62, subTitleText2, whatsappVerifyText2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id in i into its full resource name; for example, a layout
        // missing tv_hint reports that view by name, not by number.
        AudioLogger.throwNullPointer("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        // Reached only if the helper returns instead of throwing.
        return null;
    }

    @Override
    public View getRoot() {
        // Returns the root cast in bind, never a child view.
        return rootView;
    }
}
