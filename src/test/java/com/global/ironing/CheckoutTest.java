/*
 * Drives checkout end to end through the running main screen against the backend: PlaceOrder's
 * address, slot and price panel, the offers sheet, then Payment by cash or card, checking results
 * on screen and in the server's order and saved-card lists. Each test first calls userWithAddress,
 * which sets the shared fields main and userId that toPayment, pay, placed and the other helpers
 * rely on. Slots are picked in the order pickup date, pickup time, delivery date, delivery time,
 * because the warnings ask for them in that order. The card test switches Billing's static paying
 * flag on and restores it in finally so later tests again see declined charges.
 */
package com.global.ironing;

import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.global.ironing.util.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 13: checkout in PlaceOrder, offers, and paying in Payment. */
public class CheckoutTest extends AppTestCase {

    /**
     * The main screen under test; backToHome replaces it with the newly started instance, so
     * helpers must read this field rather than keep an older reference.
     */
    private MainActivity main;
    /**
     * Read from the session after sign-in and sent with the order and saved-card queries, so they
     * return only this user's data.
     */
    private String userId;

    /** A signed-in user whose pickup address was saved from another device. */
    private void userWithAddress() throws Exception {
        signedInUser();
        userId = session(Constants.USER_ID);
        // Saved on the server before the main screen is launched, so the address reaches checkout
        // from the server rather than from anything typed on this device.
        saveAddress("pickup", "Home", "Sam Taylor", "10 Park Row", "LS1 4AP");
        // A static flag that outlives a single test, so it is cleared before the main screen
        // starts.
        Constants.isFromProfileEdit = false;
        main = launchMain();
    }

