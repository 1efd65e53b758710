/*
 * Applies each animated value of a ValueAnimator as the height of the bound content layout. Both
 * mode values run the same steps: read the value as an Integer, write it into the layout's params,
 * and set the params back on the layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;

/**
 * Callback that updates layout's height based on animation state
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Selects a branch in onAnimationUpdate, but every value leads to identical code.
    */
   public final int mode;
   public final GiftMenuViewBinding binding;

   public HeightAnimatorListener(GiftMenuViewBinding giftMenuViewBinding, int mode) {
      this.mode = mode;
      this.binding = giftMenuViewBinding;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      switch(this.mode) {
         case 0: {
            int flags = GiftMenuView.DEFAULT_FLAGS;
            Object animatedValue = animation.getAnimatedValue();
            // The animator must produce Integer values, such as one made with ValueAnimator.ofInt;
            // a float animator would throw ClassCastException here.
            int height = ((Integer) animatedValue).intValue();
            ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
            layoutParams.height = height;
            // Setting the params back makes the layout request a new pass; changing the height
            // field alone would not relayout the view.
            binding.contentLayout.setLayoutParams(layoutParams);
            break;
         }
         default: {
            int flags = GiftMenuView.DEFAULT_FLAGS;
            Object animatedValue = animation.getAnimatedValue();
            int height = ((Integer) animatedValue).intValue();
            ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
            layoutParams.height = height;
            binding.contentLayout.setLayoutParams(layoutParams);
         }
      }
   }
}
