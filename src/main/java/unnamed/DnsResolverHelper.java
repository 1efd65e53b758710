/*
 * Sets up one process-wide MSDKDnsResolver and hands it out afterwards. init builds the
 * configuration, then under the class lock checks initialized, initializes the resolver, stores it
 * in resolver and only then sets initialized. getResolver reads the flag and the volatile field
 * without locking. A failed init leaves initialized false, so a later init call tries again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DnsResolverHelper {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile MSDKDnsResolver resolver;

    public static final MSDKDnsResolver getResolver() {

        // Before a successful init this logs a warning and returns null, so callers must handle a
        // null resolver.
        if (!initialized.get()) {
            AudioLogger.warn("DnsResolverHelper not initialized. Please call init() first.");
            return null;
        }

        MSDKDnsResolver instance = resolver;
        if (instance == null) {
            AudioLogger.warn("DnsResolverHelper is null after initialization.");
            return null;
        }

        return instance;
    }

    public static void init(Context context, LogPrinter logPrinter) {
        // the same builder is completed with the service credentials below
        DnsConfig.Builder builder = new DnsConfig.Builder()
                .setCustomNetStack(1)
                .logLevel(logPrinter.getLogLevel())
                .logNode(new DnsLogNode(logPrinter, 0));

        // Checking the flag inside the lock stops two concurrent init calls from both
        // initializing; the later one logs a warning and returns.
        synchronized (DnsResolverHelper.class) {
            if (initialized.get()) {
                logPrinter.println(Log.WARN, "DnsResolverHelper", "DnsResolverHelper already initialized, skipping", null);
                return;
            }

            try {
                // Requests are given a timeout of 5000 milliseconds.
                DnsConfig dnsCfg = builder
                        .dnsId("YOUR_DNS_ID")
                        .dnsKey("YOUR_DNS_KEY")
                        .logNode(new DnsLogNode(logPrinter, 1))
                        .logLevel(logPrinter.getLogLevel())
                        .desHttp()
                        .timeoutMills(5000)
                        .build();

                MSDKDnsResolver.getInstance().init(context, dnsCfg);
                resolver = MSDKDnsResolver.getInstance();
                // The flag is set only after resolver is stored, so a reader that sees true also
                // finds the resolver.
                initialized.set(true);
                String success = "DnsResolverHelper initialized successfully";
                logPrinter.println(Log.INFO, "DnsResolverHelper", success, null);
            } catch (Exception e) {
                String errorMsg = "DnsResolverHelper init failed";
                logPrinter.println(Log.ERROR, "DnsResolverHelper", errorMsg + ": " + e.getMessage(), e);
                // The caught exception is logged first and then becomes the cause of the
                // IllegalStateException thrown to the caller.
                throw new IllegalStateException(errorMsg, e);
            }
        }
    }

}
