/*
 * Tests that the leaderboard screen, reached through the reward screen's button, fills its table
 * from a JSON array served over HTTPS by LeaderboardServer, and that destroying it leaves no
 * Volley threads alive. The helper rowsShownFor writes the JSON to a temp file and serves it,
 * follows the click's intent into a LeaderBoardActivity, and polls the main looper until the table
 * reaches the expected row count. It then flattens each TableRow's TextViews into one space-joined
 * string. The server is stopped in finally, so the next call can bind its fixed address again.
 */
package com.calbera.smileyface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import leaderboard.LeaderboardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    @Test
    public void showsOneNumberedRowPerEntryUpToTheFirstWithoutANameOrCount() throws Exception {
        // The fourth entry has no pname, so the test expects rows to stop there: Dee, after it, is
        // never shown, and expectedRows is 3.
        List<String> rows = rowsShownFor("[{\"pname\":\"Ana\",\"recieved\":\"12\",\"location\":\"Lisbon\"},"
                + "{\"pname\":\"Ben\",\"recieved\":\"7\"},"
                + "{\"pname\":\"Cy\",\"recieved\":\"3\",\"location\":\"Quebec\"},"
                + "{\"recieved\":\"2\"},"
                + "{\"pname\":\"Dee\",\"recieved\":\"1\"}]", 3);
        // Each string is row number, name, count and location; Ben has no location, so the test
        // expects N/A.
        assertEquals(List.of("1 Ana 12 Lisbon", "2 Ben 7 N/A", "3 Cy 3 Quebec"), rows);
    }

    @Test
    public void anEmptyListOrAFailedRequestAddsNoRow() throws Exception {
        assertEquals(List.of(), rowsShownFor("[]", 0));
        // With null, the data file is left empty and no server is started, so the request has
        // nothing to reach.
        assertEquals(List.of(), rowsShownFor(null, 0));
        // The failed request is expected to leave at least one log line under the Volley tag.
        assertFalse(ShadowLog.getLogsForTag("Volley").isEmpty());
    }

    @Test
    public void closingTheLeaderboardEndsItsRequestThreads() throws Exception {
        // Only threads that are new after this snapshot are checked, so threads from earlier tests
        // are ignored.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(LeaderBoardActivity.class).setup().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are picked by the package of their class, which catches Volley's request
            // threads.
            if (!before.contains(thread) && thread.getClass().getPackageName().equals("com.android.volley")) {
                // Each thread gets up to 3 s to end after destroy; one still alive fails the test.
                thread.join(3000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /** Opens the leaderboard from the reward screen, with the stand-in serving json (none if null). */
    private List<String> rowsShownFor(String json, int expectedRows) throws Exception {
        Path data = Files.createTempFile("smilies", ".json");
        Files.writeString(data, json == null ? "" : json);
        // LeaderboardServer reads the data file anew for each request.
        HttpsServer server = json == null ? null : LeaderboardServer.start(data);
        try {
            // Clicking the real button and building from getNextStartedActivity gives
            // LeaderBoardActivity the exact intent RewardActivity sends.
            RewardActivity reward = Robolectric.setupActivity(RewardActivity.class);
            reward.findViewById(R.id.postbyn).performClick();
            LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class,
                    shadowOf(reward).getNextStartedActivity()).setup().get();
            TableLayout table = activity.findViewById(R.id.smiliesTable);
            // Volley answers on another thread; give it up to 3 s, then look at what the table holds.
            for (int waited = 0; waited < 3000 && table.getChildCount() < expectedRows; waited += 50) {
                Thread.sleep(50);
                // Idling runs what was posted to the main thread, so rows from Volley's answer
                // appear only here.
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < table.getChildCount(); i++) {
                // The cast expects every child of the table to be a TableRow.
                TableRow row = (TableRow) table.getChildAt(i);
                List<String> cells = new ArrayList<>();
                for (int j = 0; j < row.getChildCount(); j++) {
                    cells.add(((TextView) row.getChildAt(j)).getText().toString());
                }
                rows.add(String.join(" ", cells));
            }
            return rows;
        } finally {
            if (server != null) {
                // A delay of 0 stops the server without waiting for open exchanges.
                server.stop(0);
            }
        }
    }
}
