/*
 * Robolectric tests of the worker's order screens, run against the backend in the inherited server
 * field. Most tests first place and pay an order through BackEndApi as the seeded client. They
 * then log in as WORKER and drive HomeActivity, the order lists and CurrentOrderDetailsActivity by
 * clicks, checking the shown text, the intents each screen starts and what the backend stored. The
 * other tests open the details screen directly with an Order parsed from JSON, to check display
 * rules and a denied call permission.
 */
package com.solvatec.solvatec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.model.inprogressorder.Order;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.view.activity.CompletedOrdersActivity;
import com.solvatec.solvatec.view.activity.CompletetdOrdersDetailsActivity;
import com.solvatec.solvatec.view.activity.CurrentOrderDetailsActivity;
import com.solvatec.solvatec.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The worker finishes a current order with the client's signature, and reads a completed one. */
public class WorkerOrdersTest extends AppTestCase {

    private static final String WORKER = "worker@solvatec.test";

    @Test
    public void workerFinishesCurrentOrderWithSignature() throws Exception {
        // The order must exist and be paid before the worker looks, because the backend lists only
        // paid, unfinished orders as current.
        int id = placePaidOrder();
        loggedInAs(WORKER, "worker");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.btn_currentOrders);
        // Both list buttons open CompletedOrdersActivity; its title tells the current list from
        // the completed one.
        CompletedOrdersActivity list = follow(home, CompletedOrdersActivity.class);
        assertEquals(string(R.string.current_orders), text(list, R.id.tv_title));
        CurrentOrderDetailsActivity details = openRow(list, CurrentOrderDetailsActivity.class);
        // The order was placed for 2030-1-15 with period 15; the backend stores the ISO date
        // 2030-01-15, and the screen turns hour 15 into 3 PM.
        assertShows(details, "2030-01-15\n3 PM");
        // payment_type 3 from placePaidOrder reads as Cash, as in the period test below.
        assertEquals("Cash", text(details, R.id.tv_paymentType));

        click(details, R.id.btn_showMap);
        assertStarted(details, Intent.ACTION_VIEW, "http://maps.google.com/maps?q=loc:24.8,46.62 (location)");
        // Without CALL_PHONE the app asks for it, and calls the client once it is granted.
        click(details, R.id.btn_callClient);
        PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a started intent; taking it off the queue
        // here lets the next check see the call.
        assertStarted(details, PackageManager.ACTION_REQUEST_PERMISSIONS, null);
        // Granted before the result callback, so a permission check made from that callback finds
        // CALL_PHONE held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(details, Intent.ACTION_CALL, "tel:0500000003");
        click(details, R.id.btn_companyCall);
        // No permission request comes first this time, since CALL_PHONE is already granted. The
        // number is the phone of the assigned worker's company, which the backend sends as
        // company_phone.
        assertStarted(details, Intent.ACTION_CALL, "tel:0500000001");

