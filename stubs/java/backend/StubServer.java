/*
 * Serves the app's JSON calls from one HttpServer on the loopback address, with handle
 * synchronized so that requests run one at a time. Non-banner replies are HTTP 200, with the
 * outcome given in the Response code and message that ok and refuse set. Users, addresses, orders,
 * cards and reset codes live only in memory. Reset codes are printed and kept in the static
 * mailbox for latestOtp rather than e-mailed.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's REST backend: answers every path of ApiInterface except the social login
 * calls, from the catalogue in /backend/data.json and state kept in memory.
 */
@SuppressWarnings("unchecked")
public class StubServer {

    private static final String API_KEY = "YOUR_API_KEY_VALUE";
    private static final String ADDRESS_API_KEY = "YOUR_ADDRESS_API_KEY";
    private static final String SHORT_PASSWORD = "The password must have at least 6 characters";
    private static final String[] STATUSES = {"pending", "approved", "collected", "verified", "in_progress", "completed", "delivered"};
    private static final String[] ADDRESS_FIELDS = {"label", "contact_name", "mobile_number", "line_1", "line_2", "line_3", "line_4", "locality", "city", "county", "pincode"};
    private static final String[][] CARD_BRANDS = {{"4", "Visa"}, {"5[1-5]|2[2-7]", "MasterCard"}, {"3[47]", "American Express"},
            {"6011|65|64[4-9]", "Discover"}, {"35", "JCB"}, {"3[068]", "Diners Club"}, {"62", "UnionPay"}};
    private static final Pattern NEW_CARD = Pattern.compile("(\\d{12,19})\\|(\\d\\d/\\d\\d)\\|(\\d{3,4})");
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> mailbox = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Object> data;
    private final Map<String, Object> shop;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private final Map<String, Integer> processingHours = new HashMap<>();
    private HttpServer server;
    private int lastId = 100;
    private String name, code, message;

    private static class User {
        String id, name, email, mobile, address, password, lastPickup, lastBilling;
    }

    private static class Otp {
        String id, code;
        boolean verified;

        Otp(String id) {
            this.id = id;
        }
    }

    private static class Card {
        String id, userId, brand, last4, cvc;
        boolean verified;
    }

