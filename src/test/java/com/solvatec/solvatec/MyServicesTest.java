/*
 * Creates client orders directly through the backend API, then checks that MyServicesActivity
 * splits them into finished and pending lists and that rating a finished one through
 * RatingActivity updates its row. Each test logs in as the client first, because order() sends the
 * stored auth token with the order.
 */
package com.solvatec.solvatec;

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvatec.solvatec.model.ConfrimModel;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.view.activity.MyServicesActivity;
import com.solvatec.solvatec.view.activity.RatingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The client's finished and pending services, and rating a finished one. */
public class MyServicesTest extends AppTestCase {

    private static final String CLIENT = "client@solvatec.test";

    @Before
    public void client() {
        loggedInAs(CLIENT, "client");
    }

    @Test
    public void finishedAndPendingServicesAreListed() throws IOException {
        // One order is finished and one left open, in different periods, so each list must hold
        // exactly one row.
        int finished = order("10", true);
        int pending = order("11", false);
        MyServicesActivity services = launch(MyServicesActivity.class);
        RecyclerView done = services.findViewById(R.id.recycler);
        RecyclerView open = services.findViewById(R.id.recycler_pending);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals(1, open.getAdapter().getItemCount());
        assertEquals(String.valueOf(finished), text(done, R.id.tv_orderNo));
        assertEquals(String.valueOf(pending), text(open, R.id.tv_orderNo));
        assertEquals(string(R.string.rate), text(done, R.id.tv_rate));
    }

    @Test
    public void ratingAFinishedServiceIsStoredAndShown() throws IOException {
        int id = order("10", true);
        // Built through a controller so the same activity can be stopped and resumed after the
        // rating screen closes.
        ActivityController<MyServicesActivity> controller = Robolectric.buildActivity(MyServicesActivity.class).setup();
        settle();
        RecyclerView done = controller.get().findViewById(R.id.recycler);
        done.getChildAt(0).findViewById(R.id.tv_rate).performClick();
        RatingActivity rating = follow(controller.get(), RatingActivity.class);
        // The row click passes the order's id as the order_id extra; 0 would mean none was passed.
        assertEquals(id, rating.getIntent().getIntExtra("order_id", 0));
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        type(rating, R.id.et_comment, "Quick and clean");
        click(rating, R.id.btn_send);
        assertTrue(rating.isFinishing());

        // The done reference is kept from before the restart, so the activity must refresh that
        // same RecyclerView when it comes back; the rating 4 then reads 4.0 and the rate view is
        // disabled.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals("4.0", text(done, R.id.tv_rate));
        assertFalse(done.getChildAt(0).findViewById(R.id.tv_rate).isEnabled());
    }

    /** An order of the client paid through the backend, and finished there by the worker when asked. */
    private int order(String period, boolean finish) throws IOException {
        // Confirm returns the new id, the success call uses that id, and the done call with a
        // signature runs only when finish is set; a refused success or done call fails the test
        // here.
        BackEndApi api = WebServiceClient.getClient().create(BackEndApi.class);
        ConfrimModel m = new ConfrimModel();
        m.setApiToken(prefs().getAuthToken());
        m.setPhone("0500000003");
        m.setAddress("Olaya St, Riyadh");
        // The date is always two days after the day the test runs.
        m.setDate(LocalDate.now().plusDays(2).toString());
        m.setPeriod(period);
        m.setPolicyCheck(true);
        m.setPublics("1");
        m.setPaymentType("3");
        int id = api.CONFIRM_DATA_CALL(m).execute().body().getOrderId();
        assertTrue(api.SUCCESS_CALL(id).execute().isSuccessful());
        if (finish) assertTrue(api.DONE_ORDER_CALL(id, "signature").execute().isSuccessful());
        return id;
    }

    /**
     * Reads a view in the first laid-out row; each list in these tests holds a single order.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
