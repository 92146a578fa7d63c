/*
 * Robolectric tests that drive the My Account screens, push handling and the chat window. Each
 * test signs in or launches the main screen through helpers inherited from AppTestCase. It then
 * opens a screen from the account menu with open, fills its fields and waits for the reply, which
 * arrives asynchronously. Results are checked in three places: the UI, the saved session, and the
 * server itself through login and nameOnServer. The push and chat tests work on the service or
 * view directly instead of on a menu screen.
 */
package com.global.ironing;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ironing.service.NotificationsMessagingService;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.firebase.messaging.RemoteMessage;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.pusher.pushnotifications.PushNotifications;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 to 20: the My Account menu's screens, push messages and the chat window. */
public class AccountTest extends AppTestCase {

    /** Opens the My Account tab of the main screen and picks a menu entry. */
    private static <T extends Activity> T open(int menuItem, Class<T> screen) throws Exception {
        MainActivity main = launchMain();
        // Tab index 2 holds the account menu. Idling the main looper runs the work posted by the
        // tab change, so the menu entry is in place before it is clicked.
        main.tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(menuItem).performClick();
        return next(main, screen);
    }

    private static String login(String email, String password) throws IOException {
        // Returns the server's response code for a login. These tests treat "1" as accepted and
        // "0" as refused.
        return code(post("user_login", "email", email, "password", password));
    }

    private static String nameOnServer(String email) throws IOException {
        // This reads the stored name by logging in with secret1, so it only works while that
        // password is unchanged. The password tests do not use it.
        return post("user_login", "email", email, "password", "secret1").getAsJsonObject("data").getAsJsonObject("user_info").get("name").getAsString();
    }

