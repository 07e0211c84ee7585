package com.cloud.xuenongwang.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cloud.xuenongwang.App;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for NetworkStores: getRetrofit() answers with RxJava Observables,
 * getGetRetrofit() with Calls whose callbacks run on the main thread. Every request carries the login token from App in the "token"
 * header. When the system property "xnw.api" holds a base address (such as
 * http://127.0.0.1:8089), every request goes to that scheme, host and port instead.
 */
public class NetworkClient {
    public static final String API_PROPERTY = "xnw.api";
    private static Retrofit retrofit;
    private static Retrofit getRetrofit;
    private static OkHttpClient okHttpClient;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetworkStores.path + "/")
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized Retrofit getGetRetrofit() {
        if (getRetrofit == null) {
            getRetrofit = new Retrofit.Builder()
                    .baseUrl(NetworkStores.path + "/")
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks run on the main thread, as Retrofit's Android default does
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return getRetrofit;
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    String token = App.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    HttpUrl api = HttpUrl.parse(System.getProperty(API_PROPERTY, ""));
                    if (api != null) {
                        builder.url(chain.request().url().newBuilder()
                                .scheme(api.scheme()).host(api.host()).port(api.port()).build());
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
        }
        return okHttpClient;
    }
}
