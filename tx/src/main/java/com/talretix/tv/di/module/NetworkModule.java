package com.talretix.tv.di.module;

import com.talretix.tv.model.http.api.MainApi;
import com.talretix.tv.model.http.api.ParentApi;
import com.talretix.tv.model.http.api.PhoneLoginApi;
import com.talretix.tv.model.http.api.WeidianApi;
import com.talretix.tv.net.convert.fastjson.FastJsonConverterFactory;
import com.talretix.tv.net.convert.orgjson.OrgJsonConverterFactory;
import com.talretix.tv.net.convert.text.PlainTextConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The four server clients. Each Retrofit takes its base URL from its API's baseUrl (UrlConfig, from
 * the server setting); replies are read as plain text (String), org.json JSONObject or, for any
 * other type, fastjson beans, and calls return Flowables.
 */
public class NetworkModule {

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(PlainTextConverterFactory.create())
                .addConverterFactory(OrgJsonConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public Retrofit provideMainRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, MainApi.baseUrl);
    }

    public Retrofit provideParentRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, ParentApi.baseUrl);
    }

    public Retrofit providePhoneLoginRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, PhoneLoginApi.baseUrl);
    }

    public Retrofit provideWeidianRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, WeidianApi.baseUrl);
    }

    public MainApi provideMainApi(Retrofit retrofit) {
        return retrofit.create(MainApi.class);
    }

    public ParentApi provideParentApi(Retrofit retrofit) {
        return retrofit.create(ParentApi.class);
    }

    public PhoneLoginApi providePhoneLoginApi(Retrofit retrofit) {
        return retrofit.create(PhoneLoginApi.class);
    }

    public WeidianApi provideWeidianApi(Retrofit retrofit) {
        return retrofit.create(WeidianApi.class);
    }

    /** The builder is shared by the four clients; each sets its own base URL, then build() copies it. */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        synchronized (builder) {
            return builder.baseUrl(url).client(client).build();
        }
    }
}
