package com.global.ironing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity against the backend at api.base.url and prints each
 * screen it reaches; on the first-launch screen it taps "Get Started" as a user would. Run by the
 * README's start command, not by the test suite.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof IntroPage) screen.findViewById(R.id.btn_get_started).performClick();
            final Activity current = screen;
            final Intent[] next = new Intent[1];
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Tab shown: " + ((MainActivity) screen).getSupportFragmentManager().getFragments());
    }
}
