/*
 * Holds one lazily created Retrofit instance and the HttpApi proxy built from it. Every call made
 * through that proxy passes first through a header-level logger and then through an interceptor
 * that adds Token and uid headers. Those header values are read from the current user at the
 * moment of each request, so a login or logout takes effect without rebuilding the client.
 */
package com.bralanor.sh.http;

import com.google.gson.Gson;
import com.bralanor.sh.App;
import com.bralanor.sh.MVP.model.LocalModel;
import com.bralanor.sh.http.gson.CustomConverterFactory;
import com.bralanor.sh.util.MyLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpMethods {

    /**
     * 设置后代替 HttpApi.BaseUrl 作为服务器地址
     */
    public static final String BASE_URL_PROPERTY = "sh.baseUrl";


    private HttpApi httpApi;
    private Retrofit retrofit;


    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    protected static volatile HttpMethods instance = null;

    private HttpMethods() {
        // Passing 0 yields the 10-second minimum timeout. The base URL property is read only here,
        // so setting it after the first getInstance call has no effect.
        retrofit = new Retrofit.Builder()
                .client(getClient(0))
                .addConverterFactory(CustomConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, HttpApi.BaseUrl))
                .build();

        httpApi = retrofit.create(HttpApi.class);
    }

    private OkHttpClient getClient(long time) {

        // 超时时间至少 10 秒
        time = time < 10000? 10000:time;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                MyLog.Logi("header",message);
            }
        });
        // HEADERS logs request and response lines and headers but no bodies. Because this
        // interceptor is added first, it logs each request before the Token and uid headers are
        // attached.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);



        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(time, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketFactoryUtils.createSSLSocketFactory())
                .readTimeout(time, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // getCurrentUser must return a non-null user here, or every request fails
                        // with NullPointerException.
                        String token = App.getInstance().getCurrentUser().getToken();
                        String uid = App.getInstance().getCurrentUser().getUid();
                        // With no logged-in uid, the header falls back to "a" followed by the
                        // locally stored uid.
                        if (uid == null)
                            uid = "a" + LocalModel.getUid();
                        // A missing token is sent as an empty Token header rather than omitting
                        // the header.
                        if (token == null)
                            token = "";
                        Request request = chain.request().newBuilder()
                                .addHeader("Token",token)
                                .addHeader("uid",uid)
                                .build();
                        MyLog.Logv("网络请求", request.url().toString());
                        // Logs a copy of the headers with Token stripped, so the token itself
                        // stays out of this log line.
                        MyLog.Logv("网络请求uid+token", request.headers().newBuilder().removeAll("Token").build().toString());
                        return chain.proceed(request);
                    }
                })
                .build();
        return mOkHttpClient;

    }


    public HttpApi getHttpApi() {
        return httpApi;
    }



    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (instance == null){
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }
}
