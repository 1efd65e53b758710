/*
 * View binding for the dialog_first_recharge_style2 layout: inflate builds the view tree with no
 * parent, and bind resolves its children by ID. bind checks fifteen views in a fixed order and
 * stops at the first one missing. Eight are kept as fields; the four guidelines, the background
 * image, the time row and the instructions text must exist but are not stored. The root view
 * itself must be a ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class FirstRechargeStyle2Binding implements ViewBinding {
    /**
     * The layout's top view, handed out by getRoot.
     */
    private final ConstraintLayout root_;

   /**
    * Each field holds the child whose ID matches its name, such as llReward from ll_reward, and is
    * non-null once bind returns.
    */
   public final LinearLayout layoutPurse;
   public final LinearLayoutCompat llReward;
   public final AppCompatTextView tvDiscount;
   public final DrawableTextView tvHour;
   public final DrawableTextView tvMinute;
   public final AppCompatTextView tvOriginPurse;
   public final AppCompatTextView tvPurse;
   public final DrawableTextView tvSecond;

   /**
    * Stores the views as given and checks none of them, so a caller other than bind must pass
    * non-null views itself.
    */
   public FirstRechargeStyle2Binding(
      ConstraintLayout rootView,
      LinearLayout layoutPurse,
      LinearLayoutCompat llReward,
      AppCompatTextView tvDiscount,
      DrawableTextView tvHour,
      DrawableTextView tvMinute,
      AppCompatTextView tvOriginPurse,
      AppCompatTextView tvPurse,
      DrawableTextView tvSecond
   ) {
        this.root_ = rootView;
      this.layoutPurse = layoutPurse;
      this.llReward = llReward;
      this.tvDiscount = tvDiscount;
      this.tvHour = tvHour;
      this.tvMinute = tvMinute;
      this.tvOriginPurse = tvOriginPurse;
      this.tvPurse = tvPurse;
      this.tvSecond = tvSecond;
   }

   @NonNull
   public static FirstRechargeStyle2Binding bind(@NonNull View view) {
      // id always holds the ID being looked up, so when a lookup fails the message below names
      // exactly that view.
      int id = R.id.bottomGuideLine;
      Guideline bottomGuideLine = (Guideline) CollectionUtils.findChildViewById(R.id.bottomGuideLine, view);
      if (bottomGuideLine != null) {
         id = R.id.iv_bg;
         ImageView ivBg = (ImageView) CollectionUtils.findChildViewById(R.id.iv_bg, view);
         if (ivBg != null) {
            id = R.id.layout_purse;
            LinearLayout layoutPurse = (LinearLayout) CollectionUtils.findChildViewById(R.id.layout_purse, view);
            if (layoutPurse != null) {
               id = R.id.layoutTime;
               LinearLayout layoutTime = (LinearLayout) CollectionUtils.findChildViewById(R.id.layoutTime, view);
               if (layoutTime != null) {
                  id = R.id.leftGuideLine;
                  Guideline leftGuideLine = (Guideline) CollectionUtils.findChildViewById(R.id.leftGuideLine, view);
                  if (leftGuideLine != null) {
                     id = R.id.ll_reward;
                     LinearLayoutCompat llReward = (LinearLayoutCompat) CollectionUtils.findChildViewById(R.id.ll_reward, view);
                     if (llReward != null) {
                        id = R.id.rightGuideLine;
                        Guideline rightGuideLine = (Guideline) CollectionUtils.findChildViewById(R.id.rightGuideLine, view);
                        if (rightGuideLine != null) {
                           // The cast runs only after the first seven lookups succeed; a root of
                           // another type throws ClassCastException here instead of reaching the
                           // missing-view message.
                           ConstraintLayout rootView = (ConstraintLayout)view;
                           id = R.id.topGuideLine;
                           Guideline topGuideLine = (Guideline) CollectionUtils.findChildViewById(R.id.topGuideLine, view);
                           if (topGuideLine != null) {
                              id = R.id.tvDiscount;
                              AppCompatTextView tvDiscount = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvDiscount, view);
                              if (tvDiscount != null) {
                                 id = R.id.tv_hour;
                                 DrawableTextView tvHour = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_hour, view);
                                 if (tvHour != null) {
                                    id = R.id.tvInstructions;
                                    // Its presence is required, but no field keeps it.
                                    TextView tvInstructions = (TextView) CollectionUtils.findChildViewById(R.id.tvInstructions, view);
                                    if (tvInstructions != null) {
                                       id = R.id.tv_minute;
                                       DrawableTextView tvMinute = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_minute, view);
                                       if (tvMinute != null) {
                                          id = R.id.tv_origin_purse;
                                          AppCompatTextView tvOriginPurse = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_origin_purse, view);
                                          if (tvOriginPurse != null) {
                                             id = R.id.tv_purse;
                                             AppCompatTextView tvPurse = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_purse, view);
                                             if (tvPurse != null) {
                                                id = R.id.tv_second;
                                                DrawableTextView tvSecond = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_second, view);
                                                if (tvSecond != null) {
                                                   return new FirstRechargeStyle2Binding(
                                                      rootView, layoutPurse, llReward, tvDiscount, tvHour, tvMinute, tvOriginPurse, tvPurse, tvSecond
                                                   );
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

      // Reached only when a lookup returned null. Example: if iv_bg is absent, id is still
      // R.id.iv_bg, and the message ends with that ID's full resource name, in the form
      // package:id/iv_bg.
      SdkToggleTask.throwNullPointer(
         "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
      );
      // Returned only if throwNullPointer comes back without throwing.
      return null;
   }

   @NonNull
   public static FirstRechargeStyle2Binding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false leaves the new view unattached, and the caller must
      // place getRoot() in a container itself.
      return bind(inflater.inflate(R.layout.dialog_first_recharge_style2, null, false));
   }

    @Override
    public View getRoot() {
        return root_;
    }
}
