/*
 * Declares the app's backend calls for Retrofit, which generates the implementation; each method
 * only builds a Call, and nothing goes over the network until it is executed or enqueued, as
 * RetrofitHandler.executeRetrofit does. Almost every call is a form-encoded POST. Its field names
 * come from the annotations or, for @FieldMap methods, from the map keys the caller supplies, and
 * its reply is converted into the DAO type in the Call. The exceptions are submitOrder, which
 * posts a converted request object as the body, and getAddress, a GET with the postal code in the
 * path. Relative paths resolve against the base URL the Retrofit instance is built with.
 */
package com.global.ironing.network;

import com.global.ironing.model.DAOAddNewAddress;
import com.global.ironing.model.DAOCategory;
import com.global.ironing.model.DAOChangePassword;
import com.global.ironing.model.DAOCheckUpdate;
import com.global.ironing.model.DAOCreateNewPassword;
import com.global.ironing.model.DAODeleteAddress;
import com.global.ironing.model.DAODeleteCard;
import com.global.ironing.model.DAODeliveryTimeSlots;
import com.global.ironing.model.DAOEditAddress;
import com.global.ironing.model.DAOEditProfile;
import com.global.ironing.model.DAOForgotPassword;
import com.global.ironing.model.DAOGetAddress;
import com.global.ironing.model.DAOGroupType;
import com.global.ironing.model.DAOMyOrders;
import com.global.ironing.model.DAONotification;
import com.global.ironing.model.DAOOffer;
import com.global.ironing.model.DAOOffersDetails;
import com.global.ironing.model.DAOOrderDetails;
import com.global.ironing.model.DAOOrderRequest;
import com.global.ironing.model.DAOPickupDateSlots;
import com.global.ironing.model.DAOPickupTimeDeliveryDateSlots;
import com.global.ironing.model.DAOPlaceOrder;
import com.global.ironing.model.DAOPusher;
import com.global.ironing.model.DAOReferredAddress;
import com.global.ironing.model.DAOSavedCard;
import com.global.ironing.model.DAOSignup;
import com.global.ironing.model.DAOSocialLogin;
import com.global.ironing.model.DAOSocialLoginCheck;
import com.global.ironing.model.DAOTPVerifiy;
import com.global.ironing.model.DAOTotalPriceDetails;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.model.DAOVerifyCard;
import com.global.ironing.model.DAOWears;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @POST("user_login")
    @FormUrlEncoded
    Call<DAOSignup> loginUser(@FieldMap Map<String, String> params);

    @POST("user_registration")
    @FormUrlEncoded
    Call<DAOSignup> registerUser(@FieldMap Map<String, String> params);

    @POST("get_pickup_dates")
    @FormUrlEncoded
    Call<DAOPickupDateSlots> getPickupDateSlots(@FieldMap Map<String, String> params);

    @POST("get_pickup_timeslots_delivery_dates")
    @FormUrlEncoded
    Call<DAOPickupTimeDeliveryDateSlots> getPickupTimeDeliveryDateSlots(@FieldMap Map<String, String> params);

    @POST("get_delivery_timeslots")
    @FormUrlEncoded
    Call<DAODeliveryTimeSlots> getDeliveryTimeSlots(@FieldMap Map<String, String> params);

    @POST("get_all_categories")
    @FormUrlEncoded
    Call<DAOWears> getWears(@FieldMap Map<String, String> params);

    @POST("get_categories")
    @FormUrlEncoded
    Call<DAOCategory> getCategories(@FieldMap Map<String, String> params);

    @POST("get_price_split_details")
    @FormUrlEncoded
    Call<DAOTotalPriceDetails> getTotalPriceDetails(@FieldMap Map<String, String> params);

    @POST("submit_orders")
    Call<DAOPlaceOrder> submitOrder(@Body DAOOrderRequest orderRequest);

    @POST("fetch_my_orders")
    @FormUrlEncoded
    Call<DAOMyOrders> fetchOrders(@FieldMap Map<String, String> params);

    /**
     * The pincode replaces {postal_code} in the path and is URL-encoded, while the key goes out as
     * the api-key query parameter; unlike the other calls, no api_key form field is sent.
     */
    @GET("find/{postal_code}")
    Call<DAOGetAddress> getAddress(@Path("postal_code") String pincode, @Query("api-key") String apiKey);

    @POST("fetch_order_details")
    @FormUrlEncoded
    Call<DAOOrderDetails> fetchOrderDetails(@Field("api_key") String api_key,
                                            @Field("user_id") String user_id,
                                            @Field("order_id") String order_id);

    @POST("check_social_login")
    @FormUrlEncoded
    Call<DAOSocialLoginCheck> checkIsLogin(@Field("api_key") String api_key, @Field("provider_id") String provider_id);

    @POST("social_login")
    @FormUrlEncoded
    Call<DAOSocialLogin> socialLogin(@FieldMap Map<String, String> params);

    @POST("check_app_version")
    @FormUrlEncoded
    Call<DAOCheckUpdate> getAppUpdate(@Field("api_key") String api_key,
                                      @Field("device_type") String device_type,
                                      @Field("app_type") String app_type,
                                      @Field("current_version") String current_version);

    /**
     * Sends only the email with the api_key; verifyOtp and createNewPassword then identify the
     * same account by that email.
     */
    @POST("send_otp")
    @FormUrlEncoded
    Call<DAOForgotPassword> sendOtp(@Field("api_key") String api_key,
                                    @Field("email") String email);

    @POST("verify_otp")
    @FormUrlEncoded
    Call<DAOTPVerifiy> verifyOtp(@Field("api_key") String api_key, @Field("email") String email,
                                 @Field("otp_id") String otp_id, @Field("otp") String otp);

    /**
     * The password argument is sent under the field name new_password.
     */
    @POST("update_forgotten_password")
    @FormUrlEncoded
    Call<DAOCreateNewPassword> createNewPassword(@Field("api_key") String api_key,
                                                 @Field("email") String email,
                                                 @Field("new_password") String password);

    /**
     * The password argument is sent as old_password; new_password is sent under its own name.
     */
    @POST("change_password")
    @FormUrlEncoded
    Call<DAOChangePassword> changePassword(@Field("api_key") String api_key,
                                           @Field("email") String email,
                                           @Field("old_password") String password,
                                           @Field("new_password") String new_password);


    @POST("get_offers_list")
    @FormUrlEncoded
    Call<DAOOffersDetails> offerDetails(@FieldMap Map<String, String> params);


    /**
     * Unlike get_offers_list above, which takes a caller-built map, this one posts nothing but
     * api_key.
     */
    @POST("list_offer_details")
    @FormUrlEncoded
    Call<DAOOffer> getOffers(@Field("api_key") String api_key);

    /**
     * Five methods post to user_addresses and differ only in the fields sent and the DAO type the
     * reply is converted into; deleteAddress names its operation in an action field, and the
     * map-based ones carry whatever fields the caller puts in the map.
     */
    @POST("user_addresses")
    @FormUrlEncoded
    Call<DAOReferredAddress> getReferredLoc(@FieldMap Map<String, String> params);

    @POST("user_addresses")
    @FormUrlEncoded
    Call<DAOUserGetAddress> getUserAddress(@FieldMap Map<String, String> params);

    @POST("user_addresses")
    @FormUrlEncoded
    Call<DAOAddNewAddress> addNewAddress(@FieldMap Map<String, String> params);

    @POST("user_addresses")
    @FormUrlEncoded
    Call<DAODeleteAddress> deleteAddress(@Field("api_key") String api_key,
                                         @Field("action") String action,
                                         @Field("address_id") String address_id);

    @POST("user_addresses")
    @FormUrlEncoded
    Call<DAOEditAddress> updateAddress(@FieldMap Map<String, String> params);

    /**
     * Listing needs the user id; deleting and verifying also name the card by card_id.
     */
    @POST("list_saved_cards")
    @FormUrlEncoded
    Call<DAOSavedCard> getsavedCards(@Field("api_key") String api_key,
                                     @Field("user_id") String user_id);

    @POST("delete_saved_cards")
    @FormUrlEncoded
    Call<DAODeleteCard> deleteSavedCards(@Field("api_key") String api_key,
                                         @Field("user_id") String user_id,
                                         @Field("card_id") String card_id);

    /**
     * The card security code is posted as a plain form field alongside the card id.
     */
    @POST("verify_cvc")
    @FormUrlEncoded
    Call<DAOVerifyCard> verifyCard(@Field("api_key") String api_key,
                                         @Field("user_id") String user_id,
                                         @Field("card_id") String card_id,@Field("cvc") String cvc);

    /**
     * All five values are sent together; a null one is dropped from the form rather than sent
     * empty.
     */
    @POST("edit_profile")
    @FormUrlEncoded
    Call<DAOEditProfile> editProfile(@Field("api_key") String api_key,
                                     @Field("user_id") String user_id, @Field("name") String name,
                                     @Field("email") String email, @Field("mobile") String mobile);
    /**
     * Both notification calls identify the user with the same api_key and user_id pair.
     */
    @POST("user_notification_interest_list")
    @FormUrlEncoded
    Call<DAOPusher> getPusherSubscribe(@Field("api_key") String api_key, @Field("user_id") String user_id);

    @POST("user_notification_list")
    @FormUrlEncoded
    Call<DAONotification> getNotificationList(@Field("api_key") String api_key, @Field("user_id") String user_id);

    /**
     * Sends only api_key, with no user identifier.
     */
    @POST("get_available_groups")
    @FormUrlEncoded
    Call<DAOGroupType> getGroups(@Field("api_key") String api_key);

}
