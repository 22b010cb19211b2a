/*
 * Robolectric tests for the catalogue screens against a real local HTTP server. startServer writes
 * the 110-entry catalogue to a temp file, picks a port, starts the script and points
 * Constant.PS_URL at it before any test runs. The helpers pump the main looper while replies
 * arrive, read row text and check the next started activity. The tests cover the paged list in
 * MainActivity's fragment, an error status, the search filter and the launch of the detail screen.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.net.Constant;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs against stubs/ps_server.py on a free port, serving 110 entries named 壁纸0 to 壁纸109. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * One server process for the whole class, destroyed in stopServer.
     */
    private static Process server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // Builds {"SALON":{"005":[...]}}, keyed by the same classify and cid strings
        // SearchActivity sends, with one object per entry.
        StringJoiner catalogue = new StringJoiner(",", "{\"SALON\":{\"005\":[", "]}}");
        for (int i = 0; i < 110; i++) {
            // Entry i gets id 1051001 + i, so entry 0 is {"courseid":1051001,"coursename":"壁纸0"}
            // and entry 100 gets 1051101.
            catalogue.add("{\"courseid\":" + (1051001 + i) + ",\"coursename\":\"壁纸" + i + "\"}");
        }
        Path file = Files.writeString(Files.createTempFile("catalogue", ".json"), catalogue.toString());
        // Port 0 lets the system pick a free port; the socket is closed at once so the server can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Needs python3 on the path and the project root as working directory, since the script
        // path is relative; inheritIO sends the server's output to the test log.
        server = new ProcessBuilder("python3", "stubs/ps_server.py", "" + port, file.toString()).inheritIO().start();
        // SearchActivity reads PS_URL on each search, so setting it here points the app at this
        // server.
        Constant.PS_URL = "http://localhost:" + port + "/";
        // Tries to connect up to 100 times, 100 ms apart (about 10 s), and returns on the first
        // connection that succeeds; if none does, the tests still run.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Robolectric's main looper runs posted work only when drained. So this drains it every 50 ms,
     * at most 100 times (about 5 s), until done holds, and once more after the loop so the last
     * posted callback also runs.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a laid-out child, so row counts visible children, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void assertOpensVideo(Activity from, String id) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoDetailsActivity3.class.getName(), intent.getComponent().getClassName());
        // The id is checked as a string in the "id" extra.
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void firstTabShowsItsPageAndEachTabFetchesItsOffset() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView_right);
        // The tests rely on the adapter being set only once a page has arrived, so a non-null
        // adapter means the reply was handled.
        idleUntil(() -> list.getAdapter() != null);
        // First tab: 100 rows, entries 0 to 99; the page label numbers row 0 as 1 of 1051.
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals("二次元主题壁纸第（1/1051）集", text(list, 0, R.id.tv_page));
        assertEquals("壁纸0", text(list, 0, R.id.tv_title));

        // Selecting another tab installs a new adapter, so a different adapter object marks the
        // second page's arrival.
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        idleUntil(() -> list.getAdapter() != firstPage);
        // The second tab holds the remaining 10 of the 110 entries, 壁纸100 to 壁纸109, numbered from
        // 101.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("二次元主题壁纸第（101/1051）集", text(list, 0, R.id.tv_page));
        assertEquals("壁纸100", text(list, 0, R.id.tv_title));

        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // Row 0 of this page is entry 100, whose id is 1051001 + 100 = 1051101.
        assertOpensVideo(activity, "1051101");
        activity.findViewById(R.id.ll_sousuo).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorStatusLeavesTheListEmpty() throws Exception {
        // The /missing/ path is expected to draw an error status. The finally block restores the
        // URL so later tests use the working one.
        Constant.PS_URL = "http://localhost:" + port + "/missing/";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Never true, so this waits all 100 rounds (about 5 s) for any reply to be handled.
            idleUntil(() -> false);
            assertEquals(null, ((RecyclerView) activity.findViewById(R.id.mRecyclerView_right)).getAdapter());
        } finally {
            Constant.PS_URL = "http://localhost:" + port + "/";
        }
    }

    @Test
    public void searchListsTheEntriesContainingTheText() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("壁纸10");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same listener the keyboard's
        // search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // 壁纸10 and 壁纸100 to 壁纸109 contain the text: 11 rows, in server order.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("壁纸10", text(list, 0, R.id.tv_title));
        assertEquals("壁纸100", text(list, 1, R.id.tv_title));

        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        // Entry 10's id: 1051001 + 10 = 1051011.
        assertOpensVideo(activity, "1051011");
    }

    @Test
    public void startActOpensTheDetailWhoseTapPlaysTheVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseFragment_03 fragment = (CourseFragment_03) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // startAct takes an entry as JSON, the form ResourceDetailActivity reads from its "json"
        // extra.
        fragment.startAct("{\"courseid\":1051003,\"coursename\":\"壁纸2\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the captured intent, so the detail screen gets exactly the extras startAct
        // put there.
        ResourceDetailActivity detail = Robolectric.buildActivity(ResourceDetailActivity.class, intent).setup().get();
        assertEquals("壁纸2", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        detail.findViewById(R.id.ll_item).performClick();
        assertOpensVideo(detail, "1051003");
    }
}
