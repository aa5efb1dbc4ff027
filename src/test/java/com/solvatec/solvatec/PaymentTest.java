/*
 * Sets up a logged-in client, a bound payment service and a confirmed order passed to
 * PaymentActivity, then checks what each payment path leaves on the backend. Cash confirms at the
 * full 225; card goes through the payment SDK's checkout screen and confirms only on a transaction
 * result, at the Visa price. The radio buttons show the discounted totals, and failing backend
 * answers keep confirm hidden. Paid orders are read back through the worker's current-orders call.
 */
package com.solvatec.solvatec;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.solvatec.solvatec.model.ConfirmService;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.inprogressorder.Order;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.view.activity.MyServicesActivity;
import com.solvatec.solvatec.view.activity.PaymentActivity;
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings;
import com.zentero.mobile.connect.provider.Transaction;
import com.zentero.mobile.connect.provider.TransactionType;
import com.zentero.mobile.connect.service.ConnectService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PaymentActivity with a confirmed order (public service 1 at 30, goods 1001 and 1002 of car service 101
 * at 120 and 35 plus its 40: 225): cash, card through the payment SDK, and the discounts of the payment types.
 */
public class PaymentTest extends AppTestCase {

    private PaymentActivity payment;

    @Before
    public void confirmedOrder() {
        loggedInAs("client@solvatec.test", "client");
        Application app = RuntimeEnvironment.getApplication();
        // The real ConnectService is created and its binder registered, so the activity's
        // bindService receives that binder.
        IBinder binder = Robolectric.setupService(ConnectService.class).onBind(new Intent(app, ConnectService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectService.class), binder);
        // A cart item is stored so the cash test can show that a confirmed payment empties the
        // cart.
        prefs().StoreCart(new Public());

        ConfrimModel order = new ConfrimModel();
        order.setApiToken(prefs().getAuthToken());
        order.setPhone("0500000003");
        order.setAddress("Olaya St, Riyadh");
        order.setLat(24.69);
        order.setLng(46.68);
        order.setDate(LocalDate.now().plusDays(2).toString());
        order.setPeriod("10");
        order.setPolicyCheck(true);
        order.setPublics("1");
        ConfirmService service = new ConfirmService();
        service.setCarServiceId("101");
        service.setGoods("1001,1002");
        order.setServices(Collections.singletonList(service));
        // The total is 30 + 120 + 35 + 40 = 225, the full price before any discount.
        order.setTotalPrice(225);
        // The order reaches the activity as the confirm extra.
        payment = launch(PaymentActivity.class, new Intent(app, PaymentActivity.class).putExtra("confirm", order));
    }

    @Test
    public void cashConfirmsThePaidOrderAndOpensMyServices() throws IOException {
        click(payment, R.id.btn_confirm);
        assertEquals(MyServicesActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        List<Order> paid = paidOrders();
        assertEquals(1, paid.size());
        // Cash has no discount, so the paid order keeps 225.
        assertEquals(225.0, paid.get(0).getTotalPrice(), 0);
        assertTrue(prefs().getCart().isEmpty());
    }

    @Test
    public void cardOpensTheCheckoutAndOnlyAPaidResultConfirmsTheOrder() throws IOException {
        click(payment, R.id.rbtn_visa);
        click(payment, R.id.btn_confirm);
        Intent checkout = shadowOf(payment).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutSettings settings = checkout.getParcelableExtra(CheckoutActivity.EXTRA_CHECKOUT_SETTINGS);
        assertFalse(settings.getCheckoutId().isEmpty());
        assertEquals(Arrays.asList("VISA", "MASTER"), new ArrayList<>(settings.getPaymentBrands()));
        // The checkout the server created carries the Visa price: 225 less 5% is 225 × 0.95 =
        // 213.75.
        assertEquals("213.75", server.checkoutAmount(settings.getCheckoutId()));

        // the payment SDK answers unpaid: the order stays unpaid and the screen stays
        Activity sdk = Robolectric.buildActivity(CheckoutActivity.class, checkout).create().get();
        // The untouched SDK activity's result code and data are passed back as they stand; an
        // Activity that never sets a result reports RESULT_CANCELED.
        shadowOf(payment).receiveResult(checkout, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        settle();
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertTrue(paidOrders().isEmpty());

        // A sync transaction with the checkout's resource path is the paid answer; only this one
        // confirms the order.
        shadowOf(payment).receiveResult(checkout, CheckoutActivity.RESULT_TRANSACTION, new Intent()
                .putExtra(CheckoutActivity.CHECKOUT_RESULT_TRANSACTION, new Transaction(TransactionType.SYNC))
                .putExtra(CheckoutActivity.CHECKOUT_RESULT_RESOURCE_PATH, "/v1/checkouts/" + settings.getCheckoutId() + "/payment"));
        settle();
        assertEquals(MyServicesActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        List<Order> paid = paidOrders();
        assertEquals(1, paid.size());
        // The order is stored at the discounted 213.75, not the 225 the intent carried.
        assertEquals(213.75, paid.get(0).getTotalPrice(), 0);
    }

    @Test
    public void eachPaymentTypeShowsItsDiscountedTotal() {
        // The Visa label shows its percentage as a double, 5.0.
        assertEquals("Visa, " + string(R.string.discount) + " (5.0%)", text(R.id.rbtn_visa));
        assertEquals(total("225.0"), text(R.id.tv_total));
        click(payment, R.id.rbtn_visa);
        assertEquals(total("213.75"), text(R.id.tv_total));
        click(payment, R.id.rbtn_paypal);
        // PayPal gives 225 × 0.97 = 218.25, a 3% discount; choosing cash returns to 225.0.
        assertEquals(total("218.25"), text(R.id.tv_total));
        click(payment, R.id.rbtn_cash);
        assertEquals(total("225.0"), text(R.id.tv_total));
    }

    @Test
    public void refusedPaymentTypesKeepConfirmHidden() {
        backendAnswersErrors();
        // Relaunched with the same confirm intent under failing answers, the screen shows the
        // error and never reveals confirm, so the button depends on the payment types loading.
        payment = launch(PaymentActivity.class, payment.getIntent());
        assertEquals(string(R.string.error), alert());
        assertEquals(View.GONE, payment.findViewById(R.id.btn_confirm).getVisibility());
    }

    /** The backend lists a worker's open orders once they are paid. */
    private List<Order> paidOrders() throws IOException {
        // Uses the worker's token: an order shows here only once paid, so an empty list means no
        // payment was confirmed.
        return WebServiceClient.getClient().create(BackEndApi.class)
                .CURRENT_ORDERS_CALL(server.tokenFor("worker@solvatec.test")).execute().body().getOrders();
    }

    private String total(String amount) {
        // Label, amount and currency on three lines, such as the total label, 213.75 and the
        // currency.
        return string(R.string.total_price) + "\n" + amount + "\n" + string(R.string.ryal);
    }

    private String text(int id) {
        return ((TextView) payment.findViewById(id)).getText().toString();
    }
}
