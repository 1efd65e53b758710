/*
 * Static helpers around Android credential-service types: one builds a BeginGetCredentialOption,
 * and one calls CallingAppInfo.getOrigin.
 */
package unnamed;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CallingAppInfo;

public abstract class CredentialUtils {

   /**
    * Argument order differs: the bundle comes first here but last in the BeginGetCredentialOption
    * constructor.
    */
   public static BeginGetCredentialOption createCredentialOption(Bundle candidateQueryData, String id, String type) {
      return new BeginGetCredentialOption(id, type, candidateQueryData);
   }

   public static void noOp() {}

   // The result is unused; only the call itself is made.
   public static void readCallingOrigin(CallingAppInfo info) {
      info.getOrigin();
   }
}