    private StubServer() {
        data = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8), Map.class);
        shop = (Map<String, Object>) data.get("shop");
    }

    /** Starts a server on localhost; port 0 picks a free port (see getPort). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        // Banner images are served from here too, so their paths become addresses of this server.
        for (Map<String, Object> offer : (List<Map<String, Object>>) stub.data.get("offers")) {
            offer.put("andriod_banner_img", "http://localhost:" + stub.getPort() + "/" + offer.get("andriod_banner_img"));
            offer.put("ios_banner_img", offer.get("andriod_banner_img"));
        }
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stub listening on http://localhost:" + stub.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last password reset code e-mailed to this address, or null. */
    public static String latestOtp(String email) {
        return mailbox.get(email.trim().toLowerCase(Locale.UK));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("banners/")) {
            sendBanner(exchange, StubServer.class.getResourceAsStream("/backend/" + path));
            return;
        }
        name = path;
        code = "1";
        message = "Success";
        Object result;
        try {
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
            result = answer(path, body, exchange.getRequestURI().getRawQuery());
        } catch (Exception e) {
            e.printStackTrace();
            result = refuse("Invalid request");
        }
        byte[] out = gson.toJson(map("Response", map("response_code", code, "response_message", message), "data", result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void sendBanner(HttpExchange exchange, InputStream image) throws IOException {
        byte[] out = image == null ? new byte[0] : image.readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(image == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path, String body, String query) throws IOException {
        Map<String, Object> p = body.startsWith("{") ? gson.fromJson(body, Map.class) : form(body);
        p.putAll(form(query));
        if (path.startsWith("find/")) {
            name = "find";
            return ADDRESS_API_KEY.equals(str(p, "api-key")) ? findPostcode(path.substring(5)) : refuse("Invalid api key");
        }
        if (path.equals("user_addresses")) {
            name = str(p, "action");
        }
        if (!API_KEY.equals(str(p, "api_key"))) {
            return refuse("Invalid api key");
        }
        if (p.containsKey("shop_id") && !str(p, "shop_id").equals(str(shop, "id"))) {
            return refuse("Unknown shop");
        }
        switch (name) {
            case "user_registration": return register(p);
            case "user_login": return login(p);
            case "edit_profile": return editProfile(p);
            case "change_password": return changePassword(p);
            case "send_otp": return sendOtp(p);
            case "verify_otp": return verifyOtp(p);
            case "update_forgotten_password": return updateForgottenPassword(p);
            case "check_app_version": return ok("App version", map("update_type", updateType(str(p, "current_version"))));
            case "list_offer_details": return ok("Offers", map("offer_details", data.get("offers")));
            case "user_notification_interest_list": return interests(p);
            case "get_available_groups": return ok("Groups", map("groups", data.get("groups")));
            case "get_all_categories": return allCategories(p);
            case "get_categories": return categories(p);
            case "get_pickup_dates": return pickupDateSlots();
            case "get_pickup_timeslots_delivery_dates": return pickupTimeDeliveryDateSlots(p);
            case "get_delivery_timeslots": return deliveryTimeSlots(p);
            case "get_price_split_details": return ok("Price details", split(new BigDecimal(str(p, "total_price_amount")), find(data, "offers", "id", str(p, "offer_id"))));
            case "get_offers_list": return ok("Offers", map("offer_details", data.get("offers")));
            case "list_of_user_address": return userAddresses(p);
            case "get_address_by_pincode": return addressesByPincode(p);
            case "save_address": return saveAddress(p);
            case "update_address": return updateAddress(p);
            case "delete_address": return addresses.remove(str(p, "address_id")) == null ? refuse("Address not found") : ok("Address deleted", map());
            case "submit_orders": return submitOrder(p);
            case "fetch_my_orders": return user(p) == null ? refuse("Unknown user") : ok("Orders", map("orders_list", mine(orders.values(), user(p))));
            case "fetch_order_details": return orderDetails(p);
            case "list_saved_cards": return savedCards(p);
            case "delete_saved_cards": return deleteCard(p);
            case "verify_cvc": return verifyCard(p);
            case "user_notification_list": return user(p) == null ? refuse("Unknown user") : ok("Notifications", mine(notifications, user(p)));
            default: return refuse("Unknown request");
        }
    }

    private Object register(Map<String, Object> p) {
        String email = str(p, "email").trim(), password = str(p, "password").trim();
        if (str(p, "name").trim().isEmpty() || !email.contains("@")) {
            return refuse("Please enter your name and a valid email address");
        }
        if (password.length() < 6) {
            return refuse(SHORT_PASSWORD);
        }
        if (userByEmail(email) != null) {
            return refuse("This email address is already registered");
        }
        User user = new User();
        user.id = nextId();
        user.name = str(p, "name").trim();
        user.email = email;
        user.mobile = str(p, "mobile");
        user.address = str(p, "address");
        user.password = password;
        users.put(user.id, user);
        return ok("Your account has been created", userInfo(user));
    }

    private Object login(Map<String, Object> p) {
        User user = userByEmail(str(p, "email"));
        if (user == null || !user.password.equals(str(p, "password").trim())) {
            return refuse("Invalid email address or password");
        }
        return ok("Login successful", userInfo(user));
    }

    private Object editProfile(Map<String, Object> p) {
        User user = user(p);
        if (user == null || str(p, "name").trim().isEmpty()) {
            return refuse("Please enter your name");
        }
        user.name = str(p, "name").trim();
        if (!str(p, "email").trim().isEmpty()) {
            user.email = str(p, "email").trim();
        }
        if (!str(p, "mobile").isEmpty()) {
            user.mobile = str(p, "mobile");
        }
        return ok("Your profile has been updated", userInfo(user));
    }

    private Object changePassword(Map<String, Object> p) {
        User user = userByEmail(str(p, "email"));
        if (user == null || !user.password.equals(str(p, "old_password"))) {
            return refuse("The old password is incorrect");
        }
        if (str(p, "new_password").length() < 6) {
            return refuse(SHORT_PASSWORD);
        }
        user.password = str(p, "new_password");
        return ok("Your password has been changed", map());
    }

    private Object sendOtp(Map<String, Object> p) {
        String email = str(p, "email").trim().toLowerCase(Locale.UK);
        if (userByEmail(email) == null) {
            return refuse("No account is registered with this email address");
        }
        Otp otp = otps.computeIfAbsent(email, key -> new Otp(nextId()));
        otp.code = String.format(Locale.UK, "%06d", random.nextInt(1000000));
        otp.verified = false;
        mailbox.put(email, otp.code);
        System.out.println("E-mail to " + email + ": your password reset code is " + otp.code);
        return ok("A code has been sent to your email address", map("otp_id", otp.id));
    }

    private Object verifyOtp(Map<String, Object> p) {
        Otp otp = otps.get(str(p, "email").trim().toLowerCase(Locale.UK));
        if (otp == null || !otp.id.equals(str(p, "otp_id")) || !otp.code.equals(str(p, "otp"))) {
            return refuse("The code is incorrect");
        }
        otp.verified = true;
        return ok("Code verified", map());
    }

    private Object updateForgottenPassword(Map<String, Object> p) {
        String email = str(p, "email").trim().toLowerCase(Locale.UK);
        Otp otp = otps.get(email);
        if (otp == null || !otp.verified) {
            return refuse("Please verify the code sent to your email address first");
        }
        if (str(p, "new_password").length() < 6) {
            return refuse(SHORT_PASSWORD);
        }
        userByEmail(email).password = str(p, "new_password");
        otps.remove(email);
        return ok("Your password has been updated", map());
    }

    private String updateType(String version) {
        if (compareVersions(version, str(data, "latest_version")) >= 0) {
            return "0";
        }
        return compareVersions(version, str(data, "minimum_version")) >= 0 ? "1" : "2";
    }

    private Object interests(Map<String, Object> p) {
        if (str(p, "user_id").isEmpty()) {
            return ok("Interests", map("notification_interest_list", Arrays.asList("guests")));
        }
        User user = user(p);
        return user == null ? refuse("Unknown user") : ok("Interests", map("notification_interest_list", Arrays.asList("users", "user_" + user.id)));
    }

    private Object allCategories(Map<String, Object> p) {
        if (!str(p, "pin_code").isEmpty() && !served(str(p, "pin_code"))) {
            return refuse("Sorry, we do not serve this postcode yet");
        }
        return ok("Categories", map("shop", shop, "category", data.get("categories"), "offer_details", data.get("offers")));
    }

    private Object categories(Map<String, Object> p) {
        Map<String, Object> main = find(data, "categories", "main_category_id", str(p, "main_category_id"));
        if (main == null) {
            return refuse("Unknown category");
        }
        List<Object> categories = new ArrayList<>();
        if (!str(p, "sub_category_id").isEmpty()) {
            Map<String, Object> sub = find(main, "sub_categories", "sub_category_id", str(p, "sub_category_id"));
            if (sub == null) {
                return refuse("Unknown category");
            }
            for (Map<String, Object> option : list(sub.get("options"))) {
                categories.add(map("category_id", option.get("option_id"), "category_name", option.get("option_name")));
            }
            return ok("Categories", map("categories", categories));
        }
        for (Map<String, Object> sub : list(main.get("sub_categories"))) {
            categories.add(map("category_id", sub.get("sub_category_id"), "category_name", sub.get("sub_category_name")));
        }
        return ok("Categories", map("categories", categories));
    }

    private Object pickupDateSlots() {
        List<Object> dates = new ArrayList<>();
        for (LocalDate date : pickupDates()) {
            dates.add(dateEntry(date));
        }
        return ok("Pickup dates", map("pickup_dates", dates));
    }

    private Object pickupTimeDeliveryDateSlots(Map<String, Object> p) {
        LocalDate pickup = date(str(p, "pickup_date"));
        if (!pickupDates().contains(pickup)) {
            return refuse("Please choose a valid pickup date");
        }
        int hours = Integer.parseInt(str(p, "total_processing_hours"));
        processingHours.put(pickup.toString(), hours);
        List<Object> slots = new ArrayList<>(), dates = new ArrayList<>();
        for (Map<String, Object> slot : list(data.get("time_slots"))) {
            if (pickupSlotOk(pickup.atTime(start(slot)))) {
                slots.add(slot);
            }
        }
        LocalDate first = pickup.plusDays((hours + 23) / 24);
        for (int i = 0; i < Integer.parseInt(str(shop, "delivery_days")); i++) {
            dates.add(dateEntry(first.plusDays(i)));
        }
        return ok("Pickup slots and delivery dates", map("pickup_timeslots", slots, "delivery_dates", dates));
    }

    private Object deliveryTimeSlots(Map<String, Object> p) {
        LocalDateTime pickupAt = slotTime(str(p, "pickup_date"), str(p, "pickup_timeslot_id"));
        if (!pickupSlotOk(pickupAt)) {
            return refuse("Please choose a valid pickup slot");
        }
        LocalDateTime earliest = pickupAt.plusHours(processingHours.getOrDefault(str(p, "pickup_date"), 0));
        List<Object> slots = new ArrayList<>();
        for (Map<String, Object> slot : list(data.get("time_slots"))) {
            LocalDateTime at = slotTime(str(p, "delivery_date"), str(slot, "id"));
            if (at != null && !at.isBefore(earliest)) {
                slots.add(slot);
            }
        }
        return slots.isEmpty() ? refuse("No delivery slots are left on this date") : ok("Delivery slots", map("delivery_timeslots", slots));
    }

    private Object userAddresses(Map<String, Object> p) {
        User user = user(p);
        if (user == null) {
            return refuse("Unknown user");
        }
        List<Map<String, Object>> pickup = new ArrayList<>(), billing = new ArrayList<>();
        for (Map<String, Object> address : addresses.values()) {
            if (str(address, "user_id").equals(user.id)) {
                (str(address, "address_type").equals("pickup") ? pickup : billing).add(new LinkedHashMap<>(address));
            }
        }
        select(pickup, user.lastPickup);
        select(billing, user.lastBilling);
        Map<String, Object> result = map("is_last_used_address_available", "0", "address_list", map("pickup_address", pickup, "billing_address", billing));
        if (addresses.containsKey(user.lastPickup) && addresses.containsKey(user.lastBilling)) {
            result.putAll(map("is_last_used_address_available", "1", "last_pickup_address", addresses.get(user.lastPickup),
                    "last_billing_address", addresses.get(user.lastBilling)));
        }
        return ok("Addresses", result);
    }

    private Object addressesByPincode(Map<String, Object> p) {
        String postcode = postcode(str(p, "pincode"));
        if (postcode == null) {
            return refuse("No addresses were found for this postcode");
        }
        List<Object> found = new ArrayList<>();
        for (String value : (List<String>) ((Map<String, Object>) data.get("postcodes")).get(postcode)) {
            if (value.toLowerCase(Locale.UK).contains(str(p, "search").toLowerCase(Locale.UK))) {
                found.add(map("value", value));
            }
        }
        return ok("Addresses", map("address_list", found));
    }

    private Object findPostcode(String text) {
        String postcode = postcode(text);
        if (postcode == null) {
            return refuse("Postcode not found");
        }
        return ok("Addresses", map("postcode", postcode, "addresses", ((Map<String, Object>) data.get("postcodes")).get(postcode)));
    }

    private Object saveAddress(Map<String, Object> p) {
        User user = user(p);
        if (user == null || !str(p, "address_type").matches("pickup|billing")) {
            return refuse("Unknown user or address type");
        }
        Map<String, Object> address = address(str(p, "address_details"), nextId(), user.id, str(p, "address_type"));
        if (!collectable(address)) {
            return refuse("Sorry, we do not collect from this postcode yet");
        }
        addresses.put(str(address, "address_id"), address);
        return ok("Address saved", address);
    }

    private Object updateAddress(Map<String, Object> p) {
        Map<String, Object> old = addresses.get(str(p, "address_id"));
        if (old == null) {
            return refuse("Address not found");
        }
        Map<String, Object> address = address(str(p, "address_details"), str(old, "address_id"), str(old, "user_id"), str(old, "address_type"));
        if (!collectable(address)) {
            return refuse("Sorry, we do not collect from this postcode yet");
        }
        addresses.put(str(address, "address_id"), address);
        return ok("Address updated", map("address_id", address.get("address_id"), "address_details", address));
    }

    private Object submitOrder(Map<String, Object> p) {
        User user = user(p);
        if (user == null) {
            return refuse("Unknown user");
        }
        BigDecimal total = BigDecimal.ZERO;
        int hours = 0;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> item : list(p.get("order_items"))) {
            Map<String, Object> main = find(data, "categories", "main_category_id", str(item, "main_category_id"));
            for (Map<String, Object> line : list(item.get("sub_categories"))) {
                Map<String, Object> sub = find(main, "sub_categories", "sub_category_id", str(line, "sub_category_id"));
                Map<String, Object> option = find(sub, "options", "option_id", str(line, "option_selected"));
                int quantity = Integer.parseInt(str(line, "quantity"));
                if (option == null || quantity < 1) {
                    return refuse("The order holds an unknown item");
                }
                BigDecimal price = new BigDecimal(str(option, "option_price")).multiply(BigDecimal.valueOf(quantity));
                total = total.add(price);
                hours = Math.max(hours, Integer.parseInt(str(sub, "process_time")));
                list(groups.computeIfAbsent(str(main, "main_category_id"), id -> map("main_category", main.get("main_category_name"),
                        "andriod_banner_img", main.get("andriod_banner_img"), "items", new ArrayList<>())).get("items"))
                        .add(map("sub_category", sub.get("sub_category_name"), "option_selected", option.get("option_name"),
                                "item_quantity", String.valueOf(quantity), "item_total_price", money(price)));
            }
        }
        Map<String, Object> offer = find(data, "offers", "id", str(p, "applied_offer_id"));
        Map<String, Object> split = split(total, offer);
        if (total.compareTo(new BigDecimal(str(shop, "minimum_order_value"))) < 0) {
            return refuse("The minimum order value is \u00a3" + str(shop, "minimum_order_value"));
        }
        Map<String, Object> pickup = addresses.get(str(p, "pickup_address")), billing = addresses.get(str(p, "billing_address"));
        if (pickup == null || billing == null || !str(pickup, "address_type").equals("pickup")
                || !str(pickup, "user_id").equals(user.id) || !str(billing, "user_id").equals(user.id)) {
            return refuse("Please choose your pickup and delivery addresses");
        }
        LocalDateTime pickupAt = slotTime(str(p, "pickup_date"), str(p, "pickup_time_slot_id"));
        LocalDateTime deliveryAt = slotTime(str(p, "delivery_date"), str(p, "delivery_time_slot_id"));
        if (!pickupSlotOk(pickupAt) || deliveryAt == null || deliveryAt.isBefore(pickupAt.plusHours(hours))) {
            return refuse("Please choose valid pickup and delivery slots");
        }
        String refusal = pay(user, (Map<String, Object>) p.get("card_details"), str(split, "final_payable_amount"));
        if (refusal != null) {
            return refuse(refusal);
        }
        String id = nextId(), now = LocalDateTime.now().format(TIMESTAMP);
        List<Object> history = new ArrayList<>(), offers = new ArrayList<>();
        for (String status : STATUSES) {
            history.add(map("name", status, "date", status.equals("pending") ? now : ""));
        }
        if (offer != null) {
            offers.add(map("offer_code", offer.get("offer_code"), "percentage", offer.get("percentage"), "discount_price", split.get("offer_amount"),
                    "original_price", split.get("total_price_amount"), "total_amount", split.get("final_payable_amount")));
        }
        orders.put(id, map("order_id", id, "user_id", user.id, "order_date", now,
                "pickup_date", str(p, "pickup_date"), "pickup_time_slot", find(data, "time_slots", "id", str(p, "pickup_time_slot_id")).get("timeslot"),
                "delivery_date", str(p, "delivery_date"), "delivery_time_slot", find(data, "time_slots", "id", str(p, "delivery_time_slot_id")).get("timeslot"),
                "total_amout", split.get("final_payable_amount"), "price_before_discount", split.get("total_price_amount"),
                "vat_percentage", split.get("vat_percentage"), "vat_amount", split.get("vat_amount"),
                "order_status", map("current_status", "pending", "status_details", history), "offer_details", offers,
                "order_items", new ArrayList<>(groups.values()), "pickup_address", new LinkedHashMap<>(pickup), "billing_address", new LinkedHashMap<>(billing)));
        user.lastPickup = str(pickup, "address_id");
        user.lastBilling = str(billing, "address_id");
        notifications.add(map("id", id, "user_id", user.id, "title", "Order placed", "body", "Your order is pending approval.",
                "date", now.substring(0, 10), "time", now.substring(11, 16)));
        return ok("Your order has been placed", map("order_id", id));
    }

    /** card_status "0" cash on delivery, "2" wallet, "1" a card: card_id "0" with card_token "number|MM/YY|cvv", or a saved card id. */
    private String pay(User user, Map<String, Object> details, String amount) {
        String status = str(details, "card_status"), cardId = str(details, "card_id");
        if (status.equals("0") || status.equals("2")) {
            return null;
        }
        if (!status.equals("1")) {
            return "Please choose a payment method";
        }
        Card saved = cards.get(cardId);
        Matcher number = NEW_CARD.matcher(str(details, "card_token").replace(" ", ""));
        if (cardId.equals("0") ? !number.matches() : saved == null || !saved.userId.equals(user.id) || !saved.verified) {
            return "Please check your card details and verify the CVC";
        }
        if (!Billing.charge(saved == null ? number.group(1).substring(number.group(1).length() - 4) : saved.last4, amount)) {
            return "Your card payment was declined. Please choose another payment method.";
        }
        if (saved == null) {
            Card card = new Card();
            card.id = nextId();
            card.userId = user.id;
            card.brand = brand(number.group(1));
            card.last4 = number.group(1).substring(number.group(1).length() - 4);
            card.cvc = number.group(3);
            cards.put(card.id, card);
        } else {
            saved.verified = false;
        }
        return null;
    }

    private Object orderDetails(Map<String, Object> p) {
        Map<String, Object> order = orders.get(str(p, "order_id"));
        if (order == null || !str(order, "user_id").equals(str(p, "user_id"))) {
            return refuse("Order not found");
        }
        return ok("Order details", map("orders_details", order));
    }

    private Object savedCards(Map<String, Object> p) {
        User user = user(p);
        if (user == null) {
            return refuse("Unknown user");
        }
        List<Object> found = new ArrayList<>();
        for (Card card : cards.values()) {
            if (card.userId.equals(user.id)) {
                found.add(map("id", card.id, "brand", card.brand, "last4", card.last4, "is_default", found.isEmpty() ? "1" : "0"));
            }
        }
        return ok("Saved cards", found);
    }

    private Object deleteCard(Map<String, Object> p) {
        Card card = userCard(p);
        if (card == null) {
            return refuse("Card not found");
        }
        cards.remove(card.id);
        return ok("Card deleted", map());
    }

    private Object verifyCard(Map<String, Object> p) {
        Card card = userCard(p);
        if (card == null) {
            return refuse("Card not found");
        }
        card.verified = card.cvc.equals(str(p, "cvc").trim());
        return card.verified ? ok("Card verified", map("card_id", card.id)) : refuse("The CVC is incorrect");
    }

    private Object ok(String message, Object data) {
        this.message = message;
        return data;
    }

    /** Refuses with "0" ("-1" for the slot calls) and data in the shape the app reads. */
    private Object refuse(String message) {
        this.message = message;
        switch (name) {
            case "get_pickup_dates":
                code = "-1";
                return json("{'pickup_dates':[]}");
            case "get_pickup_timeslots_delivery_dates":
                code = "-1";
                return json("{'pickup_timeslots':[],'delivery_dates':[]}");
            case "get_delivery_timeslots":
                code = "-1";
                return json("{'delivery_timeslots':[]}");
        }
        code = "0";
        switch (name) {
            case "list_offer_details":
            case "get_offers_list": return json("{'offer_details':[]}");
            case "get_price_split_details": return split(BigDecimal.ZERO, null);
            case "check_app_version": return json("{'update_type':'0'}");
            case "list_of_user_address": return json("{'is_last_used_address_available':'0','address_list':{'pickup_address':[],'billing_address':[]}}");
            case "get_address_by_pincode": return json("{'address_list':[]}");
            case "find": return json("{'postcode':'','addresses':[]}");
            case "get_all_categories": return json("{'category':[],'offer_details':[]}");
            case "get_categories": return json("{'categories':[]}");
            case "get_available_groups": return json("{'groups':[]}");
            case "user_notification_interest_list": return json("{'notification_interest_list':[]}");
            case "fetch_my_orders": return json("{'orders_list':[]}");
            case "list_saved_cards":
            case "user_notification_list": return new ArrayList<>();
            default: return map();
        }
    }

    private Map<String, Object> split(BigDecimal total, Map<String, Object> offer) {
        BigDecimal hundred = BigDecimal.valueOf(100);
        BigDecimal discount = offer == null ? BigDecimal.ZERO
                : total.multiply(new BigDecimal(str(offer, "percentage"))).divide(hundred, 2, RoundingMode.HALF_UP);
        BigDecimal actual = total.setScale(2, RoundingMode.HALF_UP).subtract(discount);
        BigDecimal vat = actual.multiply(new BigDecimal(str(shop, "vat_percentage"))).divide(hundred, 2, RoundingMode.HALF_UP);
        return map("total_price_amount", money(total), "offer_amount", money(discount), "actual_price", money(actual),
                "vat_percentage", str(shop, "vat_percentage"), "vat_amount", money(vat), "final_payable_amount", money(actual.add(vat)));
    }

    private List<LocalDate> pickupDates() {
        LocalDateTime now = LocalDateTime.now();
        LocalDate first = now.toLocalTime().isBefore(LocalTime.parse(str(shop, "order_closing_time"))) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(str(shop, "pickup_days")); i++) {
            dates.add(first.plusDays(i));
        }
        return dates;
    }

    private boolean pickupSlotOk(LocalDateTime at) {
        return at != null && pickupDates().contains(at.toLocalDate()) && at.isAfter(LocalDateTime.now());
    }

    private LocalDateTime slotTime(String date, String slotId) {
        Map<String, Object> slot = find(data, "time_slots", "id", slotId);
        return slot == null || date(date) == null ? null : date(date).atTime(start(slot));
    }

    private Map<String, Object> address(String json, String id, String userId, String type) {
        Map<String, Object> details = gson.fromJson(json, Map.class);
        Map<String, Object> address = map("address_id", id, "user_id", userId, "address_type", type);
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < ADDRESS_FIELDS.length; i++) {
            address.put(ADDRESS_FIELDS[i], str(details, ADDRESS_FIELDS[i]));
            if (i >= 3 && !str(details, ADDRESS_FIELDS[i]).trim().isEmpty()) {
                parts.add(str(details, ADDRESS_FIELDS[i]).trim());
            }
        }
        address.put("postcode", str(details, "pincode"));
        address.put("text_address", String.join(", ", parts));
        return address;
    }

    private boolean collectable(Map<String, Object> address) {
        return !str(address, "address_type").equals("pickup") || served(str(address, "postcode"));
    }

    private boolean served(String postcode) {
        String compact = compact(postcode);
        return compact.length() > 3 && ((List<String>) shop.get("served_areas")).contains(compact.substring(0, compact.length() - 3));
    }

    private String postcode(String text) {
        for (String known : ((Map<String, Object>) data.get("postcodes")).keySet()) {
            if (compact(known).equals(compact(text))) {
                return known;
            }
        }
        return null;
    }

    private User user(Map<String, Object> p) {
        return users.get(str(p, "user_id"));
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private Card userCard(Map<String, Object> p) {
        Card card = cards.get(str(p, "card_id"));
        return card != null && card.userId.equals(str(p, "user_id")) ? card : null;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private Object json(String text) {
        return gson.fromJson(text, Object.class);
    }

    private static Map<String, Object> userInfo(User user) {
        return map("user_info", map("id", user.id, "name", user.name, "email", user.email, "mobile", user.mobile, "address", user.address));
    }

    private static List<Map<String, Object>> mine(Collection<Map<String, Object>> all, User user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            if (str(entry, "user_id").equals(user.id)) {
                mine.add(0, entry);
            }
        }
        return mine;
    }

    private static void select(List<Map<String, Object>> list, String id) {
        boolean found = false;
        for (Map<String, Object> address : list) {
            found |= str(address, "address_id").equals(id);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("is_selected", (found ? str(list.get(i), "address_id").equals(id) : i == 0) ? "1" : "0");
        }
    }

    private static Map<String, Object> dateEntry(LocalDate date) {
        return map("date", date.toString(), "date_value", String.valueOf(date.getDayOfMonth()),
                "day", date.format(DateTimeFormatter.ofPattern("EEE", Locale.UK)), "is_selected", "0");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalTime start(Map<String, Object> slot) {
        return LocalTime.parse(str(slot, "timeslot").substring(0, 5));
    }

    private static String brand(String number) {
        for (String[] brand : CARD_BRANDS) {
            if (number.matches("(" + brand[0] + ")\\d*")) {
                return brand[1];
            }
        }
        return "Card";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    private static String compact(String postcode) {
        return postcode.replaceAll("\\s", "").toUpperCase(Locale.UK);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(Object map, String key) {
        Object value = map == null ? null : ((Map<String, Object>) map).get(key);
        return value == null ? "" : value.toString();
    }

    private static List<Map<String, Object>> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    private static Map<String, Object> find(Object parent, String listKey, String idKey, String id) {
        for (Map<String, Object> entry : list(parent == null ? null : ((Map<String, Object>) parent).get(listKey))) {
            if (str(entry, idKey).equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> form(String text) throws IOException {
        Map<String, Object> fields = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int i = pair.indexOf('=');
            fields.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return fields;
    }
}
