/*
 * Robolectric tests for the three video screens. Each test's plain host Activity receives the
 * launch helpers' intents. start takes the next intent from the host, checks its target and builds
 * that activity with it. Assertions read the Jzvd player's data source, and releasePlayers clears
 * Jzvd's static current player after each test so it does not carry into the next.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * JUnit creates one instance per test method, so each test gets a fresh host with an empty
     * queue of started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void releasePlayers() {
        // Jzvd keeps the current player in static state; releasing it after each test keeps one
        // test's player out of the next.
        Jzvd.releaseAllVideos();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type) {
        // Takes the host's next started intent, so each launch must be followed by exactly one
        // start, in the same order.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Jzvd player(Activity activity) {
        return activity.findViewById(com.lfwallpaperbzmx.app.R.id.mJzVideoPlayer);
    }

    private static void assertPlays(Activity activity, String url, String title) {
        // jzDataSource is null until a video is set, so these checks fail on a screen that plays
        // nothing.
        assertEquals(url, player(activity).jzDataSource.getCurrentUrl());
        assertEquals(title, player(activity).jzDataSource.title);
    }

    @Test
    public void playsTheGivenUrlReleasesOnPauseAndClosesFromTheTitleBar() {
        VideoDetailsActivity.launch(host, "http://cdn.example/md/101/1012001.mp4", "颠球入门");
        ActivityController<VideoDetailsActivity> controller = start(VideoDetailsActivity.class);
        assertPlays(controller.get(), "http://cdn.example/md/101/1012001.mp4", "颠球入门");
        // Setting up the screen makes its player the current one; pausing the activity releases
        // it, leaving none.
        assertEquals(player(controller.get()), Jzvd.CURRENT_JZVD);
        controller.pause();
        assertNull(Jzvd.CURRENT_JZVD);

        ((CommonTitleBar) controller.get().findViewById(org.devio.hi.ui.R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void playsTheFirstListEntryThenATappedRow() {
        VideoDetailsActivity2.launch(host, "1");
        VideoDetailsActivity2 activity = start(VideoDetailsActivity2.class).get();
        // With "1", the screen plays the first entry of a three-entry list.
        assertPlays(activity, "http://cdn.example/md/101/1012001.mp4", "颠球入门");
        RecyclerView list = activity.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // The page label shows the row's position over the list size, here 1 of 3.
        assertEquals("足球课程（1/3）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_page)).getText().toString());
        assertEquals("颠球入门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Tapping row 1 switches the same player to the second entry, without starting a new
        // activity.
        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        assertPlays(activity, "http://cdn.example/md/101/1012002.mp4", "脚内侧传球");

        // A name ending in .json also works and gives a different list, whose first video,
        // 1045001, plays.
        VideoDetailsActivity2.launch(host, "足球过人技巧.json");
        assertPlays(start(VideoDetailsActivity2.class).get(), "http://cdn.example/md/104/1045001.mp4", "变向突破");
    }

    @Test
    public void playsTheIdsVideoAndNothingForAnEmptyId() {
        VideoDetailsActivity3.launch(host, "1051003");
        // For id 1051003 the expected url has the id under md/105, and the title is empty.
        assertPlays(start(VideoDetailsActivity3.class).get(), "http://cdn.example/md/105/1051003.mp4", "");
        VideoDetailsActivity3.launch(host, "");
        // An empty id sets no video at all, so jzDataSource stays null.
        assertNull(player(start(VideoDetailsActivity3.class).get()).jzDataSource);
    }

    @Test
    public void backPressLeavesFullScreenFirstThenCloses() {
        VideoDetailsActivity3.launch(host, "1051003");
        VideoDetailsActivity3 activity = start(VideoDetailsActivity3.class).get();
        Jzvd player = player(activity);
        player.gotoFullscreen();
        // With the player in full screen, the first back press only returns it to SCREEN_NORMAL
        // and keeps the screen open.
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(activity.isFinishing());
        // With the player back to normal, the second press finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
