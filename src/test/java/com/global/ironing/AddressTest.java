/*
 * Robolectric tests that open the address screens from checkout and work their forms, postcode
 * lookup and card menus. Each result is then confirmed by listing the user's addresses straight
 * from the server. openCheckout sets main and checkout, and open, choose and row depend on both,
 * so it must run first in every test. chooseFromMenu taps an item in a card's popup menu, and
 * saveRefused returns the form's warning and closes its dialog. idle advances the main looper so
 * that posted UI work runs.
 */
package com.global.ironing;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.global.ironing.util.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the user's addresses, reached from checkout: add, edit, delete, select, and the form's checks. */
public class AddressTest extends AppTestCase {

    /**
     * The host activity, set by openCheckout. Each new address screen is started from it.
     */
    private MainActivity main;
    /**
     * The checkout view returned by toPlaceOrder. Its buttons open the address screens, and its
     * text views show the chosen addresses.
     */
    private View checkout;

    @Test
    public void addPickupAddressFromPostcodeLookup() throws Exception {
        signedInUser();
        openCheckout();
        AddNewAddress add = open(R.id.btn_change_edit_addr, AddNewAddress.class);
        Spinner locations = add.findViewById(R.id.spinner_preferred_location);
        waitFor(() -> locations.getCount() == 4);
        locations.setSelection(2);
        idle();
        assertEquals("12 Park Row", text(add, R.id.et_address_line1));
        assertEquals("Flat 2", text(add, R.id.et_address_line2));
        type(add, R.id.et_name, "Alex");
        // The number is typed with a space, and the saved address holds it without one.
        type(add, R.id.et_mobile_noumber, "07700 900123");
        add.findViewById(R.id.rb_others).performClick();
        add.findViewById(R.id.btn_add_new_address).performClick();
        waitFor(add::isFinishing);
        JsonObject saved = addresses("pickup_address").get(0).getAsJsonObject();
        assertEquals("Others", saved.get("label").getAsString());
        // The stored text address is expected to be the looked-up parts followed by the postcode,
        // joined with commas.
        assertEquals("12 Park Row, Flat 2, City Centre, Leeds, West Yorkshire, LS1 4AP", saved.get("text_address").getAsString());
        assertEquals("07700900123", saved.get("mobile_number").getAsString());
        // After saving, the add screen hands over to ManageAddress, where the new card shows the
        // chosen label.
        ManageAddress manage = next(add, ManageAddress.class);
        assertEquals("Others", text(row(manage, 0), R.id.ctv_address_type));
    }

    @Test
    public void editAddressFromItsCardMenu() throws Exception {
        signedInUser();
        // The address is created on the server beforehand and its id is kept. This shows that the
        // edit updates the same record instead of adding a new one.
        String id = saveAddress("pickup", "Home", "Sam", "10 Park Row", "LS1 4AP");
        openCheckout();
        ManageAddress manage = open(R.id.btn_change_edit_addr, ManageAddress.class);
        // Menu item 0 opens the edit screen. Item 1 deletes, as deleteAddressAfterConfirming
        // shows.
        chooseFromMenu(row(manage, 0), 0);
        EditAddress edit = next(manage, EditAddress.class);
        assertEquals("10 Park Row", text(edit, R.id.et_address_line1));
        // Choosing Others changes the label away from Home.
        edit.findViewById(R.id.ll_others).performClick();
        type(edit, R.id.et_address_line1, "14 Park Row");
        edit.findViewById(R.id.btn_update_address).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Address updated", ShadowToast.getTextOfLatestToast());
        JsonObject saved = addresses("pickup_address").get(0).getAsJsonObject();
        assertEquals(id, saved.get("address_id").getAsString());
        assertEquals("Others", saved.get("label").getAsString());
        assertEquals("14 Park Row", saved.get("line_1").getAsString());
    }

