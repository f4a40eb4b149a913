/*
 * Checks where the launcher routes the user and the first-run guide. route() launches the launcher
 * and advances the main looper's clock to pin its delay: nothing has started at 2900 ms, and by
 * 3100 ms the launcher has finished and started the next screen. A first run shows the guide, a
 * later run shows log-in, and a stored log-in opens the main screen. The guide itself goes to the
 * main screen when a session exists.
 */
package com.velritia.microstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.GuideActivity;
import com.velritia.microstore.activity.LauncherActivity;
import com.velritia.microstore.activity.LoginActivity;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.app.AppPreferences;

import java.time.Duration;

import org.junit.Test;

/** The launcher's routing and the first-run guide. */
public class StartTest extends AccountTestCase {

    private static Intent route() {
        LauncherActivity launcher = launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLogInThenMainWithStoredLogIn() throws Exception {
        Intent guideIntent = route();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = launch(GuideActivity.class, guideIntent);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.guide_btn);
        // The enter button stays hidden on pages 0–2 and appears only on the last of the four
        // pages. setCurrentItem without smooth scrolling, followed by an idle, applies each page
        // change at once.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, enter.getVisibility());
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // getBoolean defaults to true here, so a false result proves the guide wrote the first-run
        // flag.
        assertFalse(AppPreferences.getInstance().getBoolean("ddc.isfirstlogin", true));
        assertTrue(guide.isFinishing());

        // With the flag written, the launcher now routes to log-in, and after signIn it routes to
        // the main screen.
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        signIn("13800000001");
        Intent main = route();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("type", 0));
    }

    @Test
    public void guideWithStoredLogInOpensMainAndBroughtToFrontLauncherOnlyCloses() throws Exception {
        signIn("13800000002");
        GuideActivity guide = launch(GuideActivity.class, new Intent());
        click(guide, R.id.guide_btn);
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("type", 0));

        // A launcher brought to the front by a relaunch finishes at once and starts nothing, even
        // after four seconds.
        LauncherActivity again = launch(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
