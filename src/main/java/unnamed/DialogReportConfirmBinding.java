/*
 * View binding for the dialog_report_confirm layout with a ConstraintLayout root. bind looks up
 * five child views by id in order and builds the binding only when all are found, keeping four of
 * them. inflate inflates the layout without a parent and hands it to bind. A missing view is
 * reported by the resource name of the id that failed.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class DialogReportConfirmBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as plain View.
     */
    private final ConstraintLayout root_;

   @NonNull
   public final AppCompatTextView tvAddBlack;
   @NonNull
   public final BLTextView tvCancel;
   @NonNull
   public final DrawableTextView tvConfirm;
   @NonNull
   public final TextView tvContent;

   public DialogReportConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAddBlack, @NonNull BLTextView tvCancel, @NonNull DrawableTextView tvConfirm, @NonNull TextView tvContent) {
        this.root_ = rootView;
      this.tvAddBlack = tvAddBlack;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvContent = tvContent;
   }

   @NonNull
   public static DialogReportConfirmBinding bind(@NonNull View view) {
      // The root cast comes before any lookup, so a root of another type throws ClassCastException
      // even when every child exists.
      ConstraintLayout rootView = (ConstraintLayout) view;
      int id = R.id.tvAddBlack;
      AppCompatTextView tvAddBlack = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvAddBlack, view);
      if (tvAddBlack != null) {
         id = R.id.tv_cancel;
         BLTextView tvCancel = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_cancel, view);
         if (tvCancel != null) {
            id = R.id.tv_confirm;
            DrawableTextView tvConfirm = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_confirm, view);
            if (tvConfirm != null) {
               id = R.id.tv_content;
               TextView tvContent = (TextView) CollectionUtils.findChildViewById(R.id.tv_content, view);
               if (tvContent != null) {
                  id = R.id.tv_title;
                  // tv_title must be present but is not kept in the binding.
                  if ((TextView) CollectionUtils.findChildViewById(R.id.tv_title, view) != null) {
                     return new DialogReportConfirmBinding(rootView, tvAddBlack, tvCancel, tvConfirm, tvContent);
                  }
               }
            }
         }
      }

      // id holds the last id tried, which is the first one found missing; for example, if only
      // tv_content is absent the message names tv_content.
      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   @NonNull
   public static DialogReportConfirmBinding inflate(@NonNull LayoutInflater inflater) {
      // Null parent with attachToRoot false, so the root's layout parameters are not applied and
      // the caller must attach the returned root.
      return bind(inflater.inflate(R.layout.dialog_report_confirm, null, false));
   }

    @Override
    public View getRoot() {
        return root_;
    }
}
