/*
 * Declares the single Retrofit call that starts a payment: a form-encoded POST to v1/checkouts,
 * resolved against the base URL that HyperPayClient builds. Each argument is sent as one form
 * field, under the literal key in its @Field annotation, and the reply body is converted into a
 * CheckOutID. With enqueue, the callback runs on the main thread through the executor
 * HyperPayClient sets.
 */
package com.solvatec.solvatec.network;

import com.solvatec.solvatec.model.checkoutid.CheckOutID;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The payment gateway: prepares a checkout and answers its id. Relative to {@link HyperPayClient}.
 */
public interface HyperPayBackEndApi {

    /**
     * Dotted keys such as authentication.userId are sent exactly as written. The parameter names
     * never reach the server; only the annotation strings do.
     */
    @FormUrlEncoded
    @POST("v1/checkouts")
    Call<CheckOutID> CHEKOUT_ID_CALL(@Field("authentication.userId") String userId,
                                     @Field("authentication.password") String password,
                                     @Field("authentication.entityId") String entityId,
                                     @Field("amount") String amount,
                                     @Field("currency") String currency,
                                     @Field("paymentType") String paymentType,
                                     @Field("shopperResultUrl") String shopperResultUrl,
                                     @Field("notificationUrl") String notificationUrl,
                                     @Field("merchantTransactionId") String merchantTransactionId,
                                     @Field("customer.email") String customerEmail);
}
