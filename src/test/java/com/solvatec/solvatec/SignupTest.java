/*
 * Runs client and company sign-up from the login screen to the activation screen, answering the
 * camera and place picker with set results through photo() and place(). The client path ends with
 * an activated session and one car on the backend; the company path shows that login is refused
 * until the account is activated. The validation tests fill the form step by step so each check
 * fires in turn, call the presenters' Valid directly for the address check, and end on the
 * server's refusal of a taken email or phone. The last test feeds failing backend answers and
 * empty permission results.
 */
package com.solvatec.solvatec;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Spinner;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.solvatec.solvatec.model.mycars.MyCar;
import com.solvatec.solvatec.network.BackEndApi;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.presenter.ClientPresenter;
import com.solvatec.solvatec.presenter.CompanySignUpCarsPresenter;
import com.solvatec.solvatec.util.Constants;
import com.solvatec.solvatec.view.activity.ClientSignupActivity;
import com.solvatec.solvatec.view.activity.CompanySignupActivity;
import com.solvatec.solvatec.view.activity.CodeActivationActivity;
import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Client and company sign-up, their validation order and the server's 422 answers. */
public class SignupTest extends AppTestCase {

    @Test
    public void clientSignsUpActivatesAndGoesHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_clientSignup);
        ClientSignupActivity signup = follow(login, ClientSignupActivity.class);
        // Spinners are chosen in dependency order, since each choice loads the next spinner's
        // list; pick settles after each so that list is there for the next choice.
        pick(signup, R.id.sp_region, 1);      // Makkah Region -> its cities load
        pick(signup, R.id.sp_city, 0);        // Jeddah
        pick(signup, R.id.sp_carModel, 0);    // Toyota Camry -> its years load
        pick(signup, R.id.sp_caryear, 1);     // 2017 -> its engines load
        pick(signup, R.id.sp_carEngine, 1);   // 3.5
        fillClient(signup, "omar@solvatec.test", "0511111111");
        photo(signup);
        place(signup, "Tahlia Street, Jeddah");
        click(signup, R.id.btn_signup);

        CodeActivationActivity activation = follow(signup, CodeActivationActivity.class);
        type(activation, R.id.et_mobile, "0511111111");
        // The resend press asks for a code for the typed mobile; the code read next is the one the
        // server issued.
        click(activation, R.id.btn_resend);
        assertEquals(string(R.string.code_sent), alert());
        type(activation, R.id.et_code, server.codeFor("0511111111"));
        click(activation, R.id.btn_send);
        assertEquals(HomeActivity.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
        // Activation logs the new client in: the token issued for the new email is stored and the
        // saved profile carries the picked address.
        assertEquals(server.tokenFor("omar@solvatec.test"), prefs().getAuthToken());
        assertTrue(prefs().getLoginStatus());
        assertTrue(prefs().getMe().contains("Tahlia Street, Jeddah"));
        // The car chosen on the spinners reaches the backend as one car: model id 11, year 2017,
        // engine 3.5.
        List<MyCar> cars = WebServiceClient.getClient().create(BackEndApi.class).MYCARS_CALL("en", prefs().getAuthToken()).execute().body();
        assertEquals(1, cars.size());
        assertEquals(11, cars.get(0).getModelId());
        assertEquals(2017, cars.get(0).getYear());
        assertEquals("3.5", cars.get(0).getEngine());
    }

    @Test
    public void clientFormIsCheckedInOrderThenServerRefusalShown() {
        ClientSignupActivity signup = launch(ClientSignupActivity.class);
        click(signup, R.id.btn_signup);
        // With nothing filled the form fails first with a general alert rather than a field error.
        assertEquals(string(R.string.fill_empty), alert());
        fillClient(signup, "omar@solvatec", "0511111111");
        click(signup, R.id.btn_signup);
        assertEquals(string(R.string.invalid_email), error(signup, R.id.et_email));
        type(signup, R.id.et_email, "omar@solvatec.test");
        type(signup, R.id.et_confirmPassword, "omar321");
        click(signup, R.id.btn_signup);
        // The email passes now, so the next check reached is password confirmation.
        assertEquals(string(R.string.pass_not_match), error(signup, R.id.et_confirmPassword));
        type(signup, R.id.et_confirmPassword, "omar123");
        click(signup, R.id.btn_signup);
        // With the text fields valid and no car chosen, the car check is what fails.
        assertEquals(string(R.string.complete_car_info), alert());
        // No city chosen is reported before missing car data.
        assertFalse(new ClientPresenter(signup, signup, signup, signup)
                .Valid("Omar", "omar123", "omar123", "0511111111", "omar@solvatec.test", 0, "", 0, 0, "", ""));
        // Valid answers false and reports the address through the same alert the form uses.
        assertEquals(string(R.string.choose_address), alert());
        photo(signup);
        type(signup, R.id.et_email, "client@solvatec.test");
        click(signup, R.id.btn_signup);
        // With a photo attached and a taken email, the server's refusal text appears as the alert.
        assertEquals("The email has already been taken.", alert());
        assertNull(shadowOf(signup).getNextStartedActivity());
        // No activation code exists for the mobile, so a refused sign-up never reaches activation.
        assertNull(server.codeFor("0511111111"));
    }

    @Test
    public void companySignsUpAndMustActivateBeforeLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_companySignup);
        CompanySignupActivity signup = follow(login, CompanySignupActivity.class);
        pick(signup, R.id.sp_region, 2);      // Eastern Region
        pick(signup, R.id.sp_city, 1);        // Khobar
        fillCompany(signup, "0522222222");
        place(signup, "Corniche, Khobar");
        photo(signup);
        click(signup, R.id.btn_signup);
        follow(signup, CodeActivationActivity.class);
        // The company gets an activation code and its logo is stored on the server, yet it stops
        // at the activation screen here.
        assertNotNull(server.codeFor("0522222222"));
        assertFalse(server.imageOf("fix@solvatec.test").isEmpty());

        login = launch(LoginActivity.class);
        type(login, R.id.et_email, "fix@solvatec.test");
        type(login, R.id.et_password, "fix123");
        click(login, R.id.btn_login);
        // A company that skipped activation is refused at login and sent to the activation screen.
        assertEquals(string(R.string.inactive_user), alert());
        follow(login, CodeActivationActivity.class);
    }

    @Test
    public void companyFormIsCheckedInOrderThenServerRefusalShown() {
        CompanySignupActivity signup = launch(CompanySignupActivity.class);
        click(signup, R.id.btn_signup);
        assertEquals(string(R.string.fill_empty), alert());
        fillCompany(signup, "0500000001");
        type(signup, R.id.et_email, "fix@");
        click(signup, R.id.btn_signup);
        assertEquals(string(R.string.invalid_email), error(signup, R.id.et_email));
        type(signup, R.id.et_email, "fix@solvatec.test");
        type(signup, R.id.et_confirmPass, "fix321");
        click(signup, R.id.btn_signup);
        assertEquals(string(R.string.pass_not_match), error(signup, R.id.et_confirmPass));
        // Called with 0 as its last argument, Valid answers false with the address alert.
        assertFalse(new CompanySignUpCarsPresenter(signup, signup)
                .Valid("Fix", "fix123", "fix123", "2050", "fix@solvatec.test", "Ali", "0533333333", "0522222222", 0));
        assertEquals(string(R.string.choose_address), alert());
        type(signup, R.id.et_confirmPass, "fix123");
        click(signup, R.id.btn_signup);   // the mobile belongs to the seeded company
        assertEquals("The phone has already been taken.", alert());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void refusedListsAndCancelledPermissionsLeaveTheFormsUsable() {
        backendAnswersErrors();
        ClientSignupActivity client = launch(ClientSignupActivity.class);
        assertEquals(string(R.string.error), alert());
        click(client, R.id.btn_signup);   // no engines were loaded
        assertEquals(string(R.string.fill_empty), alert());
        // Empty permission and result arrays are what a cancelled request delivers; the handlers
        // must accept them without starting anything.
        client.onRequestPermissionsResult(Constants.TAKE_PHOTO, new String[0], new int[0]);
        CompanySignupActivity company = launch(CompanySignupActivity.class);
        company.onRequestPermissionsResult(Constants.GPS_SETTIG, new String[0], new int[0]);
        assertNull(shadowOf(client).getNextStartedActivity());
        assertNull(shadowOf(company).getNextStartedActivity());
    }

    private void fillCompany(Activity a, String mobile) {
        type(a, R.id.et_companyName, "Fix Garage");
        type(a, R.id.et_commercialRecord, "2050");
        type(a, R.id.et_companyMobile, mobile);
        type(a, R.id.et_email, "fix@solvatec.test");
        type(a, R.id.et_password, "fix123");
        type(a, R.id.et_confirmPass, "fix123");
        type(a, R.id.et_employer_name, "Ali");
        type(a, R.id.et_employer_mobile, "0533333333");
    }

    private void pick(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Settles after each choice so lists loaded by the selection are in place before the next
        // pick.
        settle();
    }

    private void fillClient(Activity a, String email, String mobile) {
        type(a, R.id.et_name, "Omar");
        type(a, R.id.et_email, email);
        type(a, R.id.et_mobile, mobile);
        type(a, R.id.et_password, "omar123");
        type(a, R.id.et_confirmPassword, "omar123");
    }

    /** Chooses the camera in the image dialog and answers with a thumbnail, as the camera app does. */
    private void photo(Activity a) {
        // Camera and storage are granted before the click, so the button leads to the chooser
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.btn_logo);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the camera entry, and the capture intent is then expected.
        shadowOf(chooser).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 8 × 8 bitmap under the data extra is enough to count as a taken photo.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Opens the place picker and answers with a place. */
    private void place(Activity a, String address) {
        // Location permissions are granted so the gps button leads to the place picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(a, R.id.btn_gps);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The result carries coordinates, a name and the address; the client test finds that
        // address in the saved profile.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PlacePicker.resultIntent(21.5, 39.2, "Home", address));
    }
}
