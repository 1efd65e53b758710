package unnamed;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Both calls take the full URL plus header and parameter maps, and return the raw body unparsed.
 */
public interface HttpApi {

    @d42
    HttpCall<ResponseBody> getRequest(@hs5 String url, @vc2 Map<String, String> headersMap, @nf4 Map<String, String> paramsMap);

    @n24
    @yw1
    HttpCall<ResponseBody> postRequest(@hs5 String url, @vc2 Map<String, String> headersMap, @bp1 Map<String, String> paramsMap);
}
