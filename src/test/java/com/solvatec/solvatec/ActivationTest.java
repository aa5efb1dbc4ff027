/*
 * Drives the activation screen through its refusals in order. Each send with a field still empty
 * marks that field: mobile first, then code. An unknown mobile and then a known mobile with a
 * wrong code each raise an alert, and resend is refused for the unknown mobile. At the end no
 * screen has been opened and no token has been stored.
 */
package com.solvatec.solvatec;


import com.solvatec.solvatec.view.activity.CodeActivationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activation's refusals (the success path and resending run in SignupTest): empty fields, an unknown
 * mobile (401) and a wrong code (404), for sending and resending.
 */
public class ActivationTest extends AppTestCase {

    @Test
    public void emptyFieldsUnknownMobileAndWrongCodeAreRefused() {
        CodeActivationActivity activation = launch(CodeActivationActivity.class);
        click(activation, R.id.btn_send);
        assertEquals(string(R.string.empty_field), error(activation, R.id.et_mobile));
        type(activation, R.id.et_mobile, "0599999999");
        click(activation, R.id.btn_send);
        assertEquals(string(R.string.empty_field), error(activation, R.id.et_code));
        // The empty-field checks mark the fields without opening any dialog, so no alert has been
        // shown yet.
        assertNull(alert());
        type(activation, R.id.et_code, "1234");
        click(activation, R.id.btn_send);
        assertEquals(string(R.string.not_found_user), alert());
        type(activation, R.id.et_mobile, "0500000003");
        click(activation, R.id.btn_send);
        assertEquals(string(R.string.code_not_correct), alert());
        type(activation, R.id.et_mobile, "0599999999");
        click(activation, R.id.btn_resend);
        assertEquals(string(R.string.not_found_user), alert());
        assertNull(shadowOf(activation).getNextStartedActivity());
        assertEquals("", prefs().getAuthToken());
    }
}
