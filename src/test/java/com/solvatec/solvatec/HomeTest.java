/*
 * Drives the home screen and the screens it links to through helpers inherited from AppTestCase
 * that launch activities, click views and read the next started intent. The client test checks the
 * service list, the eight menu buttons and log out, then logs in again to show the stored device
 * token still reaches the server. The worker test checks the worker panel and the flag it passes
 * to the order lists. The contact test covers links, the call permission answer and a backend
 * error.
 */
package com.solvatec.solvatec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.view.activity.AccountingProgramActivity;
import com.solvatec.solvatec.view.activity.AddAccBillActivity;
import com.solvatec.solvatec.view.activity.ContactActivity;
import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.LoginActivity;
import com.solvatec.solvatec.view.activity.OrderActivity;
import com.solvatec.solvatec.view.activity.ReserveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (services, menu, log out), contact, and the accounting program, order and reserve screens. */
public class HomeTest extends AppTestCase {

    @Test
    public void clientSeesServicesOpensEveryScreenAndLogsOutKeepingTheDeviceToken() {
        // The device token is stored before the session starts, so the later login can only send
        // what log out left in place.
        prefs().storeFCM("device-7");
        loggedInAs("client@solvatec.test", "client");
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler);
        List<String> shown = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, so these are the
        // rendered titles in display order.
        for (int i = 0; i < list.getChildCount(); i++)
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_serviceTitle)).getText().toString());
        assertEquals(Arrays.asList("Periodic maintenance", "Oil change", "Brakes", "Air conditioning", "Car wash"), shown);
        // A client never sees the worker panel; the worker test checks the opposite.
        assertEquals(View.GONE, home.findViewById(R.id.workerLayout).getVisibility());

        shown.clear();
        // Each click starts one activity whose intent opens() takes from the queue, so the names
        // line up with the buttons in this order.
        for (int button : new int[]{R.id.btn_addCar, R.id.btn_search, R.id.btn_myServices, R.id.btn_basket,
                R.id.btn_contact, R.id.btn_accounting, R.id.btn_reserve, R.id.btn_order})
            shown.add(opens(home, button));
        assertEquals(Arrays.asList("AddCarActivity", "GeneralSearchActivity", "MyServicesActivity", "BasketActivity",
                "ContactActivity", "AccountingProgramActivity", "ReserveActivity", "OrderActivity"), shown);

        click(home, R.id.btn_logout);
        assertFalse(prefs().getLoginStatus());
        // Log out clears the login flag and empties the auth token, yet the device token survives:
        // the new login sends device-7, which was stored only once.
        assertEquals("", prefs().getAuthToken());
        LoginActivity login = follow(home, LoginActivity.class);
        type(login, R.id.et_email, "client@solvatec.test");
        type(login, R.id.et_password, "client123");
        click(login, R.id.btn_login);
        assertEquals("device-7", server.fcmTokenFor("client@solvatec.test"));
    }

    @Test
    public void workerAlsoOpensCurrentAndCompletedOrders() {
        loggedInAs("worker@solvatec.test", "worker");
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.workerLayout).getVisibility());
        click(home, R.id.btn_currentOrders);
        // Only the extra is checked here; the completed button below must pass false or leave it
        // out, since the default is false too.
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("current", false));
        click(home, R.id.btn_completedOrders);
        Intent completed = shadowOf(home).getNextStartedActivity();
        assertEquals("CompletedOrdersActivity", name(completed));
        assertFalse(completed.getBooleanExtra("current", false));
    }

    @Test
    public void contactLinksOpenAndThePhoneIsCalledOnceAllowed() {
        ContactActivity contact = launch(ContactActivity.class);
        click(contact, R.id.btn_twitter);
        Intent link = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://twitter.com/solvatec", link.getDataString());
        click(contact, R.id.btn_instgram);
        assertEquals("https://instagram.com/solvatec", shadowOf(contact).getNextStartedActivity().getDataString());

        // Without the permission the call waits for the user's answer; a refusal is told.
        click(contact, R.id.btn_currCount);
        String[] call = {Manifest.permission.CALL_PHONE};
        assertArrayEquals(call, shadowOf(contact).getLastRequestedPermission().requestedPermissions);
        // Clearing the queue first makes the null check below depend only on the refused answer.
        shadowOf(contact).clearNextStartedActivities();
        contact.onRequestPermissionsResult(Constants.CALL_CLIENT_PERMISSION, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied!", alert());
        assertNull(shadowOf(contact).getNextStartedActivity());

        // The permission is granted on the application before the granted answer is delivered, so
        // the state matches the result the activity receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(Constants.CALL_CLIENT_PERMISSION, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:920000000", dial.getDataString());

        // A fresh launch under failing backend answers shows the generic error, so the contact
        // screen reads the backend when it starts.
        backendAnswersErrors();
        launch(ContactActivity.class);
        assertEquals(string(R.string.error), alert());
    }

    @Test
    public void accountingProgramAddsABillAndOrderAndReserveScreensOpen() {
        AccountingProgramActivity accounting = launch(AccountingProgramActivity.class);
        assertEquals(string(R.string.accounting_program_menu), title(accounting));
        click(accounting, R.id.btn_add);
        assertEquals(string(R.string.add), title(follow(accounting, AddAccBillActivity.class)));

        OrderActivity order = launch(OrderActivity.class);
        assertEquals(string(R.string.order_details), title(order));
        assertEquals(5, ((RecyclerView) order.findViewById(R.id.recycler)).getChildCount());
        ReserveActivity reserve = launch(ReserveActivity.class);
        assertEquals(string(R.string.reserve), title(reserve));
        click(reserve, R.id.iv_back);
        assertTrue(reserve.isFinishing());
    }

    /**
     * Clicks the button and names the activity it started; getNextStartedActivity removes that
     * intent, so each call reads a fresh one.
     */
    private String opens(Activity from, int button) {
        click(from, button);
        return name(shadowOf(from).getNextStartedActivity());
    }

    /**
     * For com.solvatec.solvatec.view.activity.OrderActivity, lastIndexOf finds the last dot and
     * the rest is OrderActivity; a name without dots gives -1 + 1 = 0 and is returned whole.
     */
    private static String name(Intent intent) {
        String cls = intent.getComponent().getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }
}
