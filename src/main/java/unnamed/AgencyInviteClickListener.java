/*
 * Forwards a tap to its holder. It passes the invite attachment captured at construction, so the
 * holder knows which invite the clicked view belongs to.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;

public final class AgencyInviteClickListener implements View.OnClickListener {
   public final AgencyInviteAttachment attachment;
   public final AgencyInviteHolder presenter;

   public AgencyInviteClickListener(AgencyInviteHolder presenter, AgencyInviteAttachment attachment) {
      this.presenter = presenter;
      this.attachment = attachment;
   }

   @Override
   public final void onClick(View view) {
      this.presenter.handleInvite(this.attachment);
   }
}