    @Test
    public void editBillingAddressKeepsItsMobileAndTakesALookupWithoutCounty() throws Exception {
        signedInUser();
        saveAddress("billing", "Home", "Sam", "20 Piccadilly", "M1 1AE");
        openCheckout();
        // The delivery button opens the billing list, so the address edited here is a billing
        // address.
        ManageAddress manage = open(R.id.btn_delivery_change_edit_addr, ManageAddress.class);
        chooseFromMenu(row(manage, 0), 0);
        EditAddress edit = next(manage, EditAddress.class);
        // The mobile field is expected to come filled in, and the saved address keeps that number
        // after the lookup replaces the other fields.
        assertEquals("07123456789", text(edit, R.id.et_mobile_noumber));
        Spinner locations = edit.findViewById(R.id.spinner_preferred_location);
        waitFor(() -> locations.getCount() == 4);
        // Entry 3 is a lookup result with no county, so the county field must end up empty.
        locations.setSelection(3);
        idle();
        assertEquals("Manchester", text(edit, R.id.et_city));
        assertEquals("", text(edit, R.id.et_county));
        edit.findViewById(R.id.btn_update_address).performClick();
        waitFor(edit::isFinishing);
        JsonObject saved = addresses("billing_address").get(0).getAsJsonObject();
        assertEquals("24 Piccadilly", saved.get("line_1").getAsString());
        assertEquals("07123456789", saved.get("mobile_number").getAsString());
    }

