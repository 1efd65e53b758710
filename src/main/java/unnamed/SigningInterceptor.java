/*
 * Signs each request passing through OkHttp and unwraps the response body. GET query parameters,
 * or fields of a non-empty form, are collected along with any nestedMap extra params in two ways.
 * URL-encoded, they form an a=1&b=2 string that JniUtils.b turns into a single ed parameter. Raw,
 * they go into a sorted map that, with a timestamp and the native key, is digested into the sn
 * header. A response whose JSON holds ed is replaced by JniUtils.a's output. Any exception becomes
 * a synthetic 500 or 505 response.
 */
package unnamed;

import com.qualerix.jni.JniUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import kotlin.LazyThreadSafetyMode;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class SigningInterceptor implements Interceptor {

    /**
     * Shared empty response body, created on first use without synchronization
     * (LazyThreadSafetyMode.NONE).
     */
    public static final kotlin.Lazy emptyBody = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new SingletonFactory(8));

    /**
     * Optional source of extraParams added to each signed request; it may be null.
     */
    public final NestedMap nestedMap;

    public SigningInterceptor(NestedMap nestedMap) {
        this.nestedMap = nestedMap;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        String str = "OkHttpManager";
        Interceptor.Chain rc = chain;
        Request request = rc.request();
        HttpUrl originalUrl = request.url();
        try {
            Request.Builder newBuilder = request.newBuilder();
            // Sorting by key makes the signature string independent of parameter order.
            TreeMap treeMap = new TreeMap(); // natural String order, as KeyComparator(TwoArgFunction(2)) (String.compareTo)
            if ("GET".equalsIgnoreCase(request.method())) {
                HttpUrl.Builder newBuilder2 = originalUrl.newBuilder();
                HttpUrl build = newBuilder2.build();
                StringBuilder sb = new StringBuilder();
                for (String item : build.queryParameterNames()) {
                    // Parameters are stripped from newBuilder2. They only leave the sent URL when
                    // the URL is replaced below; otherwise the original URL goes out unchanged.
                    newBuilder2.removeAllQueryParameters(item);
                    // queryParameter returns the first value of a repeated key, so only that value
                    // is signed and encoded.
                    String param = build.queryParameter(item) != null ? build.queryParameter(item) : "";
                    // A query key with no value is encoded as an empty string, matching the
                    // signature map.
                    String urlencoded = URLEncoder.encode(param, "utf-8");
                    treeMap.put(item, param);
                    sb.append(item).append("=").append(urlencoded).append("&");
                }
                // Extras are added after the request's own parameters, so an extra key equal to a
                // query key replaces it in treeMap.
                if (nestedMap != null && nestedMap.extraParams != null) {
                    LinkedHashMap linkedHashMap = nestedMap.extraParams;
                    if (linkedHashMap.size() <= 0) {
                        linkedHashMap = null;
                    }
                    if (linkedHashMap != null) {
                        for (Object o : linkedHashMap.entrySet()) {
                            Map.Entry entry = (Map.Entry) o;
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            String urlencoded = URLEncoder.encode(value, "utf-8");
                            treeMap.put(key, value);
                            sb.append(key).append("=").append(URLEncoder.encode(urlencoded, "utf-8")).append("&");
                        }
                    }
                }
                // ed is added only when at least one parameter exists and the path does not
                // contain /client/init in any letter case. The trailing & is dropped, so a=1&b=2&
                // becomes a=1&b=2.
                if (sb.length() > 0 && !StringsKt.contains(originalUrl.encodedPath(), "/client/init", true)) {
                    String laterMap = sb.substring(0, sb.length() - 1);
                    newBuilder2.addQueryParameter("ed", JniUtils.b(BasicConfig.INSTANCE.getAppContext(), laterMap));
                    newBuilder.url(newBuilder2.build());
                }
            } else {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    // Only a FormBody with a positive length is rewritten. Any other body, such as
                    // JSON, is sent unchanged and only logged, and it adds nothing but t to the
                    // signature.
                    if (requestBody.contentLength() <= 0 || !(requestBody instanceof FormBody)) {
                        LogUtil.d(str, new StringBuilder().append("post params contentType : ").append(requestBody).toString());
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        int size = ((FormBody) requestBody).size();
                        for (int i = 0; i < size; i++) {
                            String decodedName = ((FormBody) requestBody).name(i);
                            String decodedValue = ((FormBody) requestBody).value(i);
                            String encodedValue = URLEncoder.encode(decodedValue, "utf-8");
                            treeMap.put(decodedName, ((FormBody) requestBody).value(i));
                            sb2.append(decodedName).append("=").append(encodedValue).append("&");
                        }
                        if (nestedMap != null && nestedMap.extraParams != null) {
                            LinkedHashMap linkedHashMap = nestedMap.extraParams;
                            if (linkedHashMap.size() <= 0) {
                                linkedHashMap = null;
                            }
                            if (linkedHashMap != null) {
                                for (Object o : linkedHashMap.entrySet()) {
                                    Map.Entry entry = (Map.Entry) o;
                                    String key = (String) entry.getKey();
                                    String value = (String) entry.getValue();
                                    String urlencoded = URLEncoder.encode(value, "utf-8");
                                    treeMap.put(key, value);
                                    sb2.append(key).append("=").append(urlencoded).append("&");
                                }
                            }
                        }
                        if (sb2.length() > 0) {
                            String laterMap = sb2.substring(0, sb2.length() - 1);
                            FormBody.Builder builder = new FormBody.Builder();
                            builder.add("ed", JniUtils.b(BasicConfig.INSTANCE.getAppContext(), laterMap));
                            // The whole form is replaced by one ed field, and the method becomes
                            // POST whatever the original non-GET method was.
                            newBuilder.method("POST", builder.build());
                        }
                    }
                }
            }
            String currentTimeMillis = String.valueOf(System.currentTimeMillis());
            // t is put after all parameters, so it overwrites any parameter named t. The same
            // value is also sent as the t header.
            treeMap.put("t", currentTimeMillis);
            // The signature covers all sorted parameters plus the timestamp and the native key.
            StringBuilder signSb = new StringBuilder();
            for (Object o : treeMap.entrySet()) {
                Map.Entry next1 = (Map.Entry) o;
                // Entries are joined as key=value with no separator, in key order: a=1, b=2 and
                // t=1000 give a=1b=2t=1000. Within each value, text between the regex's bracket
                // characters is rewritten as <...>, keeping the inner text.
                signSb.append((String) next1.getKey()).append("=").append(new Regex("\u3008((\"[^\"]*\"|'[^']*'|[^'\"\u3009])*)\u3009").replace((String) next1.getValue(), "<$1>"));
            }
            // The native key is appended, the string is digested, and StringPrefixUtil.take is
            // applied with 7 to form sn.
            String shN = StringPrefixUtil.take(7, CharProgressionUtils.digest(signSb.append(JniUtils.getDk(BasicConfig.INSTANCE.getAppContext())).toString()));
            newBuilder.header("t", currentTimeMillis);
            newBuilder.header("sn", shN);
            Response proceed = rc.proceed(newBuilder.build());
            ResponseBody body = proceed.body();
            ResponseBody copy;
            if (body != null) {
                try {
                    // The body can be read only once. It is consumed here into a string, and each
                    // branch below builds a new body from that string.
                    String string = body.string();
                    if (string.length() == 0) {
                        Object value = emptyBody.getValue();
                        copy = (ResponseBody) value;
                    } else {
                        // The new body's type is JSON UTF-8. If MediaType.get rejects it, the body
                        // has no type.
                        JSONObject jo = SafeJsonObject.parse(string);
                        MediaType jsonType = null;
                        try {
                            jsonType = MediaType.get("application/json;charset=UTF-8");
                        } catch (IllegalArgumentException ignored) {
                        }
                        // A JSON response carrying ed is replaced by JniUtils.a's output for that
                        // field. Any other response keeps its text.
                        if (jo.has("ed")) {
                            copy = ResponseBody.create(JniUtils.a(BasicConfig.INSTANCE.getAppContext(), jo.getString("ed")), jsonType);
                        } else {
                            copy = ResponseBody.create(string, jsonType);
                        }
                    }
                } catch (Throwable t) {
                    // On failure the body is handed to CloseUtils.closeFinally with the error, and
                    // the error is rethrown. An Exception reaches the handler below.
                    CloseUtils.closeFinally(body, t);
                    throw t;
                }
                // The original body is closed after a successful read, because the response now
                // carries the copy.
                body.close();
            } else {
                Object value = emptyBody.getValue();
                copy = (ResponseBody) value;
            }
            Response.Builder builder2 = proceed.newBuilder();
            builder2.body(copy);
            return builder2.build();
        } catch (Exception e) {
            // Any Exception, including a network failure from proceed, becomes a synthetic
            // HTTP/1.1 response with an empty body, so callers get an error code instead of an
            // exception.
            LogUtil.e(str, StringConcatUtils.builderOf("error->message=", e.getMessage(), " type=", e.getClass().getSimpleName(), " url=").append(originalUrl).toString());
            e.printStackTrace();
            Response.Builder builder = new Response.Builder();
            builder.request(request);
            Protocol protocol = Protocol.HTTP_1_1;
            builder.protocol(protocol);
            int i;
            // UnknownHostException maps to 505; every other Exception maps to 500.
            if (e instanceof UnknownHostException) {
                i = 505;
            } else {
                i = 500;
            }
            builder.code(i);
            builder.message(StringConcatUtils.concat("Internal Server Error due to ", e.getMessage()));
            ResponseBody responseBody = ResponseBody.create("", null);
            builder.body(responseBody);
            return builder.build();
        }
    }
}
