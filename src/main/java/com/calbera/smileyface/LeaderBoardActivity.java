/*
 * Shows a leaderboard screen by fetching one JSON array over HTTP GET when the screen is created
 * and appending one numbered, four-column row per array element to the table from the layout. The
 * request queue is created inside the fetch and stopped in onDestroy, so the fetch has to run
 * before the screen can be destroyed. Volley delivers its callbacks on the main thread, which is
 * why the parsing code can add views directly.
 */
package com.calbera.smileyface;

import android.os.Bundle;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends AppCompatActivity {

    private final String url = "https://www.leaderboard.example/rvlifers/fetch_smilies.php";
    private TableLayout tableLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        tableLayout = findViewById(R.id.smiliesTable);
        // Runs after tableLayout is assigned because the response callback appends rows to it.
        fetchLeaderboardData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the queue's worker threads, which would otherwise keep this screen alive.
        requestQueue.stop();
    }

    private void fetchLeaderboardData() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A null or empty array adds no rows, so the table keeps only what the
                        // layout already contains.
                        if (response != null && response.length() > 0) {
                            parseJsonData(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, and the table is left as it was.
                        Log.e("Volley", "Error or No Data: " + error.toString());
                    }
                }
        );
        // The queue is kept in a field so that onDestroy can stop its worker threads.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    private void parseJsonData(JSONArray response) {
        try {
            // Loop through each object in the JSON array
            for (int i = 0; i < response.length(); i++) {
                // getString throws JSONException when "pname" or "recieved" is absent, which ends
                // the loop at the catch below. Rows added before that entry stay in the table and
                // later entries are skipped, while a missing "location" shows "N/A" instead.
                JSONObject jsonObject = response.getJSONObject(i);
                // Use i + 1 to number the rows from 1 to n
                addTableRow(
                        String.valueOf(i + 1),
                        jsonObject.getString("pname"),
                        jsonObject.getString("recieved"),
                        jsonObject.optString("location", "N/A")
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addTableRow(String sno, String pname, String received, String location) {
        TableRow tr = new TableRow(this);
        // Rows are appended in array order, so the first element gets number 1.
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        tr.addView(createCell(sno));
        tr.addView(createCell(pname));
        tr.addView(createCell(received));
        tr.addView(createCell(location));

        tableLayout.addView(tr);
    }

    private TextView createCell(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        // Padding is in pixels, while setTextSize(float) takes scaled sp units.
        tv.setPadding(8, 15, 8, 15);
        tv.setTextSize(14);
        return tv;
    }
}
