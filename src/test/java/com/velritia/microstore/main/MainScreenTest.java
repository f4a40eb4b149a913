/*
 * Robolectric tests of MainActivity against the test server that ServerTestCase points it at. Each
 * test first calls signIn with one phone number through the @Before method, launches MainActivity
 * with an Intent extra "type", and drives it by clicks, dialogs and shared preferences. The helper
 * tap clicks a bottom button, idles the main looper so the fragment switch commits, and reports
 * the button text with the visible fragment's class. The update tests depend on the preference
 * is_first_to_show_update: skipUpdateCheck sets it false so no prompt appears, while tests that
 * leave it alone expect UpdatePromptDialog. The system property microstore.server is swapped to an
 * unreachable port to force failures.
 */
package com.velritia.microstore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.UpdateDownloadDialog;
import com.velritia.microstore.activity.UpdatePromptDialog;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.event.HasNewMessageEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, the update check and download, the new-message dot. */
public class MainScreenTest extends ServerTestCase {

    /**
     * Runs before every test, so the tests below rely on it and do not sign in themselves.
     */
    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
    }

    /** MainActivity as the log-in callbacks start it (extra type 2), or with the given shop type. */
    static MainActivity main(int type) {
        // The type extra selects the shop type. The tests use 2 and 1, and with type 1 the fourth
        // bottom button is hidden.
        return launch(MainActivity.class, new Intent().putExtra("type", type));
    }

    static void skipUpdateCheck() {
        // With this flag false, MainActivity does not offer an update at start, so tab and dot
        // tests see no dialog. The update tests leave it unset and expect the prompt.
        AppPreferences.getInstance().putBoolean("is_first_to_show_update", false);
    }

    /** Taps a bottom button and names the fragment then on screen. */
    static String tap(MainActivity main, int radio) {
        main.findViewById(radio).performClick();
        // The click only queues the fragment switch. Idling the main looper runs it, so the hidden
        // flags read next are current.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = null;
        // The last fragment in the manager that is not hidden wins. If none is shown, the returned
        // string ends in null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f.getClass().getSimpleName();
            }
        }
        // For the invite button this gives the button's own label, a colon, then InviteFragment,
        // the form the test compares against.
        return text(main, radio) + ":" + shown;
    }

    @Test
    public void eachButtonOpensTheTabItNames() {
        skipUpdateCheck();
        MainActivity main = main(2);
        // With type 2 the four buttons open four different fragments.
        assertEquals("邀请好友:InviteFragment", tap(main, R.id.dis_menu_rb));
        assertEquals("推广:PopularizeFragment", tap(main, R.id.popularize_menu_rb));
        assertEquals("学院:MicSchoolFragment", tap(main, R.id.mine_menu_rb));
        assertEquals("分销中心:MicShopFragment", tap(main, R.id.home_menu_rb));

        // With type 1 the invite tab is absent: the first two buttons show the popularize and
        // school fragments instead, and the fourth button is GONE.
        MainActivity shop1 = main(1);
        assertEquals("推广:PopularizeFragment", tap(shop1, R.id.dis_menu_rb));
        assertEquals("学院:MicSchoolFragment", tap(shop1, R.id.popularize_menu_rb));
        assertEquals(View.GONE, shop1.findViewById(R.id.mine_menu_rb).getVisibility());
    }

    @Test
    public void newVersionIsOfferedAndDownloadedToAFile() throws Exception {
        MainActivity main = main(2);
        // Without skipUpdateCheck the activity checks for a new version at start. The test waits
        // until the prompt dialog is the latest dialog.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdatePromptDialog;
            }
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.update_content_textView)).getText().toString()
                .contains("新增营销素材"));
        // The same check also lights the message dot on the main screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_mag_my_count).getVisibility());

        // The download lands in MicroStore.apk inside the app's APK directory. The test expects
        // the server to send exactly 64 KiB, that is 65536 bytes.
        final File apk = new File(AppContext.getInstance().getApkDir(), "MicroStore.apk");
        prompt.findViewById(R.id.update_update_button).performClick();
        assertEquals(main.getString(R.string.start_download_new_version), ShadowToast.getTextOfLatestToast());
        final Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof UpdateDownloadDialog);
        // the worker thread writes the file; its progress messages wait on the main looper
        for (int i = 0; i < 500 && apk.length() < 64 * 1024; i++) {
            // Sleeping up to 500 × 20 ms, ten seconds in all, gives the worker time to finish. The
            // loop stops as soon as the file reaches 65536 bytes.
            Thread.sleep(20);
        }
        assertEquals(64 * 1024, apk.length());
        // Waiting for the dialog to close lets the queued progress updates run, so the progress
        // text has reached 100% when it is read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !download.isShowing();
            }
        });
        assertEquals("100%", ((TextView) download.findViewById(R.id.update_progress_text)).getText().toString());
        // the served file is no package signed like this app: it is deleted, nothing is installed
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aDownloadThatFailsClosesItsDialogAndSaysSo() throws Exception {
        skipUpdateCheck();
        // Port 1 on loopback is where nothing is expected to listen, so the download fails without
        // any server involved.
        final Dialog download = new UpdateDownloadDialog(main(2), "http://127.0.0.1:1/MicroStore.apk");
        download.show();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !download.isShowing();
            }
        });
        // The failure path both dismisses the dialog and shows a toast. The toast is read only
        // after the dialog is gone.
        assertEquals("文件下载出错!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterKeepsTheDotAndAFailedCheckIsRetried() throws Exception {
        MainActivity main = main(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdatePromptDialog;
            }
        });
        // Choosing later closes the prompt, keeps is_show_red_dot set and clears
        // is_first_to_show_update, so an ordinary restart does not ask again.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_later_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppPreferences.getInstance().getBoolean("is_show_red_dot", false));
        assertFalse(AppPreferences.getInstance().getBoolean("is_first_to_show_update", true));

        // with the server out of reach the check fails and is made again at the next start
        AppPreferences.getInstance().putBoolean("is_first_to_show_update", true);
        // Port 1 on loopback makes the version request fail.
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        try {
            main(2);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return AppPreferences.getInstance().getBoolean("is_first_to_show_update", false);
                }
            });
        } finally {
            // Restored in finally, so a failed wait does not leave later tests pointed at the dead
            // port. base() gives the normal server address.
            System.setProperty("microstore.server", base());
        }
    }

    @Test
    public void messageDotShowsWhatMainReads() {
        skipUpdateCheck();
        // The flag is set before the activity is built, so the dot already reflects it after
        // setup.
        AppPreferences.getInstance().putBoolean("is_new_member_message", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", 2)).setup();
        View dot = controller.get().findViewById(R.id.new_mag_my_count);
        assertEquals(View.VISIBLE, dot.getVisibility());

        AppPreferences.getInstance().putBoolean("is_new_member_message", false);
        // Pausing and resuming makes MainActivity read the flag again, and with the flag cleared
        // the dot goes GONE.
        controller.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());
        // A HasNewMessageEvent carrying true turns the dot back on with no preference change, so
        // the activity must be listening on the default EventBus while resumed.
        EventBus.getDefault().post(new HasNewMessageEvent("未读消息", true));
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Ends the activity's lifecycle so it does not stay alive past this test.
        controller.pause().stop().destroy();
    }
}
