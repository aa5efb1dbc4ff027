/*
 * Walks ForgetPasswordActivity through its panels, where each press of btn_send acts on the
 * visible panel and moves on only when that step succeeds. The first test ends by logging in with
 * the new password; the second tries every refusal and checks that the screen stays on the same
 * panel.
 */
package com.solvatec.solvatec;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solvatec.solvatec.view.activity.ForgetPasswordActivity;
import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password reset: mobile, code, new password on ForgetPasswordActivity's three panels, then Login. */
public class PasswordResetTest extends AppTestCase {

    @Test
    public void clientResetsPasswordAndLogsInWithTheNewOne() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forgetPassword);
        ForgetPasswordActivity reset = follow(login, ForgetPasswordActivity.class);
        assertPanel(reset, R.id.first);
        type(reset, R.id.et_mobile, "0500000003");
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.code_sent), alert());
        assertPanel(reset, R.id.second);
        // The code is the one the test server issued for this mobile.
        type(reset, R.id.et_code, server.codeFor("0500000003"));
        click(reset, R.id.btn_send);
        assertPanel(reset, R.id.third);
        type(reset, R.id.et_newPass, "sara2024");
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.pass_change_successfull), alert());
        // The finish after success is delayed; idling the main looper 700 ms lets it run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(reset.isFinishing());

        login = follow(reset, LoginActivity.class);
        type(login, R.id.et_email, "client@solvatec.test");
        type(login, R.id.et_password, "sara2024");
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachStepRefusesAndStaysOnItsPanel() {
        ForgetPasswordActivity reset = launch(ForgetPasswordActivity.class);
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.empty_field), error(reset, R.id.et_mobile));
        type(reset, R.id.et_mobile, "0599999999");
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.not_found_user), alert());
        assertPanel(reset, R.id.first);

        type(reset, R.id.et_mobile, "0500000003");
        click(reset, R.id.btn_send);
        // The first press sends the mobile and moves to the second panel; the second press, with
        // the code empty, gives the field error.
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.empty_field), error(reset, R.id.et_code));
        String code = server.codeFor("0500000003");
        // Picks whichever of 0000 and 1111 differs from the real code, so the entry is always
        // wrong.
        type(reset, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.code_not_correct), alert());
        assertPanel(reset, R.id.second);

        type(reset, R.id.et_code, code);
        click(reset, R.id.btn_send);
        // Same pattern: the first press moves to the third panel, the second submits an empty
        // password.
        click(reset, R.id.btn_send);
        assertEquals(string(R.string.empty_field), error(reset, R.id.et_newPass));
        type(reset, R.id.et_newPass, "ab");
        click(reset, R.id.btn_send);
        // A two-character password is refused with this literal message rather than a string
        // resource.
        assertEquals("The password must be at least 4 characters.", alert());
        assertPanel(reset, R.id.third);
    }

    private static void assertPanel(Activity a, int shown) {
        // Exactly one panel is VISIBLE; the other two must be GONE, not merely INVISIBLE.
        for (int id : new int[]{R.id.first, R.id.second, R.id.third})
            assertEquals(id == shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
    }
}
