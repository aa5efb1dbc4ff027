/*
 * Retrofit turns each method into a Call that does nothing until execute or enqueue runs it, and
 * each Call can run only once. Replies are parsed into the model types. Call<Void> discards the
 * body, and Call<ResponseBody> leaves the PAYMENT_TYPES reply raw for the caller to parse. The
 * address lookups chain together: a country id selects areas, and an area id selects cities.
 */
package com.solvatec.solvatec.network;

import com.solvatec.solvatec.model.Cars.CarBrand;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.DefaultResponse;
import com.solvatec.solvatec.model.active.ActiveModel;
import com.solvatec.solvatec.model.cart.Cart;
import com.solvatec.solvatec.model.contact.Contacts;
import com.solvatec.solvatec.model.countries.CountryModel;
import com.solvatec.solvatec.model.goods.ServiceGoods;
import com.solvatec.solvatec.model.inprogressorder.InprogressOrders;
import com.solvatec.solvatec.model.login.LoginModel;
import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.model.myservice.MyServiceModel;
import com.solvatec.solvatec.model.search.SearchModel;
import com.solvatec.solvatec.model.service.Service;
import com.solvatec.solvatec.model.time.Times;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST backend. Paths are relative to the base URL of {@link WebServiceClient}, which
 * ends with "api/". Lookups are GETs with query parameters; everything that changes state is a
 * form POST, except the order, which goes as a JSON body.
 */
public interface BackEndApi {

    // Address lookups: names in the requested language.
    @GET("countries")
    Call<List<CountryModel>> COUNTRY_MODEL_CALL(@Query("lang") String lang);

    /**
     * countryId is the id of a CountryModel from COUNTRY_MODEL_CALL; areas come back in the same
     * CountryModel shape.
     */
    @GET("areas")
    Call<List<CountryModel>> AREAS_MODEL_CALL(@Query("lang") String lang, @Query("country_id") int countryId);

    /**
     * areaId is an area id from AREAS_MODEL_CALL; cities also come back as CountryModel.
     */
    @GET("cities")
    Call<List<CountryModel>> CITIES_MODEL_CALL(@Query("lang") String lang, @Query("area_id") int areaId);

    // Cars.
    @GET("brands")
    Call<List<CarBrand>> CARS_BRANDS_MODEL_CALL(@Query("lang") String lang);

    /**
     * Years come back as strings, matching the String year that CAR_ENGINES_CALL, SEARCH_CALL and
     * ADD_CAR_CALL take.
     */
    @GET("years")
    Call<List<String>> CAR_YEARS_CALL(@Query("model_id") int modelId);

    /**
     * Takes the year as a String, such as one of the values CAR_YEARS_CALL returned for the same
     * model.
     */
    @GET("engines")
    Call<List<String>> CAR_ENGINES_CALL(@Query("model_id") int modelId, @Query("year") String year);

    /**
     * Form POST that adds a car for the account behind token. The image is a plain text form
     * field, so image data must be encoded to a string before the call. Any reply body is
     * discarded.
     */
    @FormUrlEncoded
    @POST("cars")
    Call<Void> ADD_CAR_CALL(@Field("lang") String lang,
                            @Field("api_token") String token,
                            @Field("brand_id") int brandId,
                            @Field("model_id") int modelId,
                            @Field("engine") String engine,
                            @Field("year") String year,
                            @Field("image") String image);

    /**
     * Here the token goes in the query string, unlike ADD_CAR_CALL, which sends it as a form
     * field.
     */
    @GET("cars")
    Call<List<MyCar>> MYCARS_CALL(@Query("lang") String lang, @Query("api_token") String token);

    // Accounts.
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> LOGIN_MODEL_CALL(@Field("email") String email,
                                      @Field("password") String password,
                                      @Field("fcm_token") String fcmToken);

    /**
     * Registers a client together with an address and a first car in one form. The country, area
     * and city ids come from the address lookups. Retrofit sends lat and lng as decimal text, for
     * example 24.7 becomes "24.7".
     */
    @FormUrlEncoded
    @POST("register/client")
    Call<DefaultResponse> CREAT_CLIENT_MODEL_CALL(@Field("lang") String lang,
                                                  @Field("username") String userName,
                                                  @Field("email") String email,
                                                  @Field("password") String pass,
                                                  @Field("password_confirmation") String pass2,
                                                  @Field("phone") String phone,
                                                  @Field("country_id") int countryId,
                                                  @Field("city_id") int cityId,
                                                  @Field("area_id") int areaId,
                                                  @Field("address") String address,
                                                  @Field("lat") double lat,
                                                  @Field("lng") double lng,
                                                  @Field("brand_id") int carBrand,
                                                  @Field("model_id") int carModel,
                                                  @Field("image") String image,
                                                  @Field("engine") String engine,
                                                  @Field("year") String carYear);

    /**
     * Company registration: unlike the client form it has no password confirmation, coordinates or
     * car fields. phone carries the company mobile and employer_mobile the employer's.
     */
    @FormUrlEncoded
    @POST("register/company")
    Call<DefaultResponse> CREAT_COMPANY_MODEL_CALL(@Field("lang") String lang,
                                                   @Field("username") String userName,
                                                   @Field("email") String email,
                                                   @Field("password") String pass,
                                                   @Field("phone") String compMobile,
                                                   @Field("commercial_record") String commRecord,
                                                   @Field("employer_name") String empName,
                                                   @Field("employer_mobile") String empMobile,
                                                   @Field("country_id") int countryId,
                                                   @Field("city_id") int cityId,
                                                   @Field("area_id") int areaId,
                                                   @Field("address") String address,
                                                   @Field("image") String image);

