/*
 * Retrofit interface for the delivery backend. Every call returns an RxJava Observable that runs
 * the request when subscribed. Most paths are scoped by brand and store strings, while the cart
 * and single-order endpoints use numeric ids. The user token travels in the X-User-Token header.
 */
package com.ellenia.direto.base;

import com.ellenia.direto.model.wrapper.AddressesResponse;
import com.ellenia.direto.model.wrapper.BusinessHoursResponse;
import com.ellenia.direto.model.wrapper.OrderResponse;
import com.ellenia.direto.model.wrapper.OrdersResponse;
import com.ellenia.direto.model.wrapper.SimplestResponse;
import com.ellenia.direto.model.wrapper.StoreResponse;
import com.ellenia.direto.model.wrapper.UserResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface Webservices {

    @FormUrlEncoded
    @POST("brands/{brand}/stores/{storeId}/push_tokens")
    Observable<SimplestResponse> registerPushToken(@Path("brand") String brand, @Path("storeId") String storeId,
                                                   @Field("token") String token);

    @GET("brands/{brand}/stores/{store}/business_hours")
    Observable<BusinessHoursResponse> businessHours(@Path("brand") String brand, @Path("store") String store);

    /**
     * Retrofit leaves out the query parameters and the header when they are null.
     */
    @GET("brands/{brand}/stores/{store}/addresses")
    Observable<AddressesResponse> viableAddresses(@Path("brand") String brand, @Path("store") String store,
                                                  @Query("mode") String mode, @Query("filter") String filter,
                                                  @Header("X-User-Token") String token);

    /**
     * The store id is a long here, unlike the string store paths; the body map is serialized by
     * the configured converter.
     */
    @PUT("stores/{storeId}/cart")
    Observable<SimplestResponse> syncCart(@Path("storeId") long storeId, @Header("X-User-Token") String accessToken,
                                          @Body Map<String, Object> body);

    @GET("brands/{brand}/stores/{store}")
    Observable<StoreResponse> store(@Path("brand") String brand, @Path("store") String store);

    /**
     * Pages through a brand's orders; page is a primitive int, so it is always sent.
     */
    @GET("brands/{brand}/orders")
    Observable<OrdersResponse> orders(@Path("brand") String brand, @Query("page") int page);

    /**
     * Fetches a single order by id alone, with no brand or store in the path.
     */
    @GET("orders/{orderId}")
    Observable<OrderResponse> order(@Path("orderId") long orderId);

    /**
     * Every profile field is form-encoded; Retrofit omits any that are null.
     */
    @FormUrlEncoded
    @POST("brands/{brand}/users")
    Observable<UserResponse> signUp(@Path("brand") String brand, @Field("name") String name,
                                    @Field("email") String email, @Field("document") String document,
                                    @Field("telephone") String telephone, @Field("birthday") String birthday,
                                    @Field("password") String password);

    /**
     * Sends only the email as a form field.
     */
    @FormUrlEncoded
    @POST("brands/{brand}/password_reset")
    Observable<SimplestResponse> resetPassword(@Path("brand") String brand, @Field("email") String email);
}
