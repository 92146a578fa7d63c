package com.global.ironing;

import com.global.ironing.util.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The backend's rules the app relies on: price split, slots, sign-up, whose addresses are listed and the minimum order. */
public class ServerRulesTest extends AppTestCase {

    private static List<String> values(JsonArray array, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : array) {
            values.add(element.getAsJsonObject().get(key).getAsString());
        }
        return values;
    }

    private static String split(String total, String offerId) throws IOException {
        JsonObject split = post("get_price_split_details", "total_price_amount", total, "offer_id", offerId).getAsJsonObject("data");
        StringBuilder amounts = new StringBuilder();
        for (String key : Arrays.asList("total_price_amount", "offer_amount", "actual_price", "vat_amount", "final_payable_amount")) {
            amounts.append(split.get(key).getAsString()).append(' ');
        }
        return amounts.toString().trim();
    }

    private static JsonArray pickupDates() throws IOException {
        return post("get_pickup_dates").getAsJsonObject("data").getAsJsonArray("pickup_dates");
    }

    private static JsonObject register(String email, String password) throws IOException {
        return post("user_registration", "email", email, "password", password, "name", "Sam", "mobile", "07123456789", "address", "");
    }

    private static String newUser() throws IOException {
        return register("user." + System.nanoTime() + "@example.com", "secret1").getAsJsonObject("data")
                .getAsJsonObject("user_info").get("id").getAsString();
    }

    private static JsonArray pickupAddresses(String userId) throws IOException {
        return post("user_addresses", "action", "list_of_user_address", "user_id", userId).getAsJsonObject("data")
                .getAsJsonObject("address_list").getAsJsonArray("pickup_address");
    }

    @Test
    public void offerComesOffBeforeVat() throws Exception {
        assertEquals("24.99 2.50 22.49 4.50 26.99", split("24.99", "1"));
    }

    @Test
    public void noOfferMeansNoDiscount() throws Exception {
        assertEquals("12.50 0.00 12.50 2.50 15.00", split("12.5", ""));
    }

    @Test
    public void pickupDatesStartTodayUnselected() throws Exception {
        JsonArray dates = pickupDates();
        LocalDate first = LocalTime.now().isBefore(LocalTime.of(18, 0)) ? LocalDate.now() : LocalDate.now().plusDays(1);
        assertEquals(first.toString(), values(dates, "date").get(0));
        assertEquals(Collections.singleton("0"), new HashSet<>(values(dates, "is_selected")));
    }

    @Test
    public void deliveryStartsAfterProcessingHours() throws Exception {
        List<String> dates = values(pickupDates(), "date");
        String pickup = dates.get(dates.size() - 1), earliest = LocalDate.parse(pickup).plusDays(2).toString();
        JsonObject slots = post("get_pickup_timeslots_delivery_dates", "pickup_date", pickup, "total_processing_hours", "48").getAsJsonObject("data");
        assertEquals(earliest, values(slots.getAsJsonArray("delivery_dates"), "date").get(0));
        JsonObject times = post("get_delivery_timeslots", "pickup_date", pickup, "pickup_timeslot_id", "5", "delivery_date", earliest).getAsJsonObject("data");
        assertEquals(Arrays.asList("5", "6"), values(times.getAsJsonArray("delivery_timeslots"), "id"));
    }

    @Test
    public void unknownSlotIsRefused() throws Exception {
        JsonObject answer = post("get_delivery_timeslots", "pickup_date", LocalDate.now().plusDays(1).toString(), "pickup_timeslot_id", "99",
                "delivery_date", LocalDate.now().plusDays(3).toString());
        assertEquals("-1", code(answer));
        assertEquals(0, answer.getAsJsonObject("data").getAsJsonArray("delivery_timeslots").size());
    }

    @Test
    public void emailRegistersOnce() throws Exception {
        String email = "twice." + System.nanoTime() + "@example.com";
        assertEquals("1", code(register(email, "secret1")));
        assertEquals("0", code(register(email, "secret2")));
    }

    @Test
    public void shortPasswordIsRefused() throws Exception {
        assertEquals("0", code(register("short." + System.nanoTime() + "@example.com", "12345")));
    }

    @Test
    public void wrongApiKeyIsRefused() throws Exception {
        JsonObject answer = post("list_offer_details", "api_key", "wrong");
        assertEquals("0", code(answer));
        assertEquals(0, answer.getAsJsonObject("data").getAsJsonArray("offer_details").size());
    }

    @Test
    public void usersSeeOnlyTheirOwnAddresses() throws Exception {
        String other = newUser();
        signedInUser();
        saveAddress("pickup", "Home", "Sam", "10 Park Row", "LS1 4AP");
        assertEquals(1, pickupAddresses(session(Constants.USER_ID)).size());
        assertEquals(0, pickupAddresses(other).size());
    }

    @Test
    public void orderUnderTheMinimumValueIsRefused() throws Exception {
        signedInUser();
        JsonObject answer = submitOrder(4, 1);
        assertEquals("0", code(answer));
        assertEquals("The minimum order value is \u00a315.00", answer.getAsJsonObject("Response").get("response_message").getAsString());
        assertEquals(0, post("fetch_my_orders", "user_id", session(Constants.USER_ID)).getAsJsonObject("data").getAsJsonArray("orders_list").size());
    }
}
