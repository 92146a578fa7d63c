package com.global.ironing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: a placed order in My Orders, its summary, its status timeline and tracking. */
public class OrderHistoryTest extends AppTestCase {

    @Test
    public void placedOrderShowsInMyOrdersWithSummaryAndStatus() throws Exception {
        signedInUser();
        String id = placeOrder();
        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        final RecyclerView[] orders = new RecyclerView[1];
        waitFor(() -> (orders[0] = main.findViewById(R.id.rcv_my_orders)) != null && orders[0].getChildCount() == 1);
        View row = orders[0].getChildAt(0);
        assertEquals("Order ID - " + id, text(row, R.id.tv_order_id));
        assertEquals("Pending", text(row, R.id.ctv_order_status));
        assertEquals("Price - £ 19.20", text(row, R.id.cftv_price));

        row.performClick();
        ViewOrders summary = next(main, ViewOrders.class);
        assertEquals(id, text(summary, R.id.tv_order_id));
        assertEquals(" 6", text(summary, R.id.ctv_total_count));
        assertEquals("£ 16.00", text(summary, R.id.ctv_price));
        assertEquals("£ 3.20", text(summary, R.id.cftv_vat_price));
        assertEquals("£ 19.20", text(summary, R.id.tv_order_total_amount));
        RecyclerView items = summary.findViewById(R.id.rcv_orders);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Shirt", text(items.getChildAt(1), R.id.tv_category_name));
        assertEquals("Qty 4", text(items.getChildAt(1), R.id.tv_qty));

        summary.findViewById(R.id.btn_status_my_order).performClick();
        StatusMyOrder status = next(summary, StatusMyOrder.class);
        RecyclerView timeline = status.findViewById(R.id.rcv_orders_status);
        waitFor(() -> timeline.getChildCount() > 1);
        assertEquals(7, timeline.getAdapter().getItemCount());
        assertEquals("Order ID - " + id, text(status, R.id.ctv_order_id));
        assertEquals("Pending", text(timeline.getChildAt(0), R.id.ctv_order_status));
        assertEquals(View.VISIBLE, timeline.getChildAt(0).findViewById(R.id.ctv_order_date).getVisibility());
        assertEquals("Approved", text(timeline.getChildAt(1), R.id.ctv_order_status));
        assertEquals(View.INVISIBLE, timeline.getChildAt(1).findViewById(R.id.ctv_order_date).getVisibility());

        row.findViewById(R.id.tv_order_track_status).performClick();
        next(main, TrackOrders.class);
    }

    @Test
    public void anotherUsersOrderStatusIsRefused() throws Exception {
        signedInUser();
        String id = placeOrder();
        signedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusMyOrder.class).putExtra("order_id", id);
        Robolectric.buildActivity(StatusMyOrder.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Order not found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Places a cash-on-delivery order for the signed-in user as another device would: saves both
     * addresses, picks the first free pickup and delivery slots and submits 4 shirts and 2 trousers.
     */
    private static String placeOrder() throws IOException {
        String user = SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), Constants.USER_ID);
        String pickup = saveAddress(user, "pickup"), billing = saveAddress(user, "billing");
        for (JsonElement date : post("get_pickup_dates", "shop_id", "1").getAsJsonObject("data").getAsJsonArray("pickup_dates")) {
            String day = date.getAsJsonObject().get("date").getAsString();
            JsonObject slots = post("get_pickup_timeslots_delivery_dates", "pickup_date", day, "total_processing_hours", "24").getAsJsonObject("data");
            if (slots.getAsJsonArray("pickup_timeslots").size() == 0) continue;
            String slot = first(slots, "pickup_timeslots", "id"), deliveryDay = first(slots, "delivery_dates", "date");
            String deliverySlot = first(post("get_delivery_timeslots", "pickup_date", day, "pickup_timeslot_id", slot,
                    "delivery_date", deliveryDay).getAsJsonObject("data"), "delivery_timeslots", "id");
            String order = String.format("{'api_key':'%s','user_id':'%s','shop_id':'1','pickup_address':'%s','billing_address':'%s',"
                    + "'pickup_date':'%s','pickup_time_slot_id':'%s','delivery_date':'%s','delivery_time_slot_id':'%s',"
                    + "'card_details':{'card_status':'0'},'order_items':[{'main_category_id':'1','sub_categories':["
                    + "{'sub_category_id':'11','option_selected':'111','quantity':'4'},"
                    + "{'sub_category_id':'12','option_selected':'121','quantity':'2'}]}]}",
                    Constants.API_KEY_VALUE, user, pickup, billing, day, slot, deliveryDay, deliverySlot).replace('\'', '"');
            return postJson("submit_orders", order).getAsJsonObject("data").get("order_id").getAsString();
        }
        throw new AssertionError("no pickup slot left this week");
    }

    private static String saveAddress(String user, String type) throws IOException {
        return post("user_addresses", "action", "save_address", "user_id", user, "address_type", type, "address_details",
                "{\"label\":\"Home\",\"contact_name\":\"Sam\",\"mobile_number\":\"07123456789\",\"line_1\":\"10 Park Row\",\"pincode\":\"LS1 4AP\"}")
                .getAsJsonObject("data").get("address_id").getAsString();
    }

    private static String first(JsonObject data, String list, String field) {
        return data.getAsJsonArray(list).get(0).getAsJsonObject().get(field).getAsString();
    }

    private static JsonObject postJson(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
