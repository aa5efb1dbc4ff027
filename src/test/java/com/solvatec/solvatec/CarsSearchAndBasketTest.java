/*
 * Runs the car, search and basket screens as a logged-in client against the test backend. A car
 * built through four dependent spinners must reach the general search, whose chosen car is passed
 * on as intent extras. The search tabs list public and private services and recover from an outage
 * when pulled, and their add buttons and the goods screen fill the cart kept in GlobalPreferences.
 * The basket and cart-rule tests seed that cart directly, then check how items are shown, grouped
 * by service, removed and handed to confirmation. The helpers at the end read spinners and view
 * trees as plain lists of strings.
 */
package com.solvatec.solvatec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvatec.backend.BackendServer;
import com.solvatec.solvatec.model.search.Public;
import com.solvatec.solvatec.network.WebServiceClient;
import com.solvatec.solvatec.util.GlobalPreferences;
import com.solvatec.solvatec.view.activity.AddCarActivity;
import com.solvatec.solvatec.view.activity.BasketActivity;
import com.solvatec.solvatec.view.activity.ConfirmDataActivity;
import com.solvatec.solvatec.view.activity.GeneralSearchActivity;
import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.SearchActivity;
import com.solvatec.solvatec.view.activity.ServiceGoodsActivity;
import com.solvatec.solvatec.view.fragment.PrivateServiceFragment;
import com.solvatec.solvatec.view.fragment.PublicServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a car, search for it, public services and goods into the basket, the basket; the cart rules. */
public class CarsSearchAndBasketTest extends AppTestCase {

    @Before
    public void loggedInAsClient() {
        loggedInAs("client@solvatec.test", "client");
    }

    @Test
    public void addedCarIsStoredAndOfferedForTheSearch() {
        AddCarActivity add = launch(AddCarActivity.class);
        // Each spinner's items depend on the one above. Picking Hyundai (position 1) fills the
        // models, picking Sonata fills the years, and picking 2019 fills the engines.
        assertEquals(Arrays.asList("Toyota", "Hyundai", "Nissan"), items(add, R.id.sp_carType));
        pick(add, R.id.sp_carType, 1);
        assertEquals(Arrays.asList("Elantra", "Sonata"), items(add, R.id.sp_carModel));
        pick(add, R.id.sp_carModel, 1);
        assertEquals(Arrays.asList("2018", "2019"), items(add, R.id.sp_carYear));
        pick(add, R.id.sp_carYear, 1);
        assertEquals(Arrays.asList("2.4", "2.0T"), items(add, R.id.sp_carEngine));
        pick(add, R.id.sp_carEngine, 1);
        // All four spinners are set but no logo has been taken yet, and confirm is still refused.
        click(add, R.id.btn_confirm);
        assertEquals(string(R.string.complete_car_info), alert());

        // Both permissions are granted before the logo button is pressed. Item 0 of its dialog
        // starts an activity for result, which the test answers with a 4x4 bitmap under the "data"
        // extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.btn_logo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // A model with no years yet shows the year and engine placeholders, which are no car.
        pick(add, R.id.sp_carType, 2);
        // Position 2 is Nissan; its second model has no years, so the year spinner holds only its
        // placeholder string.
        pick(add, R.id.sp_carModel, 1);
        assertEquals(Arrays.asList(string(R.string.car_year)), items(add, R.id.sp_carYear));
        click(add, R.id.btn_confirm);
        assertEquals(string(R.string.complete_car_info), alert());
        // Position 1 in each spinner gives Hyundai, Sonata, 2019 and 2.0T, a complete car. With
        // the logo already set, confirm succeeds and returns to HomeActivity.
        pick(add, R.id.sp_carType, 1);
        pick(add, R.id.sp_carModel, 1);
        pick(add, R.id.sp_carYear, 1);
        pick(add, R.id.sp_carEngine, 1);
        click(add, R.id.btn_confirm);
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // The new car is the second of my cars; picking it in one spinner moves the other three.
        GeneralSearchActivity search = launch(GeneralSearchActivity.class);
        // The model spinner lists the client's cars: Camry first and the new Sonata second.
        assertEquals(Arrays.asList("Camry", "Sonata"), items(search, R.id.sp_carModel));
        pick(search, R.id.sp_carModel, 1);
        assertEquals("Hyundai", ((Spinner) search.findViewById(R.id.sp_carType)).getSelectedItem());
        click(search, R.id.btn_confirm);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The model goes as an int id (22), while year and engine go as strings. getIntExtra would
        // return its default 0 if the extra had another type.
        assertEquals(22, next.getIntExtra("model", 0));
        assertEquals("2019", next.getStringExtra("year"));
        assertEquals("2.0T", next.getStringExtra("engine"));
    }