        SignaturePad pad = details.findViewById(R.id.signature_pad);
        sign(pad);
        click(details, R.id.btn_confirm);
        assertPadSent(id, pad);
        // Finishing moves the order to the completed list, where it must be the only row.
        CompletedOrdersActivity done = follow(details, CompletedOrdersActivity.class);
        assertEquals(string(R.string.completed_orders), text(done, R.id.tv_title));
        assertEquals(String.valueOf(id), text(row(done), R.id.tv_orderNo));
    }

    @Test
    public void completedOrderOpensItsDetails() throws Exception {
        int id = placePaidOrder();
        // Finishes the order through the API with a non-empty signature, which the backend
        // requires, so the order appears in the worker's done list.
        assertTrue(api().DONE_ORDER_CALL(id, "c2lnbmVk").execute().isSuccessful());
        loggedInAs(WORKER, "worker");
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.btn_completedOrders);
        CompletedOrdersActivity list = follow(home, CompletedOrdersActivity.class);
        assertEquals("Sara Client", text(row(list), R.id.tv_clientName));
        assertEquals("2030-01-15", text(row(list), R.id.tv_date));
        CompletetdOrdersDetailsActivity details = openRow(list, CompletetdOrdersDetailsActivity.class);
        assertEquals("Sara Client", text(details, R.id.tv_title));
        assertShows(details, "2030-01-15");
    }

    /** The hour is shown on a 12-hour clock (only above 12 is PM), the payment type by name. */
    @Test
    public void periodAndPaymentTypeAreShownAsWords() {
        // Each row holds the period sent, the payment_type sent, the hour expected and the payment
        // name expected; for example, period 13 with type 1 must read 1 PM and Visa, and period 9
        // with type 3 must read 9 AM and Cash.
        String[][] cases = {{"13", "1", "1 PM", "Visa"}, {"12", "2", "12 PM", "PayPal"}, {"9", "3", "9 AM", "Cash"}};
        for (String[] c : cases) {
            CurrentOrderDetailsActivity details = details("{'date':'2030-01-15','peroid':'" + c[0] + "','payment_type':" + c[1] + "}");
            assertEquals("2030-01-15\n" + c[2], text(details, R.id.tv_execDate));
            assertEquals(c[3], text(details, R.id.tv_paymentType));
        }
    }

    @Test
    public void refusedCallPermissionShowsAlert() {
        CurrentOrderDetailsActivity details = details("{'peroid':'10','payment_type':3,'company_phone':'0500000001'}");
        click(details, R.id.btn_companyCall);
        assertStarted(details, PackageManager.ACTION_REQUEST_PERMISSIONS, null);
        PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied!", alert());
        // The permission intent was already taken at the check above, so null means no call was
        // started after the denial.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** The pad goes as it is: a cleared pad is still sent and finishes the order; a refused finish keeps the screen. */
    @Test
    public void finishingWithoutSignature() throws Exception {
        int id = placePaidOrder();
        // Fetches the order as the worker's current list returns it and opens the details screen
        // directly, without logging in through the UI.
        CurrentOrderDetailsActivity details = details(
                api().CURRENT_ORDERS_CALL(server.tokenFor(WORKER)).execute().body().getOrders().get(0));
        SignaturePad pad = details.findViewById(R.id.signature_pad);
        sign(pad);
        // Clearing after a stroke leaves an empty pad, which the next confirm still sends.
        click(details, R.id.btn_clear);
        assertTrue(pad.isEmpty());
        click(details, R.id.btn_confirm);
        assertPadSent(id, pad);
        follow(details, CompletedOrdersActivity.class);

        String sent = server.signatureOf(id);
        click(details, R.id.btn_confirm); // the order is finished now: the backend refuses (409)
        // The backend checks done before it stores anything, so the signature from the first
        // finish stays.
        assertEquals(sent, server.signatureOf(id));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // ---- helpers

    private static BackEndApi api() {
        return WebServiceClient.getClient().create(BackEndApi.class);
    }

    /** The client confirms an exterior wash (30) and an oil change (40) with oil (120) and filter (35), cash, 15:00; paid. */
    private int placePaidOrder() throws Exception {
        // The prices named above add to 30 + 40 + 120 + 35 = 225, the total that assertShows
        // expects. The backend stores the date 2030-1-15 as 2030-01-15 and books slot 15 on it, so
        // a second order for that slot on the same backend is refused.
        ConfrimModel order = new Gson().fromJson("{'api_token':'" + server.tokenFor("client@solvatec.test") + "',"
                + "'phone':'0500000003','address':'Al Malqa, Riyadh','lat':24.8,'lng':46.62,'date':'2030-1-15','period':'15',"
                + "'policy_check':true,'publics':'1','services':[{'car_service_id':'101','goods':'1001,1002'}],'payment_type':'3'}",
                ConfrimModel.class);
        int id = api().CONFIRM_DATA_CALL(order).execute().body().getOrderId();
        // Marks the order paid; an unpaid order is left out of the worker's current list.
        assertTrue(api().SUCCESS_CALL(id).execute().isSuccessful());
        return id;
    }

    /** What both details screens show of that order. */
    private static void assertShows(Activity details, String execDate) {
        assertEquals("Sara Client", text(details, R.id.tv_clientName));
        assertEquals("Al Malqa, Riyadh", text(details, R.id.tv_clientAddress));
        assertEquals(execDate, text(details, R.id.tv_execDate));
        assertEquals("225.0 SAR", text(details, R.id.tv_totalPrice));
        assertEquals(1, details.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
        assertEquals(2, details.<RecyclerView>findViewById(R.id.recycler_service).getAdapter().getItemCount());
    }

    private CurrentOrderDetailsActivity details(String orderJson) {
        return details(new Gson().fromJson(orderJson, Order.class));
    }

    private CurrentOrderDetailsActivity details(Order order) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CurrentOrderDetailsActivity.class).putExtra("order", order);
        return launch(CurrentOrderDetailsActivity.class, i);
    }

    private static View row(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals(1, recycler.getChildCount());
        return recycler.getChildAt(0);
    }

    private <T extends Activity> T openRow(Activity list, Class<T> cls) {
        row(list).performClick();
        settle();
        return follow(list, cls);
    }

    private static void sign(SignaturePad pad) {
        // One stroke: down at (10,10), then ten moves 20 ms apart, each stepping 15 right and 8
        // down, so move 10 lands at (160,90) at 200 ms; then up there at 250 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10 + 15 * i, 10 + 8 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 160, 90, 0));
        assertFalse(pad.isEmpty());
    }

    /**
     * The backend got the pad's picture: a JPEG of the pad's size. (Robolectric's legacy graphics, the mode that
     * runs on every host, paints no pixels, so strokes can not be told from a blank pad in the image.)
     */
    private void assertPadSent(int orderId, SignaturePad pad) {
        // The backend keeps the signature string as it was sent; it is base64 of the image bytes.
        byte[] jpeg = Base64.decode(server.signatureOf(orderId), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(pad.getWidth(), sent.getWidth());
        assertEquals(pad.getHeight(), sent.getHeight());
    }

    private static void assertStarted(Activity from, String action, String data) {
        // Takes the oldest started intent not yet read, so checks must follow the order in which
        // the screen started them; if there is none, next is null and getAction throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(action, next.getAction());
        if (data != null) assertEquals(data, next.getDataString());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
