/*
 * Converts Retrofit request and response bodies through a supplied Gson instance. Requests are
 * written as UTF-8 JSON. A response is read once as text and checked against the ServerResponse
 * envelope before it is parsed into the requested type, so a server-side error surfaces as a
 * ServerException rather than as a half-filled object.
 */
package com.jalvovex.httputil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter through the app's Gson: bodies are written as JSON, and an answer whose
 * envelope carries a non-zero errno becomes a ServerException.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                // The body stream can be read only once, so it is buffered as a string and both
                // parses work from that text.
                String text = body.string();
                ServerResponse<?> envelope = gson.fromJson(text, ServerResponse.class);
                // A null envelope, which Gson returns for empty text, skips the error check and
                // goes straight to the typed parse.
                if (envelope != null && envelope.getErrno() != 0) {
                    throw new ServerException(envelope.getErrno(), envelope.getReturnMsg());
                }
                return adapter.fromJson(text);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Passing the declared type keeps generic parameters that value.getClass() would lose.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
