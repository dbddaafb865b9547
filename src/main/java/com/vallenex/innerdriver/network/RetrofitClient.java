/*
 * Builds the shared Retrofit instance for the network layer: an OkHttp client with full-body
 * logging, a header-adding interceptor and an optional custom TLS trust setup, pointed at
 * ServerConfig's base URL with Gson conversion and an RxJava call adapter. getInstance creates it
 * lazily, and createService then turns service interfaces such as DriverApi and ServiceApi into
 * implementations.
 */
package com.vallenex.innerdriver.network;

import android.content.Context;

import com.common.log.Logger;
import com.vallenex.innerdriver.utils.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final int TIMEOUT_SECONDS = 15;
    private static RetrofitClient instance;
    private static boolean sslEnabled;

    private Retrofit retrofit;
    private Context context;

    /**
     * Only the first call's context and sslEnabled take effect, and later calls ignore both. The
     * static flag is set before the constructor runs because initRetrofit reads it.
     */
    public static RetrofitClient getInstance(Context context, boolean sslEnabled) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    RetrofitClient.sslEnabled = sslEnabled;
                    instance = new RetrofitClient(context);
                }
            }
        }
        return instance;
    }

    public RetrofitClient(Context context) {
        this.context = context;
        initRetrofit();
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        /*
         * 开启开源库提供的日志拦截器
         */
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.e("retrofit", message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)  //开启日志拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The logging interceptor was added first, so logged requests lack these
                        // two headers. Every request still gets appVersion from AppUtils and
                        // device set to android.
                        Request request = chain.request().newBuilder().addHeader("appVersion", AppUtils.getAppVersion(context)).addHeader("device", "android").build();
                        return chain.proceed(request);
                    }
                });
        if (sslEnabled) {
            applySslSocketFactory(builder);
        }

        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);  //设置超时

        Retrofit.Builder builder2 = new Retrofit.Builder();
        // This reads ServerConfig's baseUrl field, which is fixed when ServerConfig is created,
        // rather than getBaseUrl(), which would re-read preferences.
        builder2.baseUrl(ServerConfig.getInstance().baseUrl);  //设置地址
        builder2.client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())  //添加json Convert
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());  //添加适配器工厂
        retrofit = builder2.build();
    }

    private void applySslSocketFactory(OkHttpClient.Builder builder) {
        // https证书
        SslContextFactory contextFactory = new SslContextFactory();
        // The asset must exist and parse; otherwise createSslContext returns null and the next
        // line throws NullPointerException, so client construction fails.
        SSLContext mSsLContext = contextFactory.createSslContext(context, "https_signature.pem");
        SSLSocketFactory mSslSocketFactory = mSsLContext.getSocketFactory();
        builder.sslSocketFactory(mSslSocketFactory);
    }

    public <T> T createService(Class service) {
        return (T) retrofit.create(service);
    }
}
