/*
 * Produces one timing log line for an OkHttp call, measured against a start timestamp held by a
 * NetworkTimingListener. The case index given at construction fixes the phase. As a Function0, the
 * text is built only when invoke() runs, so the elapsed time is measured at that moment, not when
 * the object is created.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;

public final class RequestTimingMessage implements Function0 {
   /**
    * Selects the tag and start field: 0 req-head, 1 SSL/TLS, 2 res-body, 3 con-success, 4
    * req-body, 5 res-head; any other value logs [DNS].
    */
   public final int caseIndex;
   public final Call call;
   public final NetworkTimingListener listener;

   public RequestTimingMessage(Call call, NetworkTimingListener listener, int caseIndex) {
      this.caseIndex = caseIndex;
      this.call = call;
      this.listener = listener;
   }

   // Builds the log line with the time spent since the phase selected by caseIndex started.
   @Override
   public final Object invoke() {
      StringBuilder builder;
      String message;
      switch(this.caseIndex) {
         case 0:
            // Elapsed time is now minus the listener's start field, in milliseconds; e.g. start
            // 1000 and now 1250 give "cost: 250 ms".
            builder = StringConcat.builder("[req-head] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.requestHeadersStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         case 1:
            builder = StringConcat.builder("[SSL/TLS] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.secureConnectStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         case 2:
            builder = StringConcat.builder("[res-body] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.responseBodyStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         case 3:
            builder = StringConcat.builder("[con-success] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.connectStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         case 4:
            builder = StringConcat.builder("[req-body] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.requestBodyStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         case 5:
            builder = StringConcat.builder("[res-head] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.responseHeadersStartTime);
            builder.append(" ms");
            message = builder.toString();
            break;
         default:
            // The default branch covers every index outside 0 to 5, so an unexpected value still
            // yields a DNS line.
            builder = StringConcat.builder("[DNS] url: ", this.call.request().a.b(), "; cost: ", System.currentTimeMillis() - this.listener.dnsStartTime);
            builder.append(" ms");
            message = builder.toString();
      }

      return message;
   }
}
