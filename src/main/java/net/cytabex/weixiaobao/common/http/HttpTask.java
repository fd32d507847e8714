/*
 * Builds a Retrofit client that parses JSON with Gson and returns RxJava observables, and exposes
 * its Api proxy.
 */
package net.cytabex.weixiaobao.common.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + Gson + RxJava。基站地址为 Api.IP，可由系统属性 server.url 改指
 */
public class HttpTask {
    private Api mApi;

    private HttpTask() {
        // When the server.url system property is set, it overrides Api.IP as the base URL.
        // Retrofit rejects a base URL that does not end with a slash.
        mApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", Api.IP))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static HttpTask newInstance() {
        // Each call builds a new Retrofit instance and a new Api proxy; no instance is shared.
        return new HttpTask();
    }

    public Api getApi() {
        return mApi;
    }
}
