/*
 * Drives the sign-up, sign-in, sign-out and password-reset screens against the stub backend,
 * checking toasts, dialog messages, field errors, session values and which activity each screen
 * starts. Every test begins signed out through the @Before method. Helpers build a fresh
 * UserAuthentication, type, click, and wait on answered() until the request's progress dialog
 * closes. Tests needing an existing account get one from signedInUser(), which registers over HTTP
 * and fills the session, so they call signedOut() again to drop that session while the account
 * stays on the server. Password reset reads the emailed code from StubServer.latestOtp.
 */
package com.global.ironing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4 and 5: sign up, sign in and out, forgotten password; and the checks of their forms. */
public class AuthTest extends AppTestCase {

    /**
     * Runs before each test; the same method is also called inside tests to drop a session that
     * signedInUser() just filled.
     */
    @Before
    public void signedOut() {
        SessionHandler.getInstance().removeAll(RuntimeEnvironment.getApplication());
        // Constants fields are static and outlive a test, so the flag that
        // signInFromPaymentReturnsToIt sets is reset here.
        Constants.MODULE_FROM_PAYMENT = false;
    }

    /**
     * String.valueOf turns a missing error into "null", so a wrong expectation fails as a plain
     * mismatch instead of a NullPointerException.
     */
    private static String error(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    /**
     * Each call removes the intent it returns from the shadow's queue of started activities, so a
     * second call sees the following start. Null means the screen started nothing.
     */
    private static String nextScreen(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A new activity is built on every call, so fields start empty. When answered() returns, the
     * login reply has been handled, so the toast and next intent can be asserted.
     */
    private static UserAuthentication signIn(String email, String password) throws Exception {
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        type(auth, R.id.et_signin_email, email);
        type(auth, R.id.et_signin_password, password);
        click(auth, R.id.btn_signin);
        answered();
        return auth;
    }

    /**
     * The idle lets the tab switch run before callers look up the sign-up fields.
     */
    private static UserAuthentication signUpTab() {
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        ((TabLayout) auth.findViewById(R.id.tl_user_authentication)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    /**
     * Does not wait for a reply. Forms refused by local checks send nothing, so callers that
     * expect a server answer call answered() themselves.
     */
    private static UserAuthentication signUp(String email, String mobile) throws Exception {
        UserAuthentication auth = signUpTab();
        type(auth, R.id.etFirstName, "Alex");
        type(auth, R.id.etEmailAddress, email);
        type(auth, R.id.etPassword, "secret9");
        type(auth, R.id.etMobileNumber, mobile);
        click(auth, R.id.btn_caccount);
        return auth;
    }

    /**
     * The code needs at least six characters, or substring throws. For "123456", "1" goes into the
     * first field and "6" into the sixth, then verify is clicked.
     */
    private static void enterOtp(OTPVerify screen, String code) {
        int[] fields = {R.id.cet_otp1, R.id.cet_otp2, R.id.cet_otp3, R.id.cet_otp4, R.id.cet_otp5, R.id.cet_otp6};
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], code.substring(i, i + 1));
        }
        click(screen, R.id.iv_verify_otp);
    }

    @Test
    public void signUpSavesSessionAndOpensMain() throws Exception {
        // nanoTime keeps the email unique on a shared server, so registration is not refused as a
        // duplicate.
        String email = "new." + System.nanoTime() + "@example.com";
        // The mobile is typed with a space and a dash; the session check below expects the digits
        // only, 07123456789.
        UserAuthentication auth = signUp(email, "07123 456-789");
        answered();
        assertEquals("Your account has been created", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextScreen(auth));
        assertTrue(auth.isFinishing());
        assertEquals(email, session(Constants.EMAIL));
        assertEquals("07123456789", session(Constants.MOBILE));
        assertFalse(session(Constants.USER_ID).isEmpty());
        // A direct HTTP login with the typed password shows the account exists on the server with
        // those credentials, not only in the session.
        assertEquals("1", code(post("user_login", "email", email, "password", "secret9")));
    }

    @Test
    public void signInRefusesWrongPasswordThenSignsInAndOut() throws Exception {
        String email = signedInUser();
        // The session is cleared but the account remains, so the sign-in below goes through the
        // form.
        signedOut();
        UserAuthentication auth = signIn(email, "wrong12");
        assertEquals("Invalid email address or password", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        // A refused login must leave the user id empty.
        assertEquals("", session(Constants.USER_ID));

        auth = signIn(email, "secret1");
        assertEquals(MainActivity.class.getName(), nextScreen(auth));
        assertEquals(email, session(Constants.EMAIL));
        assertFalse(session(Constants.USER_ID).isEmpty());

        // Profile is built directly because the session now holds the user; logout must clear the
        // id and start the sign-in screen.
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        click(profile, R.id.cet_logout);
        assertEquals(UserAuthentication.class.getName(), nextScreen(profile));
        assertEquals("", session(Constants.USER_ID));
    }

    @Test
    public void signInFromPaymentReturnsToIt() throws Exception {
        String email = signedInUser();
        signedOut();
        // With this flag set, a successful sign-in finishes the screen without starting any
        // activity and resets the flag.
        Constants.MODULE_FROM_PAYMENT = true;
        UserAuthentication auth = signIn(email, "secret1");
        assertTrue(auth.isFinishing());
        assertNull(nextScreen(auth));
        assertFalse(Constants.MODULE_FROM_PAYMENT);
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedCode() throws Exception {
        String email = signedInUser();
        signedOut();
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        type(auth, R.id.et_signin_email, email);
        click(auth, R.id.ctv_forgot_password);
        answered();
        // next() asserts that the started activity is OTPVerify and builds it from that intent.
        OTPVerify otp = next(auth, OTPVerify.class);

        String code = StubServer.latestOtp(email);
        // Only the first digit is changed: "9" becomes "0" and any other digit becomes "9". So
        // "123456" is sent as "923456" and "912345" as "012345", and the code differs in exactly
        // one place.
        enterOtp(otp, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        answered();
        assertEquals("The code is incorrect", warning());
        click(otp, R.id.btn_resend_otp);
        answered();
        assertEquals("A code has been sent to your email address", warning());
        // latestOtp is read again after the resend, so the code entered is the newest one issued
        // for the email.
        enterOtp(otp, StubServer.latestOtp(email));
        answered();

        CreateNewPassword reset = next(otp, CreateNewPassword.class);
        type(reset, R.id.cet_new_password, "fresh22");
        // The confirmation differs in its last character, so the mismatch warning appears without
        // waiting for a reply.
        type(reset, R.id.cet_confirm_new_password, "fresh23");
        click(reset, R.id.btn_create_new_password);
        assertEquals("Password Mismatch!!! Please try again", warning());
        type(reset, R.id.cet_confirm_new_password, "fresh22");
        click(reset, R.id.btn_create_new_password);
        answered();
        assertEquals("Your password has been updated", ShadowToast.getTextOfLatestToast());
        assertEquals(UserAuthentication.class.getName(), nextScreen(reset));

        // The old password must now be refused, so that sign-in starts nothing.
        assertNull(nextScreen(signIn(email, "secret1")));
        assertEquals(MainActivity.class.getName(), nextScreen(signIn(email, "fresh22")));
    }

    @Test
    public void signInNeedsAValidEmail() throws Exception {
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        type(auth, R.id.et_signin_email, "sam@example");
        type(auth, R.id.et_signin_password, "secret1");
        click(auth, R.id.btn_signin);
        assertEquals("Please enter valid email address to continue", error(auth, R.id.et_signin_email));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signInStopsWaitingWhenTheConnectionDrops() throws Exception {
        String backend = System.getProperty("api.base.url");
        // The socket accepts each connection and closes it at once, so the app's request fails.
        // signIn returns only once the progress dialog closes, and no next screen means the
        // failure is not taken as a login.
        try (ServerSocket dropping = new ServerSocket(0)) {
            new Thread(() -> {
                while (true) {
                    try {
                        // The loop ends when the try-with-resources block closes the socket and
                        // accept throws.
                        dropping.accept().close();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }).start();
            System.setProperty("api.base.url", "http://localhost:" + dropping.getLocalPort() + "/");
            UserAuthentication auth = signIn("sam@example.com", "secret1");
            assertNull(nextScreen(auth));
        } finally {
            // The property is global to the JVM, so the stub server's URL is restored for later
            // tests.
            System.setProperty("api.base.url", backend);
        }
    }

    @Test
    public void forgotPasswordNeedsAnEmail() throws Exception {
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        click(auth, R.id.ctv_forgot_password);
        assertEquals("Please enter email address to continue", error(auth, R.id.et_signin_email));
        // No dialog means the empty email was caught before any request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownEmail() throws Exception {
        UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class).setup().get();
        type(auth, R.id.et_signin_email, "nobody." + System.nanoTime() + "@example.com");
        click(auth, R.id.ctv_forgot_password);
        answered();
        assertEquals("No account is registered with this email address", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(auth));
    }

    @Test
    public void signUpRefusesANonUkMobile() throws Exception {
        // A number starting 06 is refused before sending; no progress dialog and no next screen
        // follow.
        UserAuthentication auth = signUp("new." + System.nanoTime() + "@example.com", "06123456789");
        assertEquals("Mobile number is invaild", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextScreen(auth));
    }

    @Test
    public void signUpRefusesARegisteredEmail() throws Exception {
        // signedInUser() returns an email already registered on the server, so the sign-up must be
        // refused.
        UserAuthentication auth = signUp(signedInUser(), "07123456789");
        answered();
        assertEquals("This email address is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(auth));
    }

    @Test
    public void mobileInfoTipShowsAndHides() {
        UserAuthentication auth = signUpTab();
        click(auth, R.id.iv_showinfo);
        // The same PopupWindow instance is kept in tip for every check below.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(auth.getString(R.string.err_valid_mobile_format), ((TextView) tip.getContentView()).getText().toString());
        // Clicking the tip's own text hides it, and the info icon then shows and hides it in turn.
        click(tip.getContentView());
        assertFalse(tip.isShowing());
        click(auth, R.id.iv_showinfo);
        assertTrue(tip.isShowing());
        click(auth, R.id.iv_showinfo);
        assertFalse(tip.isShowing());
    }

    @Test
    public void otpNeedsAllSixDigits() throws Exception {
        // Built with no intent; only the local check that all six digits are filled is exercised.
        OTPVerify otp = Robolectric.buildActivity(OTPVerify.class).setup().get();
        type(otp, R.id.cet_otp1, "1");
        click(otp, R.id.iv_verify_otp);
        assertEquals("Please enter the OTP", warning());
        ShadowDialog.getLatestDialog().dismiss();
        for (int field : new int[] {R.id.cet_otp2, R.id.cet_otp3, R.id.cet_otp4, R.id.cet_otp5, R.id.cet_otp6}) {
            type(otp, field, "2");
        }
        // Five more fields are filled and then the third is cleared, so a single gap in the middle
        // is still refused.
        type(otp, R.id.cet_otp3, "");
        click(otp, R.id.iv_verify_otp);
        assertEquals("Please enter the OTP", warning());
    }

    @Test
    public void newPasswordNeedsItsConfirmation() throws Exception {
        CreateNewPassword reset = Robolectric.buildActivity(CreateNewPassword.class).setup().get();
        // Only the new password is typed; the confirmation is left empty.
        type(reset, R.id.cet_new_password, "fresh22");
        click(reset, R.id.btn_create_new_password);
        assertEquals("Please enter confirm password to continue", error(reset, R.id.cet_confirm_new_password));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