    private static Profile saveProfile(String mobileInSession, String mobile) throws Exception {
        // The mobile number in the session is set first, so each test controls what the profile
        // screen starts from. Passing "" starts with no mobile at all.
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), Constants.MOBILE, mobileInSession);
        Profile profile = open(R.id.ctv_menu_profile, Profile.class);
        assertEquals("Sam", profile.ctvUsername.getText().toString());
        click(profile, R.id.iv_edit_profile);
        // The whole name is typed into the first-name field, and the tests below expect it to be
        // saved exactly as typed.
        profile.cetFirstName.setText("Alex Smith");
        profile.cetPhoneNo.setText(mobile);
        click(profile, R.id.iv_save_profile);
        return profile;
    }

    @Test
    public void profileNameEditReachesServerAndSession() throws Exception {
        String email = signedInUser();
        Profile profile = saveProfile("07123456789", "07123456789");
        // The save is asynchronous, so the test waits for the displayed name to change. Only then
        // does it check the session, whether the edit icon is back, and the server.
        waitFor(() -> profile.ctvUsername.getText().toString().equals("Alex Smith"));
        assertEquals("Alex Smith", session(Constants.NAME));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_edit_profile).getVisibility());
        assertEquals("Alex Smith", nameOnServer(email));
    }

    @Test
    public void profileRefusesInvalidMobile() throws Exception {
        String email = signedInUser();
        // An empty session mobile and a five-digit number. The invalid-mobile warning must appear,
        // and the name held by the server must stay as it was.
        Profile profile = saveProfile("", "12345");
        assertEquals(profile.getString(R.string.err_mobile_invaild), warning());
        assertEquals("Sam", nameOnServer(email));
    }

    @Test
    public void profileSavesTypedLastNameEmailAndMobile() throws Exception {
        signedInUser();
        // The address is unique on every run, so changing to it can't clash with an account made
        // by an earlier run.
        String email = "new." + System.nanoTime() + "@example.com";
        // The session email and mobile are blanked, so the values typed below are the only ones
        // the test supplies.
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), Constants.EMAIL, "");
        SessionHandler.getInstance().save(RuntimeEnvironment.getApplication(), Constants.MOBILE, "");
        Profile profile = open(R.id.ctv_menu_profile, Profile.class);
        click(profile, R.id.iv_edit_profile);
        profile.cetLastName.setText("Smith");
        profile.cetEmailAddress.setText(email);
        profile.cetPhoneNo.setText("07700 900123");
        click(profile, R.id.iv_save_profile);
        waitFor(() -> profile.findViewById(R.id.iv_edit_profile).getVisibility() == View.VISIBLE);
        // The last name is added after the existing first name. The mobile is stored with its
        // space removed: "07700 900123" becomes "07700900123".
        assertEquals("Sam Smith", session(Constants.NAME));
        assertEquals(email, session(Constants.EMAIL));
        assertEquals("07700900123", session(Constants.MOBILE));
        // The server is queried with the new email, which also proves that the email change
        // reached it.
        assertEquals("Sam Smith", nameOnServer(email));
    }

    private static ChangePassword changePassword(String old, String password, String confirm) throws Exception {
        ChangePassword screen = open(R.id.ctv_menu_change_password, ChangePassword.class);
        screen.cetOldPassword.setText(old);
        screen.cetNewPassword.setText(password);
        screen.cetConfirmNewPassword.setText(confirm);
        click(screen, R.id.btn_update_password);
        return screen;
    }

    @Test
    public void changePasswordChangesItOnServer() throws Exception {
        String email = signedInUser();
        ChangePassword screen = changePassword("secret1", "secret2", "secret2");
        // The test waits for the screen to finish before it checks the toast and tries both
        // passwords against the server.
        waitFor(screen::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        assertEquals("1", login(email, "secret2"));
        assertEquals("0", login(email, "secret1"));
    }

    @Test
    public void changePasswordRefusesWrongOldPassword() throws Exception {
        String email = signedInUser();
        ChangePassword screen = changePassword("wrong1", "secret2", "secret2");
        // This warning is waited for, unlike the mismatch warning below, which is checked straight
        // after the click. The screen stays open and the original password still works.
        waitFor(() -> warning().equals("The old password is incorrect"));
        assertFalse(screen.isFinishing());
        assertEquals("1", login(email, "secret1"));
    }

    @Test
    public void changePasswordRefusesMismatch() throws Exception {
        String email = signedInUser();
        changePassword("secret1", "secret2", "secret3");
        assertEquals("Password Mismatch!!! Please try again", warning());
        assertEquals("1", login(email, "secret1"));
    }

    @Test
    public void notificationsListTheUsersOrders() throws Exception {
        signedInUser();
        // This places the single order whose notification the list should show, and keeps its id
        // for the expected message text.
        String orderId = placeOrder();
        Notification screen = open(R.id.ctv_menu_notification, Notification.class);
        RecyclerView list = screen.findViewById(R.id.rcv_notification);
        waitFor(() -> list.getChildCount() > 0);
        // Exactly one row is expected, matching the single order placed above.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Order placed", text(row, R.id.cftv_order_title));
        // The message text puts the order number on its own line, between the two sentences.
        assertEquals("Your order no.\n" + orderId + "\nYour order is pending approval.", text(row, R.id.cftv_order_content_text));
    }

    @Test
    public void aboutUsLoadsItsPage() throws Exception {
        signedInUser();
        AboutUs screen = open(R.id.ctv_menu_about_us, AboutUs.class);
        // The URL is read from the WebView's Robolectric shadow, which records what was loaded
        // without fetching the page.
        assertEquals("https://www.laundry-service.example/aboutus-mobile", shadowOf(screen.webview).getLastLoadedUrl());
    }

    @Test
    public void pushMessageShowsSystemNotification() {
        // The service is created on its own, with no screen running, and given a message directly.
        NotificationsMessagingService service = Robolectric.buildService(NotificationsMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("Order collected", "Your clothes are on their way.", "42"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1, so the service is expected to post it under
        // that id.
        android.app.Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Order collected", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("Your clothes are on their way.", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void splashSubscribesGuestToGuestInterests() throws Exception {
        // Subscriptions are reset to null first, so waiting for a non-null value detects the
        // subscription made while the app launches.
        PushNotifications.setSubscriptions(null);
        launchMain();
        waitFor(() -> PushNotifications.getSubscriptions() != null);
        assertEquals(Collections.singleton("guests"), PushNotifications.getSubscriptions());
        assertEquals("00000000-0000-0000-0000-000000000000", PushNotifications.getInstanceId());
    }

    @Test
    public void chatOpensClosesAndCountsUnreadMessages() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.fab_chat);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The chat window is found by scanning the children of the content view. If no
        // ChatWindowView was added, chat stays null and the next assertion throws.
        ChatWindowView chat = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ChatWindowView) chat = (ChatWindowView) content.getChildAt(i);
        }
        assertEquals(View.VISIBLE, chat.getVisibility());
        chat.deliverNewMessage(new NewMessageModel());
        TextView badge = main.findViewById(R.id.chat_badge);
        // A message that arrives while the window is open leaves the badge hidden.
        assertEquals(View.GONE, badge.getVisibility());

        // Back closes the chat window instead of finishing the activity.
        main.onBackPressed();
        assertEquals(View.GONE, chat.getVisibility());
        assertFalse(main.isFinishing());
        chat.deliverNewMessage(new NewMessageModel());
        chat.deliverNewMessage(new NewMessageModel());
        // Messages that arrive while the chat is closed are counted: two deliveries show "2".
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        click(main, R.id.fab_chat);
        // Opening the chat again hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
