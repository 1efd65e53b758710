/*
 * Comparator that picks one of three orderings by kind: crash report files, byte arrays, or NIM
 * conversations.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;

import java.io.File;
import java.util.Comparator;

public final class SwitchComparator implements Comparator {
   public final int kind;

   public SwitchComparator(final int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(final Object a, final Object b) {
      switch (kind) {
         case 0:
            // Kind 0 orders files by delegating to CrashlyticsReportPersistence.
            return CrashlyticsReportPersistence.d((File) a, (File) b);
         case 1:
            {
               // Shorter arrays first, equal lengths by the first differing byte
               byte[] first = (byte[]) a;
               byte[] second = (byte[]) b;
               int result;
               if (first.length == second.length) {
                  result = 0;
                  for (int index = 0; index < first.length; index++) {
                     byte left = first[index];
                     byte right = second[index];
                     if (left != right) {
                        // Bytes are compared as signed values, so 127 against -128 gives 255, and
                        // the array holding -128 sorts first.
                        return left - right;
                     }
                  }
                  return result;
               }
               // Arrays of lengths 3 and 5 give -2, so the shorter array sorts first.
               result = first.length - second.length;
               return result;
            }
         default:
            // Every kind other than 0 and 1 compares V2NIMConversation objects.
            return com.netease.nimlib.v2.conversation.cache.a.b((V2NIMConversation) a, (V2NIMConversation) b);
      }
   }
}
