package com.global.ironing;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub backend, started once in-process on a free port
 * (or the one api.base.url names).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final AtomicInteger users = new AtomicInteger();
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (System.getProperty("api.base.url") == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", "http://localhost:" + server.getPort() + "/");
        }
    }

    /** The host's part at start-up: the system creates the providers the manifest declares. */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.global.ironing.com.squareup.picasso");
    }

    /** Lets what the last click posted run, as ButterKnife's click listeners re-enable themselves so. */
    @After
    public void runPostedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Launches the app past its first launch, as a returning user does, and opens the main screen. */
    protected static MainActivity launchMain() throws Exception {
        SessionHandler.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), Constants.FirstTimeLaunch, true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(splash)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the screen starts another activity and returns its intent. */
    protected static Intent started(Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the activity the screen started, which must be of this class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Waits until the main screen shows a fragment of this type, and returns its view. */
    protected static View screen(MainActivity main, Class<? extends Fragment> type) throws Exception {
        final Fragment[] shown = new Fragment[1];
        waitFor(() -> type.isInstance(shown[0] = main.getSupportFragmentManager().findFragmentById(main.containerId()))
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    /** Home → postcode → catalogue (two shirts and a suit, £17) → cart → checkout, once its data arrives. */
    protected static View toPlaceOrder(MainActivity main) throws Exception {
        Constants.FROM_MANAGE_ADDRESS = false;
        Constants.daoFetchedAddress = null;
        View home = screen(main, DashBoard.class);
        ((ViewGroup) home.findViewById(R.id.rg_services)).getChildAt(0).performClick();
        ((EditText) home.findViewById(R.id.cet_postcode)).setText("LS1 4AP");
        home.findViewById(R.id.btn_check_postcode).performClick();
        ExpandableListView wears = screen(main, WearCollections.class).findViewById(R.id.explv_wears);
        View shirt = wears.getExpandableListAdapter().getChildView(0, 0, false, null, wears);
        shirt.findViewById(R.id.tv_add).performClick();
        shirt.findViewById(R.id.tv_add).performClick();
        wears.getExpandableListAdapter().getChildView(0, 2, true, null, wears).findViewById(R.id.tv_add).performClick();
        main.btnContinue.performClick();
        screen(main, OrderCollections.class);
        main.btnContinue.performClick();
        View checkout = screen(main, PlaceOrder.class);
        waitFor(() -> ((ViewGroup) checkout.findViewById(R.id.ll_pickup_date)).getChildCount() > 0
                && Constants.daoFetchedAddress != null && text(checkout, R.id.cftv_total_pay).length() > 0);
        return checkout;
    }

    /** A click, then the main looper runs, as ButterKnife's clicks are ignored until its post re-enables them. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id on the screen, as click(View) does. */
    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Types the text into the screen's field and lets its listeners run. */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the view with this id under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id on the screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The message of the latest dialog, or "" when there is none. */
    protected static String warning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : String.valueOf(message.getText());
    }

    /** Waits for the server's answer to the request just sent: its progress dialog closes then. */
    protected static void answered() throws Exception {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The value the app keeps under this key in its session. */
    protected static String session(String key) {
        return SessionHandler.getInstance().get(RuntimeEnvironment.getApplication(), key);
    }

    /** The response code of a backend answer. */
    protected static String code(JsonObject answer) {
        return answer.getAsJsonObject("Response").get("response_code").getAsString();
    }

    /** Posts a form to the backend, as another device would, and returns its JSON answer. */
    protected static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder("api_key=" + Constants.API_KEY_VALUE);
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(path, form.toString(), "application/x-www-form-urlencoded");
    }

    private static JsonObject send(String path, String body, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a new user with the backend and keeps the session the app keeps after signing up. */
    protected static String signedInUser() throws IOException {
        String email = "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        JsonObject user = post("user_registration", "email", email, "password", "secret1", "name", "Sam",
                "mobile", "07123456789", "address", "").getAsJsonObject("data").getAsJsonObject("user_info");
        SessionHandler session = SessionHandler.getInstance();
        session.save(RuntimeEnvironment.getApplication(), Constants.USER_ID, user.get("id").getAsString());
        session.save(RuntimeEnvironment.getApplication(), Constants.NAME, "Sam");
        session.save(RuntimeEnvironment.getApplication(), Constants.EMAIL, email);
        session.save(RuntimeEnvironment.getApplication(), Constants.MOBILE, "07123456789");
        return email;
    }

    /** Saves an address for the signed-in user as another device would; returns its id. */
    protected static String saveAddress(String type, String label, String name, String line1, String postcode) throws IOException {
        String details = String.format("{'label':'%s','contact_name':'%s','mobile_number':'07123456789','line_1':'%s','city':'Leeds','pincode':'%s'}",
                label, name, line1, postcode);
        return post("user_addresses", "action", "save_address", "user_id", session(Constants.USER_ID), "address_type", type,
                "address_details", details).getAsJsonObject("data").get("address_id").getAsString();
    }

    /** Places an order of 4 shirts and 2 trousers (£ 16.00) as submitOrder does; returns its id. */
    protected static String placeOrder() throws IOException {
        return submitOrder(4, 2).getAsJsonObject("data").get("order_id").getAsString();
    }

    /** Orders shirts and trousers cash on delivery for the signed-in user at the first free slots, as another device would. */
    private static JsonObject submitOrder(int shirts, int trousers) throws IOException {
        String pickup = saveAddress("pickup", "Home", "Sam", "10 Park Row", "LS1 4AP");
        String billing = saveAddress("billing", "Home", "Sam", "10 Park Row", "LS1 4AP");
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
                    + "{'sub_category_id':'11','option_selected':'111','quantity':'%d'},"
                    + "{'sub_category_id':'12','option_selected':'121','quantity':'%d'}]}]}",
                    Constants.API_KEY_VALUE, session(Constants.USER_ID), pickup, billing, day, slot, deliveryDay, deliverySlot, shirts, trousers)
                    .replace('\'', '"');
            return send("submit_orders", order, "application/json");
        }
        throw new AssertionError("no pickup slot left this week");
    }

    private static String first(JsonObject data, String list, String field) {
        return data.getAsJsonArray(list).get(0).getAsJsonObject().get(field).getAsString();
    }
}
