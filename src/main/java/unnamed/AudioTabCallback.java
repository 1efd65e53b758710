/*
 * Single Function1 callback for an AudioTabFragment whose kind, fixed at construction, picks what
 * it does with the value it receives. A tab click may start a guild-match check, a country updates
 * the flag icon, a Boolean shows or hides the badge, a theme is applied, and any other kind
 * refreshes the live entry. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.home.fragment.AudioTabFragment;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.pelridor.xchat_core.home.AppThemeInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeTabClickInfo;
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioTabCallback implements Function1 {
   public final int kind;
   public final AudioTabFragment fragment;

   public AudioTabCallback(AudioTabFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
      case 0:
         HomeTabClickInfo clickInfo = (HomeTabClickInfo) value;
         // The check runs only when the click newly lands on position 2, so repeat clicks on that
         // tab are ignored; the pager must also show page 1 and the adapter must exist.
         if (clickInfo.getCurrentClickPosition() == 2 && clickInfo.getLastClickPosition() != 2 && this.fragment.getBinding().viewPager.getCurrentItem() == 1 && this.fragment.pagerAdapter != null) {
            GuildMatchHelper helper = GuildMatchProvider.getInstance();
            FragmentActivity activity = this.fragment.requireActivity();
            activity.getClass();
            helper.checkGuildMatch(1005, activity);
         }
         break;
      case 1:
         CountryInfo countryInfo = (CountryInfo) value;
         if (countryInfo == null) {
            break;
         }

         GlideImageLoader.loadImageWithCurrentDrawable(this.fragment.getBinding().countryIcon, countryInfo.getCountryIcon());
         break;
      case 2:
         // value must be a non-null Boolean: true makes the badge VISIBLE and false makes it GONE.
         if ((Boolean) value) {
            this.fragment.getBinding().badgeView.setVisibility(0);
            return Unit.INSTANCE;
         }

         this.fragment.getBinding().badgeView.setVisibility(8);
         break;
      case 3:
         this.fragment.applyTheme((AppThemeInfo) value);
         break;
      default:
         ((GlobalDataManager.IdentityReady) value).getClass();
         this.fragment.refreshLiveEntry();
         break;
      }

      return Unit.INSTANCE;
   }
}
