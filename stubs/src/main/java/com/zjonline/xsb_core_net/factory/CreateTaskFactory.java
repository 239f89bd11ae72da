/*
 * Builds Retrofit services whose converter unwraps the {code, msg, data} envelope and sends
 * request beans as form fields. A code other than 200 becomes an ApiError, which reaches
 * onFailure. createTask posts every answer to the main looper and hands it to the callback's
 * deliver, using -1 as the failure code for any error that is not an ApiError.
 */
package com.zjonline.xsb_core_net.factory;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zjonline.xsb_core_net.NetGoCallBack;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for the network layer's factory: services are Retrofit interfaces on the app's server
 * (the system property api.baseUrl, else the string resource api_base_url); a request bean goes as
 * a form body, and the answer's envelope {code, msg, data} gives data on code 200, else a failure.
 */
public final class CreateTaskFactory {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    private CreateTaskFactory() {
    }

    public static <T> T createService(Class<T> service) {
        String baseUrl = System.getProperty("api.baseUrl");
        if (baseUrl == null) {
            android.app.Application app = Utils.getApp();
            baseUrl = app.getString(app.getResources().getIdentifier("api_base_url", "string", app.getPackageName()));
        }
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new EnvelopeConverter()).build().create(service);
    }

    /** Runs the task; its answer goes to the callback's result methods of this request code, on the main thread. */
    public static <T> void createTask(NetGoCallBack callBack, Call<T> task, int requestCode) {
        task.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                MAIN.post(() -> {
                    if (response.isSuccessful()) {
                        callBack.deliver(true, requestCode, response.body());
                    } else {
                        callBack.deliver(false, requestCode, response.message(), response.code());
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                int code = t instanceof ApiError ? ((ApiError) t).code : -1;
                MAIN.post(() -> callBack.deliver(false, requestCode, t.getMessage(), code));
            }
        });
    }

    static class ApiError extends IOException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class EnvelopeConverter extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                JsonObject envelope = JsonParser.parseReader(body.charStream()).getAsJsonObject();
                int code = envelope.get("code").getAsInt();
                if (code != 200) throw new ApiError(code, envelope.get("msg").getAsString());
                return GSON.fromJson(envelope.get("data"), type);
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return bean -> {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(bean).getAsJsonObject().entrySet()) {
                    form.add(field.getKey(), field.getValue().getAsString());
                }
                return form.build();
            };
        }
    }
}