    /**
     * Shares its name with the resend call below and is told apart only by its arguments. Two
     * strings activate with a code and return the user; one string asks for a new code.
     */
    @FormUrlEncoded
    @POST("activate")
    Call<ActiveModel> ACTIVE_CALL(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The one-argument overload of ACTIVE_CALL posts only the mobile to activate/resend; nothing
     * is read from the reply.
     */
    @FormUrlEncoded
    @POST("activate/resend")
    Call<Void> ACTIVE_CALL(@Field("mobile") String mobile);

    /**
     * First step of a password reset; the one-argument overload of RESET_PASS_CALL posts only the
     * mobile.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Call<Void> RESET_PASS_CALL(@Field("mobile") String mobile);

    /**
     * Second step: this two-argument overload posts the mobile and the received code to
     * password/check. With Call<Void>, only the response status tells the outcome.
     */
    @FormUrlEncoded
    @POST("password/check")
    Call<Void> RESET_PASS_CALL(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Third step sends the mobile and the new password only, with no code.
     */
    @FormUrlEncoded
    @POST("password/new")
    Call<Void> RESET_NEWPASS_CALL(@Field("mobile") String mobile, @Field("password") String newPassword);

    // Content.
    @GET("contacts")
    Call<List<Contacts>> CONTACTS_MODEL_CALL();

    /**
     * Home list of services in the requested language.
     */
    @GET("services")
    Call<List<Service>> SERVICE_MODEL_CALL(@Query("lang") String lang);

    /**
     * Finds the public and car services for one car from the brand and model ids plus the year and
     * engine strings.
     */
    @GET("search")
    Call<SearchModel> SEARCH_CALL(@Query("lang") String lang,
                                  @Query("brand_id") int brandId,
                                  @Query("model_id") int modelId,
                                  @Query("year") String year,
                                  @Query("engine") String engine);

    /**
     * Sends carId under the car_service_id key; the reply lists the service's goods and the
     * service's own price.
     */
    @GET("goods")
    Call<ServiceGoods> SERVICE_GOODS_CALL(@Query("lang") String lang, @Query("car_service_id") int carId);

    // Cart.
    @GET("cart")
    Call<Cart> CART_CALL(@Query("lang") String lang, @Query("api_token") String token);

    /**
     * Adds a public service by id; the form carries no token or language.
     */
    @FormUrlEncoded
    @POST("cart/public")
    Call<Void> ADD_PUBLICsERVICE_TO_CART(@Field("id") int id);

    /**
     * Adds a car service with its chosen goods. requestGoods goes as one string field, comma
     * separated as in ConfirmService, for example "3,7" for goods 3 and 7.
     */
    @FormUrlEncoded
    @POST("cart/custom")
    Call<Void> ADD_CUSTOME_SERVICE_CALL(@Field("car_service_id") int carId, @Field("goods") String requestGoods);

    /**
     * Removes an item by id, under the same id key that ADD_PUBLICsERVICE_TO_CART uses.
     */
    @FormUrlEncoded
    @POST("cart/remove")
    Call<Void> REMOVE_SERVICE_CALL(@Field("id") int serviceId);

    /**
     * Posts the chosen date and time as plain strings; nothing is read back.
     */
    @FormUrlEncoded
    @POST("cart/checkout")
    Call<Void> CHEKOUT_CALL(@Field("date") String date, @Field("time") String time);

    // Orders.
    @GET("times")
    Call<Times> TIMES_CALL(@Query("date") String date);

    /** A JSON array of payment types (id, name, discount). */
    @GET("payment-types")
    Call<ResponseBody> PAYMENT_TYPES();

    @POST("orders")
    Call<DefaultResponse> CONFIRM_DATA_CALL(@Body ConfrimModel model);

    /**
     * Posts an order_id, such as the one in CONFIRM_DATA_CALL's DefaultResponse, to
     * orders/success; the reply body is discarded.
     */
    @FormUrlEncoded
    @POST("orders/success")
    Call<Void> SUCCESS_CALL(@Field("order_id") int orderId);

    /**
     * Returns the user's finished and ongoing orders wrapped in MyServiceModel's data object.
     */
    @GET("my-services")
    Call<MyServiceModel> MY_SERVICE_MODEL_CALL(@Query("api_token") String token);

    /**
     * The rating is a float here, while FinishedService reads rate as a double. Retrofit sends it
     * as text, so 4.5f becomes "4.5".
     */
    @FormUrlEncoded
    @POST("orders/rate")
    Call<Void> RATE_WORKER_CALL(@Field("api_token") String token,
                                @Field("rate") float rating,
                                @Field("comment") String comment,
                                @Field("order_id") int orderId);

    // Worker (or company) orders.
    @GET("worker/orders/current")
    Call<InprogressOrders> CURRENT_ORDERS_CALL(@Query("api_token") String token);

    /**
     * Same reply shape as CURRENT_ORDERS_CALL, so both lists share the same Order parsing and
     * parceling.
     */
    @GET("worker/orders/done")
    Call<InprogressOrders> DONE_ORDRES_CALL(@Query("api_token") String token);

    /**
     * Marks an order finished. The signature is a text form field, so the image must be encoded to
     * a string before the call.
     */
    @FormUrlEncoded
    @POST("worker/orders/finish")
    Call<Void> DONE_ORDER_CALL(@Field("order_id") int orderId, @Field("signature") String signatureImage);
}
