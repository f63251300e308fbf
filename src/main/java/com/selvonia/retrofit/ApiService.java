/*
 * A Retrofit interface that RetrofitUtil turns into calls. Each path is relative to the base URL,
 * and each reply is wrapped in a Result. GET methods put their arguments in the query string,
 * while POST methods send a form-encoded body. The order calls take user_id and token as explicit
 * arguments instead of adding them elsewhere.
 */
package com.selvonia.retrofit;

import com.selvonia.entity.AyiSelect;
import com.selvonia.entity.Merchandise;
import com.selvonia.entity.MyOrder;
import com.selvonia.entity.PayOrder;
import com.selvonia.entity.Result;
import com.selvonia.entity.ServiceInfo;
import com.selvonia.entity.TimeSelect;
import com.selvonia.entity.UserInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's server API.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<UserInfo>> login(@Field("phone") String phone, @Field("password") String password);

    @GET("service/info")
    Observable<Result<ServiceInfo>> getServiceInfo(@Query("type") int type, @Query("areaid") String areaid);

    @GET("service/time")
    Observable<Result<List<List<TimeSelect>>>> getTimeSelect(@QueryMap HashMap<String, String> params);

    /**
     * Paging and filter keys go in the map unchanged, so their names must match what the server
     * expects.
     */
    @GET("cleaner/list")
    Observable<Result<List<AyiSelect>>> getAyiSelectList(@QueryMap HashMap<String, String> params);

    @GET("cleaner/profile")
    Observable<Result<UserInfo>> getAyiProfile(@Query("user_id") String userId, @Query("cleanerid") String cleanerId);

    @GET("merchandise/detail")
    Observable<Result<Merchandise>> getProductDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("order/submit")
    Observable<Result<PayOrder>> submitServiceOrder(@FieldMap HashMap<String, String> params);

    /**
     * currentpage and pagesize are sent as given, for example currentpage=1&pagesize=10.
     */
    @GET("order/list")
    Observable<Result<List<MyOrder>>> getMyOrderList(@Query("type") int type, @Query("currentpage") int currentPage,
            @Query("pagesize") int pageSize, @Query("user_id") String userid, @Query("token") String token);

    @GET("order/detail")
    Observable<Result<MyOrder>> getMyOrderDetail(@Query("orderid") String orderid, @Query("user_id") String userid,
            @Query("token") String token);

    /**
     * A raw Result: the data is not typed, so callers can rely only on ret and msg.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<Result> cancelOrder(@Field("id") String id, @Field("cancel_type") String cancel_type,
            @Field("desp") String desp, @Field("user_id") String userid, @Field("token") String token);

    /**
     * Same as cancelOrder: only ret and msg are typed; every entry of the map becomes a form
     * field.
     */
    @FormUrlEncoded
    @POST("order/evaluate")
    Observable<Result> orderEvaluate(@FieldMap HashMap<String, String> params);
}
