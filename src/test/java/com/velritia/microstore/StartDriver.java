/*
 * Walks the app from its launcher screen. Each pass lets the main looper and background threads
 * run, prints the current activity's visible texts, and performs that screen's user action. It
 * then builds whichever activity the app started next from the intent the app sent. The walk ends
 * when nothing is started or after ten screens; only GuideActivity and LoginActivity have actions.
 */
package com.velritia.microstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.microstore.activity.GuideActivity;
import com.velritia.microstore.activity.LauncherActivity;
import com.velritia.microstore.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host for the README's start command (run on request, not part of the suite): starts LauncherActivity
 * as the launcher would, lets time pass, follows each activity the app starts and prints it with the texts it
 * shows. It acts only as a user would: swipes the guide to its last page and taps enter, and, given
 * -Dstart.phone and -Dstart.password, types them into the log-in screen and taps log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    @Test
    public void run() throws Exception {
        // An intent like the launcher's, so the launcher activity sees the same action and
        // category as on a device.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The cap of ten stops screens that keep starting each other from looping forever.
        for (int screens = 0; activity != null && screens < 10; screens++) {
            settle();
            print(activity);
            act(activity);
            activity = next(activity);
        }
    }

    /** Lets delayed tasks and server replies run: the main looper advances in steps until nothing new comes. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 250 ms looper time plus a 50 ms real sleep give 10 s of simulated time and
        // about 2 s of real time per settle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private static void act(Activity activity) {
        if (activity instanceof GuideActivity) {
            ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
            // Starts at page 1 and steps one page at a time up to the last, idling after each so
            // the pager settles.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, true);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("  (swipes to the last page and taps " + text(activity.findViewById(R.id.guide_btn)) + ")");
            activity.findViewById(R.id.guide_btn).performClick();
        } else if (activity instanceof LoginActivity && !TextUtils.isEmpty(System.getProperty("start.phone"))) {
            ((EditText) activity.findViewById(R.id.phone_input)).setText(System.getProperty("start.phone"));
            ((EditText) activity.findViewById(R.id.password_input)).setText(System.getProperty("start.password"));
            System.out.println("  (types " + System.getProperty("start.phone") + " and the password, taps log-in)");
            activity.findViewById(R.id.login_button).performClick();
        }
    }

    /** The activity that this one started (built from the intent the app sent), or null once nothing starts. */
    private static Activity next(Activity activity) throws Exception {
        // Settling again lets the tap's delayed or server-driven navigation start the next
        // activity.
        settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // An intent without a component cannot be built as an activity class, so it ends the walk
        // the same way as no intent.
        if (started == null || started.getComponent() == null) {
            return null;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children, which is why this check comes
        // before the recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = text(view);
        if (!TextUtils.isEmpty(text)) {
            texts.append("\n   ").append(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String text(View view) {
        if (!(view instanceof TextView)) {
            return "";
        }
        TextView textView = (TextView) view;
        String text = textView.getText().toString().trim();
        // An empty field shows its hint in brackets, so an empty input with the hint Phone prints
        // [Phone].
        if (text.isEmpty() && textView.getHint() != null) {
            text = "[" + textView.getHint() + "]";
        }
        // Newlines become spaces so each text stays on one printed line.
        return text.replace('\n', ' ');
    }
}
