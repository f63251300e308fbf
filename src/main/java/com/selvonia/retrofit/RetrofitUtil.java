/*
 * Builds one ApiService on the first call to getService and returns it afterwards. The method is
 * synchronized, so concurrent first calls share one instance. The base URL is read through the
 * application object, so the first call must come after Application.onCreate. applySchedulers
 * moves work between threads and turns the ret code into data or an error.
 */
package com.selvonia.retrofit;

import com.selvonia.AyiApplication;
import com.selvonia.R;
import com.selvonia.entity.Result;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds the API client on the server address that the setting api_base_url names.
 */
public class RetrofitUtil {
    private static ApiService service;

    public static synchronized ApiService getService() {
        if (service == null) {
            // Retrofit 2 requires a base URL whose path ends in "/", and throws
            // IllegalArgumentException otherwise.
            service = new Retrofit.Builder()
                    .baseUrl(AyiApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * Requests on the io thread, replies on the main thread; ret 200 gives the data, any other
     * ret an error carrying msg.
     */
    public static <T> Observable.Transformer<Result<T>, T> applySchedulers() {
        return new Observable.Transformer<Result<T>, T>() {
            @Override
            public Observable<T> call(Observable<Result<T>> observable) {
                // The request runs on an io thread. observeOn comes before flatMap, so the ret
                // check and the subscriber's onNext and onError all run on the main thread, where
                // views can be touched.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Result<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(Result<T> result) {
                                if (result.getRet() == 200) {
                                    // A reply without data passes null through Observable.just,
                                    // which RxJava 1 allows.
                                    return Observable.just(result.getData());
                                }
                                // {ret: 500, msg: "x"} arrives as onError with the message "x".
                                return Observable.error(new Exception(result.getMsg()));
                            }
                        });
            }
        };
    }
}
