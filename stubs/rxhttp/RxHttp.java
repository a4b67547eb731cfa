// Stand-in for the RxHttp library's generated RxHttp class, written from the app's calls: builds a
// GET, JSON POST or form POST, sends it with the shared OkHttp client and parses the envelope with
// the app's own @Parser(name = "Response") class, ResponseParser.
package rxhttp;

import com.google.gson.Gson;
import com.jalvovex.utils.rxhttpUtil.ResponseParser;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.TypeParser;

public class RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client = new OkHttpClient();

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object body;

    private RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Sets the client every request is sent with (interceptors, timeouts, headers). */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    public static RxHttp postBody(String url) {
        return new RxHttp("JSON", url);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("FORM", url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp setBody(Object body) {
        this.body = body;
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        Type listType = ParameterizedTypeImpl.get(List.class, type);
        return asParser(new ResponseParser<List<T>>(listType));
    }

    public <T> Observable<T> asParser(TypeParser<T> parser) {
        // The call runs on whatever thread subscribes, because this stub sets no scheduler; the
        // RxHttp library runs requests on an IO thread by default unless told to stay on the
        // current one.
        return Observable.create(emitter -> {
            Call call = client.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T result = parser.onParse(response);
                if (!emitter.isDisposed()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }

    Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        if ("FORM".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return builder.url(url).post(form.build()).build();
        }
        Object json = body != null ? body : params;
        String text = json instanceof String ? (String) json : GSON.toJson(json);
        return builder.url(url).post(RequestBody.create(JSON, text)).build();
    }
}