    /** Runs the main looper past the next frame, so lists lay out their latest data. */
    private static void frame() {
        // RecyclerView creates its row views only during layout, so reading child counts without
        // this idle can return rows from older data, or none at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The message of the warning the click brought up, which is then closed. */
    private static String closedWarning() throws Exception {
        // Lets any request the click started finish before the dialog is looked up.
        answered();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is already closed, so a dialog left from an earlier step
        // cannot pass for this click's warning.
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        return warning();
    }

    /** Taps the date or time at this position in a slot row, and waits for any request it makes. */
    private void pick(View parent, int rowId, int position) throws Exception {
        ((ViewGroup) ((ViewGroup) parent.findViewById(rowId)).getChildAt(position)).getChildAt(0).performClick();
        // Picking a date can trigger a request, for example to load that day's time slots, so the
        // next pick waits for it before touching the following row.
        answered();
    }

    /**
     * Position 1 picks the second pickup date listed and position 0 the first entry in every other
     * row; picking in this order matters because a new pickup or delivery date clears the time
     * chosen after it.
     */
    private void chooseSlots(View checkout) throws Exception {
        pick(checkout, R.id.ll_pickup_date, 1);
        pick(checkout, R.id.ll_pickup_time_slot, 0);
        pick(checkout, R.id.ll_delivery_date, 0);
        pick(checkout, R.id.ll_delivery_time_slot, 0);
    }

    private View toPayment() throws Exception {
        View checkout = toPlaceOrder(main);
        // Ticking "same delivery address" removes the delivery-address check, so continue goes on
        // to Payment without a second address being chosen.
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        chooseSlots(checkout);
        main.btnContinue.performClick();
        View payment = screen(main, Payment.class);
        // Waits for the requests Payment makes on opening before its views are used.
        answered();
        return payment;
    }

    /**
     * Continue must be refused here: the exact warning text is compared and the dialog is closed,
     * so the next step starts with no dialog showing.
     */
    private void pay(String warning) throws Exception {
        main.btnContinue.performClick();
        assertEquals(warning, closedWarning());
    }

    private JsonArray orders() throws Exception {
        // The order list sits under data.orders_list in the fetch_my_orders answer.
        return post("fetch_my_orders", "user_id", userId).getAsJsonObject("data").getAsJsonArray("orders_list");
    }

    /** Pays and checks the thank-you screen names the order the server now holds. */
    private void placed(int orders) throws Exception {
        main.btnContinue.performClick();
        View thanks = screen(main, ThanksForOrder.class);
        // The argument is the total number of orders the server holds for this user after this
        // payment, so the second paid order expects 2.
        assertEquals(orders, orders().size());
        // Compares with the first entry of the list, so the check relies on the server listing the
        // newest order first.
        assertEquals("Your order number is " + orders().get(0).getAsJsonObject().get("order_id").getAsString(), text(thanks, R.id.ctv_order_no));
    }

    /** ThanksForOrder's back-to-home restarts the main screen. */
    private void backToHome() throws Exception {
        screen(main, ThanksForOrder.class).findViewById(R.id.cfv_back_to_home).performClick();
        // One second of idle time lets the restart run before the newly started main screen is
        // picked up and stored in the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = next(main, MainActivity.class);
    }

    /** The first saved card row, once the list has laid out its latest data. */
    private View savedCard(View payment) throws Exception {
        RecyclerView cards = payment.findViewById(R.id.rcv_saved_cards);
        frame();
        // The rows can be rebuilt after each click, so callers fetch the card row again after
        // every change instead of keeping an older view.
        waitFor(() -> cards.getChildCount() > 0);
        return cards.getChildAt(0);
    }

    @Test
    public void checkoutShowsTheAddressAsksForEachSlotAndSplitsThePrice() throws Exception {
        userWithAddress();
        View checkout = toPlaceOrder(main);
        assertEquals("Sam Taylor", text(checkout, R.id.ctv_user_name));
        // The address is shown as comma-ended lines, with the town placed between the street and
        // the postcode.
        assertEquals("10 Park Row,\n Leeds,\n LS1 4AP,", text(checkout, R.id.ctv_full_address));
        // Worked prices: items come to 17.00, and 20% VAT on that is 3.40, so the total is 17.00 +
        // 3.40 = 20.40; the bar on the main screen shows the same total.
        assertEquals("£ 17.00", text(checkout, R.id.cftv_item_total));
        assertEquals(" (20%)", text(checkout, R.id.cftv_vat_percentage));
        assertEquals("£ 3.40", text(checkout, R.id.cftv_vat_cost));
        assertEquals("£ 20.40", text(checkout, R.id.cftv_total_pay));
        assertEquals("£ 20.40", main.totalPrice.getText().toString());
        PlaceOrder placeOrder = (PlaceOrder) main.getSupportFragmentManager().findFragmentById(main.containerId());
        // The two cart lines priced 5.0 and 12.0 add up to the 17.00 item total.
        assertEquals("5.0", placeOrder.daoCartOrderList.get(1).getWearsData().getCatOptTotPrice());
        assertEquals("12.0", placeOrder.daoCartOrderList.get(2).getWearsData().getCatOptTotPrice());

        // With nothing chosen, the delivery address is the first thing continue asks for.
        pay("Please select delivery address");
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        // With the same address ticked, the next thing missing is the pickup date.
        pay("Please select pickup date");
        // Unticking brings back the separate delivery-address card and its warning.
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.cv_delivery_address).getVisibility());
        pay("Please select delivery address");
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        pick(checkout, R.id.ll_pickup_date, 1);
        pay("Please select pickup time slot");
        pick(checkout, R.id.ll_pickup_time_slot, 0);
        // The delivery time panel is shown only once a pickup time slot has been chosen.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.cv_delivery_time).getVisibility());
        pay("Please select delivery date");
        pick(checkout, R.id.ll_delivery_date, 0);
        pay("Please select delivery time slot");
        pick(checkout, R.id.ll_delivery_time_slot, 0);
        // With all four slots set, continue gets past every check and Payment opens.
        main.btnContinue.performClick();
        screen(main, Payment.class);
    }

    @Test
    public void aNewPickupOrDeliveryDateAsksAgainForTheLaterChoices() throws Exception {
        userWithAddress();
        View checkout = toPlaceOrder(main);
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        chooseSlots(checkout);
        // Picking another delivery date drops the delivery time already chosen.
        pick(checkout, R.id.ll_delivery_date, 1);
        pay("Please select delivery time slot");
        pick(checkout, R.id.ll_delivery_time_slot, 0);
        // Picking another pickup date drops the pickup time, and that warning comes first because
        // pickup precedes delivery in the checks.
        pick(checkout, R.id.ll_pickup_date, 2);
        pay("Please select pickup time slot");
    }

    @Test
    public void offersLookedAtButNotChosenAreNotApplied() throws Exception {
        userWithAddress();
        View checkout = toPlaceOrder(main);
        // Opens the offers sheet and closes it without applying anything.
        checkout.findViewById(R.id.cftv_view_all_offers).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rcv_custom_offers) != null);
        ShadowDialog.getLatestDialog().dismiss();
        // Opening ManageAddress and pausing and resuming the main screen makes checkout load
        // again; afterwards no coupon may be shown or counted.
        checkout.findViewById(R.id.btn_change_edit_addr).performClick();
        next(main, ManageAddress.class).finish();
        Instrumentation host = ActivityThread.currentActivityThread().getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnResume(main);
        answered();
        checkout.findViewById(R.id.cb_same_delivery_address).performClick();
        chooseSlots(checkout);
        assertEquals(View.GONE, checkout.findViewById(R.id.cftv_coupon_applied).getVisibility());
        assertEquals("", text(checkout, R.id.tv_coupon_code));
        // The total stays 17.00 plus 20% VAT, that is 20.40, with no discount.
        assertEquals("£ 20.40", text(checkout, R.id.cftv_total_pay));
    }

    @Test
    public void anOfferLowersTheTotalUntilItIsRemoved() throws Exception {
        userWithAddress();
        View checkout = toPlaceOrder(main);
        checkout.findViewById(R.id.cftv_view_all_offers).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rcv_custom_offers) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView offers = sheet.findViewById(R.id.rcv_custom_offers);
        frame();
        // The sheet lists two offers, and the first one is the 10% welcome offer.
        assertEquals(2, offers.getChildCount());
        View welcome = offers.getChildAt(0);
        assertEquals("Welcome offer", text(welcome, R.id.offer_name));
        assertEquals("10%", text(welcome, R.id.offer_percentage));
        // Applying in the sheet closes it and only fills in the code; the price changes only after
        // bt_apply is pressed.
        welcome.findViewById(R.id.offer_apply).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("WELCOME10", text(checkout, R.id.tv_coupon_code));

        checkout.findViewById(R.id.bt_apply).performClick();
        // Worked: 10% of 17.00 is 1.70, leaving 15.30; 20% VAT on 15.30 is 3.06, so the total is
        // 15.30 + 3.06 = 18.36.
        waitFor(() -> text(checkout, R.id.cftv_total_pay).equals("£ 18.36"));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.cftv_coupon_applied).getVisibility());
        assertEquals("-£ 1.70", text(checkout, R.id.cftv_item_discount));
        assertEquals("£ 15.30", text(checkout, R.id.cftv_item_with_dis));

        // Removing the coupon restores the 20.40 total; the discount line stays visible with a
        // zero amount while the coupon-applied label hides.
        checkout.findViewById(R.id.iv_close).performClick();
        waitFor(() -> text(checkout, R.id.cftv_total_pay).equals("£ 20.40"));
        assertEquals("-£ 0.00", text(checkout, R.id.cftv_item_discount));
        assertEquals(View.GONE, checkout.findViewById(R.id.cftv_coupon_applied).getVisibility());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrder() throws Exception {
        userWithAddress();
        View payment = toPayment();
        // Continue on Payment is refused until a payment method is chosen.
        pay("Please select a payment method");
        payment.findViewById(R.id.rb_cash_on_delivery).performClick();
        placed(1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("20.40", order.get("total_amout").getAsString());
        // The first time slot in the row, picked by chooseSlots, is the one stored with the order.
        assertEquals("08:00 - 10:00", order.get("pickup_time_slot").getAsString());
        assertEquals("pending", order.getAsJsonObject("order_status").get("current_status").getAsString());

        screen(main, ThanksForOrder.class).findViewById(R.id.btn_track_my_order).performClick();
        // The activity is recreated while the tracking screen's start is still queued, and the
        // test passes if idling afterwards throws nothing.
        main.recreate(); // the device is turned before the tracking screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cardsArePaidOnlyWhenBillingPaysAndSavedCardsNeedTheirCvc() throws Exception {
        userWithAddress();
        // Billing's flag is static, so the finally block resets it even if an assertion fails part
        // way.
        try {
            View payment = toPayment();
            payment.findViewById(R.id.rb_debit_credit_cards).performClick();
            ((EditText) payment.findViewById(R.id.cet_enter_card_number)).setText("4242 4242 4242 4242");
            ((EditText) payment.findViewById(R.id.cet_expiry_date)).setText("12/30");
            ((EditText) payment.findViewById(R.id.cet_cvv)).setText("123");
            // Billing starts out unpaid, so the card charge is declined and no order is created.
            pay("Your card payment was declined. Please choose another payment method.");
            assertEquals(0, orders().size());
            Billing.setPaying(true);
            // With paying on, the same card details go through and the first order is placed.
            placed(1);

            backToHome();
            View payment2 = toPayment();
            // A card paid with successfully is kept, so the next Payment screen lists it showing
            // only its last four digits.
            View card = savedCard(payment2);
            assertEquals("XXXXXXXXXXXX4242", text(card, R.id.ctv_account_number));
            assertEquals("Visa", text(card, R.id.ctv_card_brand_name));
            ((EditText) card.findViewById(R.id.cet_ccv)).setText("999");
            card.findViewById(R.id.cbt_verify).performClick();
            // A wrong CVC is refused with a warning before the card can be used.
            assertEquals("The CVC is incorrect", closedWarning());
            ((EditText) card.findViewById(R.id.cet_ccv)).setText("123");
            card.findViewById(R.id.cbt_verify).performClick();
            waitFor(() -> "CVV verified successfully".equals(ShadowToast.getTextOfLatestToast()));
            // After choosing cash on delivery, the saved card row shows its delete button.
            payment2.findViewById(R.id.rb_cash_on_delivery).performClick();
            card = savedCard(payment2);
            assertEquals(View.VISIBLE, card.findViewById(R.id.iv_delete_card).getVisibility());
            // Tapping the card row selects it and unchecks cash on delivery, so only one payment
            // method is chosen at a time.
            card.performClick();
            card = savedCard(payment2);
            assertTrue(((RadioButton) card.findViewById(R.id.rb_selected_card)).isChecked());
            assertFalse(((RadioButton) payment2.findViewById(R.id.rb_cash_on_delivery)).isChecked());
            // The order is paid with the saved card, so the server now holds two orders.
            placed(2);

            backToHome();
            View payment3 = toPayment();
            payment3.findViewById(R.id.rb_cash_on_delivery).performClick();
            savedCard(payment3).findViewById(R.id.iv_delete_card).performClick();
            waitFor(() -> "Card deleted".equals(ShadowToast.getTextOfLatestToast()));
            // After deletion the server's saved-card list for the user is empty.
            assertEquals(0, post("list_saved_cards", "user_id", userId).getAsJsonArray("data").size());
        } finally {
            // Leaves Billing unpaid for any test that runs next.
            Billing.setPaying(false);
        }
    }
}