    @Test
    public void searchShowsBothTabsAndPullingReloads() throws Exception {
        GeneralSearchActivity general = launch(GeneralSearchActivity.class);
        // The backend is out when the search runs: nothing is shown until the user pulls again.
        server.stop();
        // Confirm still starts SearchActivity with the server down. follow launches it, and its
        // failed request shows the no-connection toast and leaves the public tab empty.
        click(general, R.id.btn_confirm);
        SearchActivity search = follow(general, SearchActivity.class);
        assertEquals(string(R.string.msg_no_connection), ShadowToast.getTextOfLatestToast());
        View publicTab = tab(search, PublicServiceFragment.class);
        assertEquals(0, texts(publicTab).size());

        // A restarted backend gets a new free port, so the API URL property is set again before
        // the pull sends the reload.
        server = BackendServer.start(0);
        System.setProperty(WebServiceClient.URL_PROPERTY, server.apiUrl());
        pull((SwipeRefreshLayout) publicTab);
        List<String> shown = texts(publicTab);
        assertEquals(12, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("Exterior wash", "Tyre pressure check", "Battery test", "Computer diagnosis")));
        // settle waits for the reload to finish, and by then the refresh indicator must be off.
        assertFalse(((SwipeRefreshLayout) publicTab).isRefreshing());
        assertEquals(Arrays.asList("Oil change", "Periodic maintenance", "Brakes"), texts(tab(search, PrivateServiceFragment.class)));
    }

    @Test
    public void publicServiceGoesIntoTheBasketAndOutAgain() {
        // mySearch supplies the brand, model, year and engine extras that the general search would
        // pass.
        SearchActivity search = launch(SearchActivity.class, mySearch());
        // row finds the public list's row by its title, and btn_add on that row adds the service
        // to the cart.
        TextView button = row(tab(search, PublicServiceFragment.class), "Battery test").findViewById(R.id.btn_add);
        button.performClick();
        settle();
        assertEquals(string(R.string.add_success), alert());
        List<Public> cart = prefs().getCart();
        assertEquals(Arrays.asList(3), ids(cart));
        // A public service enters the cart with car-service id 0, the same value the item helper
        // uses to mark public items.
        assertEquals(0, cart.get(0).getCarSercvieId());

        // The row and its button are looked up again after the add. The button now reads
        // remove-from-basket, and a second click empties the cart.
        button = row(tab(search, PublicServiceFragment.class), "Battery test").findViewById(R.id.btn_add);
        assertEquals(string(R.string.remove_from_basket), button.getText().toString());
        button.performClick();
        assertTrue(prefs().getCart().isEmpty());
    }

    @Test
    public void goodsOfAPrivateServiceGoIntoTheBasketUnderThatService() {
        SearchActivity search = launch(SearchActivity.class, mySearch());
        // The private tab is selected before its fragment's view is searched, and settle lets its
        // list load.
        search.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        settle();
        // Clicking a private service row opens the goods screen for that service.
        row(tab(search, PrivateServiceFragment.class), "Oil change").performClick();
        ServiceGoodsActivity goods = follow(search, ServiceGoodsActivity.class);
        View list = goods.findViewById(R.id.recycler);
        // Each goods row yields its title, its price with the SAR suffix, and the Add button text,
        // in that order.
        assertEquals(Arrays.asList("Engine oil 5W-30 (5 L)", "120.0 SAR", "Add", "Oil filter", "35.0 SAR", "Add"), texts(list));
        row(list, "Engine oil 5W-30 (5 L)").findViewById(R.id.btn_add).performClick();
        row(list, "Oil filter").findViewById(R.id.btn_add).performClick();

        List<Public> cart = prefs().getCart();
        // The goods keep their own ids but carry the parent service's id 101, its title and its
        // price 40. This is what the basket groups them by.
        assertEquals(Arrays.asList(1001, 1002), ids(cart));
        for (Public p : cart) {
            assertEquals(101, p.getCarSercvieId());
            assertEquals("Oil change", p.getServiceTitle());
            assertEquals(40.0, p.getServicePrice(), 0);
        }
    }

    @Test
    public void basketShowsServicesAndGroupsRemovesThemAndConfirms() {
        GlobalPreferences p = prefs();
        // The cart is seeded in mixed order: public items with car-service id 0, plus goods of
        // services 101 and 103.
        p.StoreCart(item(1, "Exterior wash", 30, 0, null, 0));
        p.StoreCart(item(1001, "Engine oil", 120, 101, "Oil change", 40));
        p.StoreCart(item(3, "Battery test", 20, 0, null, 0));
        p.StoreCart(item(1005, "Brake pads", 180, 103, "Brakes", 100));
        p.StoreCart(item(1002, "Oil filter", 35, 101, "Oil change", 40));

        BasketActivity basket = launch(BasketActivity.class);
        RecyclerView publics = basket.findViewById(R.id.recycler);
        RecyclerView groups = basket.findViewById(R.id.recycler_services);
        // Public items go to the first list in insertion order. Goods are grouped per service in
        // recycler_services, which gives two groups here (101 and 103).
        assertEquals(Arrays.asList("Exterior wash", "30.0 SAR", "Battery test", "20.0 SAR"), texts(publics));
        assertEquals(2, groups.getAdapter().getItemCount());
        // A group row shows the service title and price once, then each of its goods with its own
        // price.
        assertEquals(Arrays.asList("Oil change", "40.0 SAR", "Engine oil", "120.0 SAR", "Oil filter", "35.0 SAR"), texts(row(groups, "Oil change")));

        // Deleting a public row removes that one item. Deleting a group row removes every good of
        // service 101, which leaves ids 1 and 1005.
        row(publics, "Battery test").findViewById(R.id.ibtn_delete).performClick();
        row(groups, "Oil change").findViewById(R.id.ibtn_delete).performClick();
        settle();
        assertEquals(Arrays.asList("Exterior wash", "30.0 SAR"), texts(publics));
        assertEquals(Arrays.asList("Brakes", "100.0 SAR", "Brake pads", "180.0 SAR"), texts(groups));
        assertEquals(Arrays.asList(1, 1005), ids(p.getCart()));

        // Confirm passes the remaining cart to ConfirmDataActivity as a map keyed by car-service
        // id, with public items under key 0.
        click(basket, R.id.btn_confirm);
        Intent next = shadowOf(basket).getNextStartedActivity();
        assertEquals(ConfirmDataActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Map<Integer, List<Public>> goods = (Map<Integer, List<Public>>) next.getSerializableExtra("goods");
        assertEquals(2, goods.size());
        assertEquals(Arrays.asList(1), ids(goods.get(0)));
        assertEquals(Arrays.asList(1005), ids(goods.get(103)));
    }

    /** Adding twice keeps both; removing by id takes the first only; a group goes whole; clearing empties the basket. */
    @Test
    public void cartKeepsDuplicatesRemovesByIdOrGroupAndClears() {
        GlobalPreferences p = prefs();
        p.StoreCart(item(1001, "Engine oil", 120, 101, "Oil change", 40));
        p.StoreCart(item(2, "Tyre pressure check", 15, 0, null, 0));
        p.StoreCart(item(1001, "Engine oil", 120, 101, "Oil change", 40));
        p.StoreCart(item(1003, "Air filter", 45, 102, "Periodic maintenance", 150));
        p.StoreCart(item(1002, "Oil filter", 35, 101, "Oil change", 40));
        // There are two entries with id 1001 and only the earlier one goes. The unknown id 4242
        // changes nothing, so the order left is 2, 1001, 1003, 1002.
        p.removeItemByIdFromCart(1001);
        p.removeItemByIdFromCart(4242);
        assertEquals(Arrays.asList(2, 1001, 1003, 1002), ids(p.getCart()));
        // Removing service 101 drops both of its remaining goods, 1001 and 1002.
        p.removeItemFromCartByCarServiceId(101);
        assertEquals(Arrays.asList(2, 1003), ids(p.getCart()));
        p.clearCart();
        assertTrue(p.getCart().isEmpty());

        // With an empty cart, confirm starts no activity.
        BasketActivity basket = launch(BasketActivity.class);
        click(basket, R.id.btn_confirm);
        assertNull(shadowOf(basket).getNextStartedActivity());
    }

    /**
     * Used as the search that the public and private tabs are loaded for, without going through
     * GeneralSearchActivity.
     */
    private static Intent mySearch() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("brand", 1).putExtra("model", 11).putExtra("year", "2018").putExtra("engine", "2.5");
    }

    /**
     * Builds a cart item. carServiceId 0 marks it as public; any other value ties it to that
     * service's title and price.
     */
    private static Public item(int id, String title, double price, int carServiceId, String service, double servicePrice) {
        Public p = new Public();
        p.setId(id);
        p.setTitle(title);
        p.setPrice(price);
        p.setCarSercvieId(carServiceId);
        p.setPublicService(carServiceId == 0);
        p.setServiceTitle(service);
        p.setServicePrice(servicePrice);
        return p;
    }

    private static List<Integer> ids(List<Public> items) {
        List<Integer> out = new ArrayList<>();
        for (Public p : items)
            out.add(p.getId());
        return out;
    }

    /**
     * The test relies on setting the selection to fire the spinner's listener. settle then lets
     * the dependent spinner's request finish before its items are read.
     */
    private void pick(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        settle();
    }

    /**
     * Reads every entry as a string, placeholders included.
     */
    private static List<String> items(Activity activity, int spinner) {
        Spinner s = activity.findViewById(spinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++)
            out.add(String.valueOf(s.getItemAtPosition(i)));
        return out;
    }

    /** The view of a search tab (its pull-to-refresh layout). */
    private static View tab(AppCompatActivity activity, Class<? extends Fragment> cls) {
        // Searches the fragments held by the support fragment manager, and fails with the class
        // name if none is of that type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /** The row of the list (or of the list "recycler" inside) that shows the text. */
    private static View row(View list, String text) {
        // Accepts either a RecyclerView or a tab layout that wraps one with id recycler. Only rows
        // that currently exist as child views are searched.
        ViewGroup rows = list instanceof RecyclerView ? (ViewGroup) list : (ViewGroup) list.findViewById(R.id.recycler);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(text))
                return rows.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    /**
     * Collects text depth-first. A view that is not VISIBLE contributes nothing, nor do any of its
     * children, so hidden texts never appear in the lists compared above.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * A finger drags the list down and lets go. The pull ends when the indicator's view animation does,
     * which needs a drawn frame: Robolectric draws none, so the test ends it as a frame would.
     */
    private void pull(SwipeRefreshLayout swipe) throws Exception {
        // All events share one timestamp. The drag runs from y 10 to 1200 in 40-pixel steps, and
        // the assert below checks it was long enough to start refreshing.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1200; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(swipe.isRefreshing());
        // The test takes child 1 as the indicator. getMethod finds only public methods, and settle
        // afterwards lets the reload request finish.
        View indicator = swipe.getChildAt(1);
        Method end = indicator.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(indicator);
        settle();
    }
}
