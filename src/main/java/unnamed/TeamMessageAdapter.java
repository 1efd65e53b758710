/*
 * Serves either as a batch callback over a team database or as a per-message transform, depending
 * on which constructor built it. target holds the database or the message holder, and the flag is
 * passed unchanged to the static helper each method calls.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.team.TeamDBHelper;

import java.util.Collection;

public final class TeamMessageAdapter implements com.netease.nimlib.o.f.a, com.netease.nimlib.o.f.b {
   public final boolean hasSubscript;
   public final Object target;

   public TeamMessageAdapter(com.netease.nimlib.database.a.a db, boolean hasSubscript) {
      this.target = db;
      this.hasSubscript = hasSubscript;
   }

   public TeamMessageAdapter(boolean hasSubscript, com.netease.nimlib.session.b.e messageHolder) {
      this.hasSubscript = hasSubscript;
      this.target = messageHolder;
   }

   /**
    * Valid only on instances built with the database constructor, since target is cast to it.
    */
   @Override
   public void callback(Object items) {
      TeamDBHelper.a((com.netease.nimlib.database.a.a)this.target, this.hasSubscript, (Collection)items);
   }

   /**
    * Valid only on instances built with the message-holder constructor.
    */
   @Override
   public Object transform(Object item) {
      com.netease.nimlib.session.b.e messageHolder = (com.netease.nimlib.session.b.e)this.target;
      IMMessage message = (IMMessage)item;
      return com.netease.nimlib.session.b.d.j(this.hasSubscript, messageHolder, message);
   }
}
