/*
 * Asserts nothing, so it passes whenever the activity builds; its result is the console output.
 * The name resolves to com.dalvitor.app.MainActivity or to com.dalvitor.app.activity.<name>. print
 * walks the decor view depth-first, so texts appear in layout order, each on its own line.
 */
package com.dalvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example, run by name only (see README): starts -Dactivity (default MainActivity) with the string
 * extras of -Dextras, runs the main looper for three seconds, prints the screen's text and the player's video.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        Class<? extends Activity> type = Class.forName(
                "com.dalvitor.app." + (name.equals("MainActivity") ? "" : "activity.") + name).asSubclass(Activity.class);
        Intent intent = new Intent();
        // Pairs are split at commas and each at its first '=', so "id=1051003,title=a=b" gives id
        // 1051003 and title a=b. A value cannot contain a comma, and pairs without '=' are
        // skipped, as is the empty default.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 30 rounds of draining and then sleeping 100 ms give network replies about three seconds;
        // work posted during the final sleep is not run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Prints the url and title of a player that has a video set; a player without one prints
        // nothing.
        if (view instanceof Jzvd && ((Jzvd) view).jzDataSource != null) {
            System.out.println("player: " + ((Jzvd) view).jzDataSource.getCurrentUrl() + " " + ((Jzvd) view).jzDataSource.title);
        }
        // Only non-empty texts on shown views, so text in GONE or hidden branches is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The loop condition also checks the type, so a leaf view ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