    @Test
    public void deleteAddressAfterConfirming() throws Exception {
        signedInUser();
        // Only the first address's id is kept, because the second address, at row 1, is the one
        // deleted.
        String kept = saveAddress("pickup", "Home", "Sam", "10 Park Row", "LS1 4AP");
        saveAddress("pickup", "Work", "Kim", "3 Headingley Lane", "LS6 2AB");
        openCheckout();
        ManageAddress manage = open(R.id.btn_change_edit_addr, ManageAddress.class);
        chooseFromMenu(row(manage, 1), 1);
        // Deleting asks for confirmation first. The dialog must show the delete prompt before the
        // positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(manage.getString(R.string.txt_delete_address), warning());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Address deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The list shrinks to one card in place, and the server keeps only the first address.
        assertEquals(1, ((RecyclerView) manage.findViewById(R.id.rcv_list_user_address)).getAdapter().getItemCount());
        JsonArray left = addresses("pickup_address");
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getAsJsonObject().get("address_id").getAsString());
    }

    @Test
    public void choosePickupAndDeliveryAddressesForTheOrder() throws Exception {
        signedInUser();
        saveAddress("pickup", "Home", "Sam", "10 Park Row", "LS1 4AP");
        saveAddress("pickup", "Work", "Kim", "3 Headingley Lane", "LS6 2AB");
        saveAddress("billing", "Home", "Sam", "10 Park Row", "LS1 4AP");
        saveAddress("billing", "Others", "Lee", "5 Headingley Lane", "LS6 2AB");
        openCheckout();
        assertEquals("Sam", text(checkout, R.id.ctv_user_name));
        // Row 1 of each list is the second address saved of that type, so both displayed names
        // change to the second contact.
        choose(R.id.btn_change_edit_addr, 1);
        choose(R.id.btn_delivery_change_edit_addr, 1);
        assertEquals("Kim", text(checkout, R.id.ctv_user_name));
        assertEquals("Lee", text(checkout, R.id.ctv_delivery_user_name));
    }

    @Test
    public void addressFormRefusesEachMistake() throws Exception {
        signedInUser();
        openCheckout();
        AddNewAddress add = open(R.id.btn_delivery_change_edit_addr, AddNewAddress.class);
        add.findViewById(R.id.ll_home).performClick();
        type(add, R.id.et_postal_code, "");
        assertEquals("Please enter postcode", saveRefused(add));
        type(add, R.id.et_postal_code, "LS6 2AB");
        assertEquals("Please enter address line 1", saveRefused(add));
        type(add, R.id.et_address_line1, "3 Headingley Lane");
        type(add, R.id.et_mobile_noumber, "0770090012");
        assertEquals("Please enter a valid mobile number", saveRefused(add));
        type(add, R.id.et_mobile_noumber, "07700900123");
        add.findViewById(R.id.btn_add_new_address).performClick();
        waitFor(add::isFinishing);
        // Home was picked at the start. The address lands in the billing list because the delivery
        // button opened the form.
        assertEquals("Home", addresses("billing_address").get(0).getAsJsonObject().get("label").getAsString());
    }

    @Test
    public void lookupAddressWithoutCountyFillsTheForm() throws Exception {
        signedInUser();
        openCheckout();
        AddNewAddress add = open(R.id.btn_delivery_change_edit_addr, AddNewAddress.class);
        Spinner locations = add.findViewById(R.id.spinner_preferred_location);
        waitFor(() -> locations.getCount() == 4);
        // Typing a new postcode starts a new lookup. Waiting until row 1 shows the new street
        // proves the spinner holds the new results before entry 3 is picked.
        type(add, R.id.et_postal_code, "M1 1AE");
        waitFor(() -> locations.getItemAtPosition(1).toString().startsWith("20 Piccadilly"));
        locations.setSelection(3);
        idle();
        assertEquals("24 Piccadilly", text(add, R.id.et_address_line1));
        assertEquals("Manchester", text(add, R.id.et_city));
        assertEquals("", text(add, R.id.et_county));
    }

    /** Goes from home through the catalogue and cart to checkout, and waits for the user's addresses. */
    private void openCheckout() throws Exception {
        main = launchMain();
        // idle lets the checkout view finish loading after toPlaceOrder returns it.
        checkout = toPlaceOrder(main);
        idle();
    }

    private <T extends Activity> T open(int button, Class<T> screen) {
        checkout.findViewById(button).performClick();
        // Address screens are started from main, because checkout is only a view inside main.
        return next(main, screen);
    }

    /** Picks a row in ManageAddress, then comes back to checkout as the host resumes it. */
    private void choose(int button, int position) {
        ManageAddress manage = open(button, ManageAddress.class);
        row(manage, position).performClick();
        // Tapping a row finishes ManageAddress straight away, carrying the choice.
        assertTrue(manage.isFinishing());
        // Pausing and then resuming main through Instrumentation replays the return from
        // ManageAddress. idle then lets checkout refresh from the choice.
        Instrumentation host = ActivityThread.currentActivityThread().getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnResume(main);
        idle();
    }

    private static View row(ManageAddress manage, int position) {
        // findViewByPosition returns null for a row that has not been laid out, so callers only
        // ask for rows already on screen.
        return ((RecyclerView) manage.findViewById(R.id.rcv_list_user_address)).getLayoutManager().findViewByPosition(position);
    }

    /** Taps the card's menu and the item at that place in the popup. */
    private static void chooseFromMenu(View row, int item) {
        row.findViewById(R.id.iv_menus).performClick();
        // The popup's content view is the menu's ListView, taken from the popup window the
        // application showed most recently.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick needs the item's id as well as its position. The view argument is
        // passed as null.
        menu.performItemClick(null, item, menu.getItemIdAtPosition(item));
        idle();
    }

    private static String saveRefused(AddNewAddress add) {
        add.findViewById(R.id.btn_add_new_address).performClick();
        idle();
        String message = warning();
        // The warning is dismissed so the next attempt starts with no dialog open.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    private static void idle() {
        // This advances the main looper's clock by 100 ms, running every task due in that time and
        // not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static JsonArray addresses(String list) throws IOException {
        // Lists the signed-in user's addresses from the server, using the user id held in the
        // session. The list argument picks pickup_address or billing_address.
        return post("user_addresses", "action", "list_of_user_address", "user_id", session(Constants.USER_ID))
                .getAsJsonObject("data").getAsJsonObject("address_list").getAsJsonArray(list);
    }
}
