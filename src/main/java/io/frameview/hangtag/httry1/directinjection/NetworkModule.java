package io.frameview.hangtag.httry1.directinjection;

import dagger.Module;
import dagger.Provides;

import io.frameview.hangtag.httry1.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the HTTP stack. The methods call each other directly, so the interceptor and client are
 * built inside provideRetrofit, not taken from the graph.
 */
@Module
public class NetworkModule {

    // not read; provideRetrofit uses a fixed base url
    String mBaseUrl;

    /*
    Will send the source, destination, request and response headers/body
    too much information in a single log
     */
    @Provides
    HttpLoggingInterceptor provideHttpLoggingInterceptor(){
        HttpLoggingInterceptor httpLoggingInterceptor =
                new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    // the logging interceptor is only added in debug mode
    @Provides
    OkHttpClient.Builder provideOkHttpClient(){
        // Both branches use 60 second connect and read timeouts. Only the logging interceptor
        // differs, so a timeout change must be made in both branches.
        if(BuildConfig.IS_DEBUG_MODE){
            return new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(provideHttpLoggingInterceptor());
        }
        else{
            return new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
        }
    }

    @Provides Retrofit provideRetrofit(){
        // Each call creates a new OkHttpClient, and with it a new connection pool.
        OkHttpClient.Builder okHttpClient = provideOkHttpClient();
        // Scalars is registered before Gson, which claims every type: Retrofit asks converter
        // factories in registration order.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("hangtag.api.url", "https://api.parking.example/api/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();
    }
}
