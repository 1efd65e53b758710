/*
 * Adapter that holds one FirebaseMessaging instance. It forwards both a new token and a successful
 * task result to FirebaseMessaging's static helpers, together with that instance.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTokenListener implements FirebaseInstanceIdInternal.NewTokenListener, OnSuccessListener {
   public final FirebaseMessaging messaging;

   public FirebaseMessagingTokenListener(FirebaseMessaging messaging) {
      this.messaging = messaging;
   }

   @Override
   public void onNewToken(String token) {
      FirebaseMessaging.d(this.messaging, token);
   }

   @Override
   public void onSuccess(Object result) {
      // The task result must be a CloudMessage; any other type throws ClassCastException here.
      FirebaseMessaging.j(this.messaging, (CloudMessage) result);
   }
}
