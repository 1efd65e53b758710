/*
 * Declares generic Retrofit calls. GET sends params as a query string and POST sends them
 * form-encoded in the body. Both take the full URL and headers per call, and both return the raw
 * body unparsed.
 */
package unnamed;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {

    @GET
    Call<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String, String> headersMap, @QueryMap Map<String, String> paramsMap);

    @POST
    @FormUrlEncoded
    Call<ResponseBody> postRequest(@Url String url, @HeaderMap Map<String, String> headersMap, @FieldMap Map<String, String> paramsMap);
}
