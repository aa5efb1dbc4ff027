/*
 * Takes a seeded basket through BasketActivity into ConfirmDataActivity as a logged-in client, and
 * checks what is passed on to PaymentActivity. toConfirmData seeds one public item plus goods of
 * services 101 and 103. pickSlot drives the date dialog and the time-slot list, and pickPlace
 * answers the place picker with fixed coordinates. One test checks the order that is sent,
 * including the grouped services and the total price. The other checks that missing pieces are
 * reported one at a time, in this order: mobile, address, time, place, policy.
 */
package com.solvatec.solvatec;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.view.activity.BasketActivity;
import com.solvatec.solvatec.view.activity.ConfirmDataActivity;
import com.solvatec.solvatec.view.activity.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The basket's data confirmed on ConfirmDataActivity (place, date, slot, policy) opens Payment; the order of its checks. */
public class ConfirmDataTest extends AppTestCase {

    @Before
    public void client() {
        loggedInAs("client@solvatec.test", "client");
    }

    @Test
    public void confirmedBasketOpensPaymentWithTheOrder() {
        ConfirmDataActivity confirm = toConfirmData();
        pickPlace(confirm);
        // Picking day +4 and then day +3 leaves the later choice. The returned date uses
        // year-month-day without zero padding, the form the order carries.
        pickSlot(confirm, 4);
        String date = pickSlot(confirm, 3);   // a second pick replaces the first
        click(confirm, R.id.check_policy);
        click(confirm, R.id.btn_confirm);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // Gson turns the serializable order into JSON, so its fields can be read by their
        // serialized names.
        JsonObject sent = new Gson().toJsonTree(next.getSerializableExtra("confirm")).getAsJsonObject();
        assertEquals(date, sent.get("date").getAsString());
        assertEquals("10", sent.get("period").getAsString());
        assertEquals(24.69, sent.get("lat").getAsDouble(), 0);
        // publics holds the ids of the public items, here only 1. services lists each service
        // once, with the ids of its goods comma-joined in cart order.
        assertEquals("1", sent.get("publics").getAsString());
        assertEquals("[{\"car_service_id\":\"101\",\"goods\":\"1001,1002\"},{\"car_service_id\":\"103\",\"goods\":\"1005\"}]",
                sent.get("services").toString());
        // public 30 + goods 120 and 35 with their service's price 40 once + goods 180 with its service's 100
        assertEquals(505.0, sent.get("total_price").getAsDouble(), 0);
    }

    @Test
    public void confirmReportsTheFirstMissingPiece() {
        ConfirmDataActivity confirm = toConfirmData();
        // The mobile field is prefilled from the profile stored by loggedInAs.
        assertEquals("0500000003", text(confirm, R.id.et_mobile));
        // Both fields are cleared, and each confirm press flags only the first empty field, so
        // mobile is reported before address.
        type(confirm, R.id.et_mobile, "");
        type(confirm, R.id.et_address, "");
        click(confirm, R.id.btn_confirm);
        assertEquals(string(R.string.empty_field), String.valueOf(((TextView) confirm.findViewById(R.id.et_mobile)).getError()));
        type(confirm, R.id.et_mobile, "0500000003");
        click(confirm, R.id.btn_confirm);
        assertEquals(string(R.string.empty_field), String.valueOf(((TextView) confirm.findViewById(R.id.et_address)).getError()));
        type(confirm, R.id.et_address, "Olaya");
        click(confirm, R.id.btn_confirm);
        assertEquals(string(R.string.choose_time), alert());
        String date = pickSlot(confirm, 3);
        // The time button then shows the chosen date followed by "..9".
        assertEquals(date + "..9", text(confirm, R.id.btn_time));
        click(confirm, R.id.btn_confirm);
        // Once the slot is set, the location is the next missing piece, and after it the policy
        // box. No activity is started while any piece is missing.
        assertEquals(string(R.string.enable_gps), alert());
        pickPlace(confirm);
        assertEquals("Olaya St, Riyadh", text(confirm, R.id.btn_gps));
        click(confirm, R.id.btn_confirm);
        assertEquals(string(R.string.should_agree_policy), alert());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        prefs().storeMe("");   // with no stored profile the order still goes on
        click(confirm, R.id.check_policy);
        click(confirm, R.id.btn_confirm);
        assertEquals(PaymentActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    private ConfirmDataActivity toConfirmData() {
        // Seeds items by id, price, car-service id and service price. Car-service id 0 marks the
        // public item, and titles play no part in these checks.
        inBasket(1, 30, 0, 0);
        inBasket(1001, 120, 101, 40);
        inBasket(1002, 35, 101, 40);
        inBasket(1005, 180, 103, 100);
        BasketActivity basket = launch(BasketActivity.class);
        // The basket's confirm opens ConfirmDataActivity, and follow launches it with the intent
        // the basket built.
        click(basket, R.id.btn_confirm);
        return follow(basket, ConfirmDataActivity.class);
    }

    private void inBasket(int id, double price, int carServiceId, double servicePrice) {
        Public item = new Public();
        item.setId(id);
        item.setPrice(price);
        item.setCarSercvieId(carServiceId);
        item.setServicePrice(servicePrice);
        item.setPublicService(carServiceId == 0);
        prefs().StoreCart(item);
    }

    /** Picks a day some days ahead in the date dialog and the first free slot the server offers; answers the day as sent. */
    private String pickSlot(ConfirmDataActivity confirm, int days) {
        // The time button opens a DatePickerDialog, which is set to today plus the given number of
        // days and accepted.
        click(confirm, R.id.btn_time);
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        dates.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After the date is accepted and settled, the latest dialog holds the slot list, whose
        // first entry must be "9 - 10".
        ListView slots = ShadowDialog.getLatestDialog().findViewById(R.id.lv_times);
        assertEquals("9 - 10", slots.getAdapter().getItem(0));
        slots.performItemClick(null, 0, 0);
        settle();
        // Calendar months count from 0, so one is added to match the date the activity sends.
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    private void pickPlace(ConfirmDataActivity confirm) {
        // Both location permissions are granted first, and the gps button must then start the
        // place picker.
        shadowOf(confirm.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(confirm, R.id.btn_gps);
        Intent picker = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The picker result carries latitude 24.69, longitude 46.68, a name and an address. The
        // address becomes the text of the gps button.
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, PlacePicker.resultIntent(24.69, 46.68, "Home", "Olaya St, Riyadh"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
