package unnamed

import android.app.Application
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpLoggingInterceptor
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.internal.platform.Platform

/**
 * Retrofit facade with configurable OkHttp client and application-wide request
 * configuration.
 *
 * @param baseUrl Retrofit base URL.
 * @param signing Signing options used by [SigningInterceptor].
 * @param sslContext Optional SSL socket factory and trust manager used for HTTPS requests.
 * @param hostnameVerifier Optional hostname verifier for HTTPS requests.
 */
class HttpClientFactory(baseUrl: String, signing: NestedMap, sslContext: DownloadRegistry?, hostnameVerifier: HostnameVerifierHolder?) {
    /**
     * Built once in init and holds the client that is set up there.
     */
    val retrofit: RetrofitService

    init {
        val config = BasicConfig.INSTANCE
        val builder = OkHttpBuilderFactory.getClient(config.appContext).newBuilder()
        val eventListenerFactory = RequestEventListenerFactory()
        val dispatcher = Dispatcher()
        builder.e = eventListenerFactory
        builder.a = dispatcher
        // Read and write timeouts are 15 s; the one below is 10 s.
        builder.z = Util.b(15, TimeUnit.SECONDS)
        builder.A = Util.b(15, TimeUnit.SECONDS)
        builder.y = Util.b(10, TimeUnit.SECONDS)
        val headerInterceptor = HeaderInterceptor()
        builder.c.add(headerInterceptor)
        val signingInterceptor = SigningInterceptor(signing)
        builder.c.add(signingInterceptor)
        builder.c.add(DnsFallbackInterceptor())
        builder.c.add(AppInterceptor())
        val appContext = config.appContext as Application
        val monitorInterceptor = MonitorInterceptor()
        // Must be set before MonitorInterceptor runs, since NotificationChannelHelper reads it on
        // first use.
        Preconditions.context = appContext
        builder.c.add(monitorInterceptor)
        // Added with builder.b, not to builder.c like the interceptors above.
        builder.b(ErrorInterceptor(1))
        val logging = LoggingConfig()
        logging.logger = Logger.getLogger("OkHttpManager")
        logging.logLevel = Level.SEVERE
        // Full bodies are logged only in debug builds; release builds log nothing.
        if (BasicConfig.isDebug) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        }
        else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }
        builder.c.add(logging)
        if (sslContext != null) {
            val sslSocketFactory = sslContext.first as SSLSocketFactory
            val trustManager = sslContext.second as X509TrustManager
            // Clearing builder.C makes OkHttpClient build it again from the new socket factory and
            // trust manager.
            if (sslSocketFactory != builder.q || trustManager != builder.r) {
                builder.C = null
            }

            builder.q = sslSocketFactory
            // The platform derives the certificate chain cleaner from the trust manager.
            builder.w = Platform.a.b(trustManager)
            builder.r = trustManager
        }

        // A different verifier also clears builder.C. A null verifier is assigned as it is.
        if (hostnameVerifier != builder.u) {
            builder.C = null
        }

        builder.u = hostnameVerifier
        val client = OkHttpClient(builder)
        val retrofitBuilder = RetrofitBuilder()
        retrofitBuilder.callFactory = client
        val converterFactory = GsonConverterFactory.create(GsonProvider.gson)
        retrofitBuilder.converterFactories.add(converterFactory)
        // Converter and call adapter are added after the client is built; baseUrl must be set
        // before build().
        val callAdapterFactory = ResponseCallAdapterFactory(1)
        retrofitBuilder.callAdapterFactories.add(callAdapterFactory)
        retrofitBuilder.baseUrl(baseUrl)
        retrofit = retrofitBuilder.build()
    }
}
