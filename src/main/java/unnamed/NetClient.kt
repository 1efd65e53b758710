package unnamed

import android.app.Application
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpLoggingInterceptor
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Dispatcher
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit facade with configurable OkHttp client and application-wide request
 * configuration.
 *
 * @param baseUrl Retrofit base URL.
 * @param signing Signing options used by [SigningInterceptor].
 * @param sslContext Optional SSL socket factory and trust manager used for HTTPS requests.
 * @param hostnameVerifier Optional hostname verifier for HTTPS requests.
 */
class NetClient(baseUrl: String, signing: NestedMap?, sslContext: SslParams?, hostnameVerifier: HostnameVerifier?) {
    /**
     * Built once in init and holds the client that is set up there.
     */
    val retrofit: Retrofit

    init {
        val config = BasicConfig.INSTANCE
        val builder = OkHttpBuilderFactory.INSTANCE.getClient(config.appContext).newBuilder()
        val eventListenerFactory = RequestEventListenerFactory()
        val dispatcher = Dispatcher()
        builder.eventListenerFactory(eventListenerFactory)
        builder.dispatcher(dispatcher)
        // Read and write timeouts are 15 s; the connect timeout below is 10 s.
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        val headerInterceptor = HeaderInterceptor()
        builder.addInterceptor(headerInterceptor)
        val signingInterceptor = SigningInterceptor(signing)
        builder.addInterceptor(signingInterceptor)
        builder.addInterceptor(DnsFallbackInterceptor())
        builder.addInterceptor(AppInterceptor())
        val appContext = config.appContext as Application
        val monitorInterceptor = MonitorInterceptor()
        // Must be set before MonitorInterceptor runs, since NotificationChannelHelper reads it on
        // first use.
        Preconditions.context = appContext
        builder.addInterceptor(monitorInterceptor)
        // Added as a network interceptor, not as an application interceptor like those above.
        builder.addNetworkInterceptor(ErrorInterceptor(1))
        val logging = HttpLoggingInterceptor("OkHttpManager")
        logging.setLogLevel(Level.SEVERE)
        // Full bodies are logged only in debug builds; release builds log nothing.
        if (BasicConfig.isDebug) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        }
        else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        builder.addInterceptor(logging)
        if (sslContext != null) {
            val sslSocketFactory = sslContext.sslSocketFactory as SSLSocketFactory
            val trustManager = sslContext.trustManager as X509TrustManager
            // OkHttp derives the certificate chain cleaner from the trust manager.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        // Without a verifier OkHttp keeps its default one.
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier)
        }
        val client = builder.build()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(client)
        val converterFactory = GsonConverterFactory.create(JsonConverter.gson)
        retrofitBuilder.addConverterFactory(converterFactory)
        // Converter and call adapter are added after the client is built; baseUrl must be set
        // before build().
        val callAdapterFactory = ResponseCallAdapterFactory(1)
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
        retrofitBuilder.baseUrl(baseUrl)
        retrofit = retrofitBuilder.build()
    }
}
