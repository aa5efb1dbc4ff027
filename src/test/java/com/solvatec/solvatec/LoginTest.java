/*
 * Checks the login screen: a client login that stores the session and sends the device token, and
 * the validation order that reports one field at a time before any wrong-credentials alert.
 */
package com.solvatec.solvatec;


import com.solvatec.solvatec.fcm.MyFirebaseMessagingService;
import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in; the order of LoginPresenter's checks and the wrong-credentials answer (401). */
public class LoginTest extends AppTestCase {

    @Test
    public void clientLogsInWithTheDeviceTokenAndGoesHome() {
        // The messaging service receives the token before login, and the server later holds it for
        // this account, so login sends the token the service kept.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_email, "client@solvatec.test");
        type(login, R.id.et_password, "client123");
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored auth token must equal the one the test server issued for this email, and the
        // saved profile includes the user's name.
        assertEquals(server.tokenFor("client@solvatec.test"), prefs().getAuthToken());
        assertEquals("client", prefs().getUserType());
        assertTrue(prefs().getLoginStatus());
        assertTrue(prefs().getMe().contains("Sara Client"));
        assertEquals("device-token-1", server.fcmTokenFor("client@solvatec.test"));
    }

    @Test
    public void emailIsCheckedBeforePasswordThenWrongPasswordIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals(string(R.string.empty_field), error(login, R.id.et_email));
        // Only the first failing field gets an error; the password stays unmarked while the email
        // is wrong.
        assertNull(error(login, R.id.et_password));
        type(login, R.id.et_email, "client@solvatec");
        click(login, R.id.btn_login);
        assertEquals(string(R.string.invalid_email), error(login, R.id.et_email));
        assertNull(error(login, R.id.et_password));
        type(login, R.id.et_email, "client@solvatec.test");
        click(login, R.id.btn_login);
        assertEquals(string(R.string.empty_field), error(login, R.id.et_password));
        // No alert is shown while a field error stands; the credentials alert appears only once
        // both fields pass.
        assertNull(alert());
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_login);
        assertEquals(string(R.string.invalid_credentials), alert());
        // A refused login opens nothing and leaves the auth token empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs().getAuthToken());
    }
}
