/*
 * Click listener that forwards a view click to the held activity's back-press dispatcher, so a tap
 * acts like the system back action.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.base.activity.BaseActivity;

public final class BackPressClickListener implements View.OnClickListener {
  public final BaseActivity activity;

  public BackPressClickListener(BaseActivity activity) {
      this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      activity.getOnBackPressedDispatcher().onBackPressed();
  }
}
