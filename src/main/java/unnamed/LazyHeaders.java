/*
 * Immutable header set that keeps a list of HeaderEntry values for each key and, on first request,
 * joins them into one comma-separated string per key. The joined map is built once under a lock
 * and then reused. Equality and hash use only the source headers, not the cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements RequestHeaders {
   public final Map headers;
   public volatile Map cachedHeaders;

   public LazyHeaders(final Map collection) {
      this.headers = Collections.unmodifiableMap((Map<?, ?>)collection);
   }

   @Override
   public Map getValues() {
      // Double-checked locking: the volatile field lets readers skip the lock once the cache is
      // set, and the second check stops two threads from both building it.
      if (this.cachedHeaders == null) {
         synchronized (this) {
            if (this.cachedHeaders == null) {
               this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaders());
            }
         }
      }
      return this.cachedHeaders;
   }

   /**
    * Empty values are skipped. For example, values "a" and "b" for a key give "a,b", and a key
    * whose values are all empty is left out of the result.
    */
   public HashMap buildHeaders() {
      final HashMap hashMap = new HashMap();
      for (Map.Entry entry : (Set<Map.Entry>)this.headers.entrySet()) {
         final List headers = (List)entry.getValue();
         final StringBuilder sb = new StringBuilder();
         for (int i = 0; i < headers.size(); ++i) {
            final String value = ((HeaderEntry)headers.get(i)).value;
            if (!TextUtils.isEmpty((CharSequence)value)) {
               sb.append(value);
               if (i != headers.size() - 1) {
                  sb.append(',');
               }
            }
         }
         final String string = sb.toString();
         if (!TextUtils.isEmpty((CharSequence)string)) {
            hashMap.put(entry.getKey(), string);
         }
      }
      return hashMap;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof LazyHeaders && this.headers.equals(((LazyHeaders)o).headers);
   }

   @Override
   public int hashCode() {
      return this.headers.hashCode();
   }

   @Override
   public String toString() {
      return "LazyHeaders{headers=" + (Object)this.headers + '}';
   }
}
