// Stand-in for the RxHttp library's Converter, written from the app's calls: reads a response body
// as JSON into the given type with Gson.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class Converter {
    private static final Gson GSON = new Gson();

    public static <T> T convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        try {
            return GSON.fromJson(body.string(), type);
        } catch (RuntimeException e) {
            throw new IOException("Unreadable response from " + response.request().url(), e);
        }
    }
}
