package com.solvatec.solvatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvatec.backend.BackendServer;
import com.solvatec.solvatec.network.HyperPayClient;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.GlobalPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend replacement on a free localhost port for every test, the app's
 * base URLs pointed at it, and helpers that let the app's asynchronous calls finish on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(WebServiceClient.URL_PROPERTY, server.apiUrl());
        System.setProperty(HyperPayClient.URL_PROPERTY, server.paymentUrl());
    }

    @After
    public void stopBackend() {
        settle();
        server.stop();
    }

    /** Points the app at a path the backend has no routes under, so every request is answered 404. */
    protected void backendAnswersErrors() {
        System.setProperty(WebServiceClient.URL_PROPERTY, server.apiUrl() + "gone/");
    }

    protected GlobalPreferences prefs() {
        return new GlobalPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores a session as a login does, for tests that start behind the login screen. */
    protected void loggedInAs(String email, String type) {
        GlobalPreferences p = prefs();
        p.storeAuthToken(server.tokenFor(email));
        p.storeUserType(type);
        p.storeMe("{\"email\":\"" + email + "\",\"username\":\"" + email + "\",\"phone\":\"0500000003\",\"address\":\"Riyadh\"}");
        p.storeLoginStatus(true);
    }

    /** Runs the main looper until no request is under way and nothing is left to run. */
    protected void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (busy(WebServiceClient.getClient().callFactory()) || busy(HyperPayClient.getClient().callFactory())) {
                quiet = 0;
                sleep();
            } else {
                quiet++;
            }
        }
    }

    private static boolean busy(Object callFactory) {
        okhttp3.Dispatcher d = ((OkHttpClient) callFactory).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Checks that the activity opened cls next and opens it with the same intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The error shown on a field, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence e = ((TextView) activity.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The message of the last alert shown, or null. */
    protected String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
