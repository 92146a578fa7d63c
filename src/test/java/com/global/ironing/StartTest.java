/*
 * Covers the splash screen's start-up: it loads shared data into Constants, checks the installed
 * version against the backend, and then opens either IntroPage on the first launch or MainActivity
 * afterwards. startSplash sets the version name the package manager reports before building the
 * splash, so each test steers which update case the check returns, and then idles two seconds for
 * the splash's delay and requests. Version 1.0 gets no dialog, 0.95 an optional update that can be
 * put off, and 0.5 a forced update whose only button opens the store listing.
 */
package com.global.ironing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.global.ironing.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the splash screen's requests, the update check and the first launch. */
public class StartTest extends AppTestCase {

    private SplashScreen startSplash(String versionName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.global.ironing").versionName = versionName;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void firstLaunchShowsIntroOnceThenMain() throws Exception {
        SplashScreen splash = startSplash("1.0");
        Intent next = started(splash);
        assertEquals(IntroPage.class.getName(), next.getComponent().getClassName());
        // The splash fills the banner offers and group types in Constants before moving on, so
        // later screens can read them.
        assertFalse(Constants.DASHBOARD_BANNER_OFFER_LISTS.isEmpty());
        assertFalse(Constants.GROUP_TYPE_ARRAY.getData().getGroups().isEmpty());

        IntroPage intro = Robolectric.buildActivity(IntroPage.class, next).setup().get();
        intro.findViewById(R.id.btn_get_started).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // IntroPage finishes itself, so pressing back from the main screen does not return to it.
        assertTrue(intro.isFinishing());

        // A second splash goes straight to the main screen, so the first launch is remembered
        // after Get Started is pressed.
        next = started(startSplash("1.0"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() throws Exception {
        SplashScreen splash = startSplash("0.95");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button later = dialog.findViewById(R.id.CU_bt_update_later);
        // An optional update shows "Update later" next to "Update Now".
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("Update Now", ((Button) dialog.findViewById(R.id.CU_bt_update_now)).getText().toString());
        later.performClick();
        // Putting it off continues as a normal first launch.
        assertEquals(IntroPage.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOnlyOpensTheStore() throws Exception {
        SplashScreen splash = startSplash("0.5");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides "Update later", leaving only the store button.
        assertEquals(View.GONE, dialog.findViewById(R.id.CU_bt_update_later).getVisibility());
        Button update = dialog.findViewById(R.id.CU_bt_update_now);
        assertEquals("Force Update", update.getText().toString());
        update.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.global.ironing", store.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds nothing else has started, so a forced update never lets the app
        // continue.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
