package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Build a new {@link RetrofitService}.
 *
 * <p>Start by calling {@link #setBaseUrl} to specify the endpoint for created services.
 */
public final class RetrofitBuilder {
  public final ArrayList converterFactories;
  public final ArrayList callAdapterFactories;

  public final SpecialInvoker platform;

  public HttpUrl baseUrl;
  public OkHttpClient client;

  public RetrofitBuilder() {
    // The shared platform instance supplies the callback executor when build runs.
    SpecialInvoker platform = SpecialInvoker.instance;
    converterFactories = new ArrayList<>();
    callAdapterFactories = new ArrayList<>();

    this.platform = platform;
  }

  /**
   * Set the API base URL. The URL has to end in {@code /}.
   */
  public void setBaseUrl(String baseUrl) {
    Objects.requireNonNull(baseUrl, "baseUrl == null");
    // An empty last path segment means the URL ends in "/". For example, path "/api/" gives
    // segments "api" and "", while "/api" ends in "api" and is rejected.
    HttpUrl url = HttpUrl.Companion.c(baseUrl);
    ArrayList pathSegments = url.f;
    if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
      this.baseUrl = url;
      return;
    }
    CompositeCallbackHandler.throwIllegalArgument(url, "baseUrl must end in /: ");
  }

  /**
   * Create the configured {@link RetrofitService}.
   */
  public RetrofitService build() {
    if (baseUrl == null) {
      SdkToggleTask.throwIllegalStateMessage("Base URL required.");
      return null;
    }

    OkHttpClient client = this.client;
    // When no client was set, each build creates a new default client.
    if (client == null) {
      client = new OkHttpClient();
    }

    Executor callbackExecutor = platform.callbackExecutor();

    // Make a defensive copy and add the default call adapter factories.
    ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
    ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);
    adapterFactories.addAll(Arrays.asList(new CallAdapterFactory[]{BuiltInCallAdapterFactory.INSTANCE, executorFactory}));

    // Make a defensive copy with the built-in converters first and the trailing converter last.
    ArrayList converterFactoriesCopy = new ArrayList<>(converterFactories.size() + 2);
    BuiltInConverterFactory builtInConverters = new BuiltInConverterFactory();
    builtInConverters.enabled = true;
    converterFactoriesCopy.add(builtInConverters);
    converterFactoriesCopy.addAll(converterFactories);
    converterFactoriesCopy.addAll(Collections.singletonList(TrailingConverterFactory.INSTANCE));

    return new RetrofitService(client, baseUrl, Collections.unmodifiableList(converterFactoriesCopy),
        Collections.unmodifiableList(adapterFactories), callbackExecutor);
  }
}
