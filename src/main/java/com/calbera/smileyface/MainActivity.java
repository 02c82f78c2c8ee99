/*
 * Plays a looping background video and reads touches as a secret code. A single-finger release
 * appends "S" for a tap or "L" for a press longer than 500 ms, and a second finger going down
 * appends "2F". When the accumulated string contains the target code, the screen opens
 * RewardActivity and finishes itself. Every touch event restarts a 5-second timer that clears the
 * pattern.
 */
package com.calbera.smileyface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private VideoView videoView;
    private final StringBuilder inputPattern = new StringBuilder();
    private final Handler resetHandler = new Handler();
    private long touchStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        videoView = findViewById(R.id.videoView);

        // Set the background video from raw resources
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.smileyeyesblink);
        videoView.setVideoURI(videoUri);

        // Loop the video continuously
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            videoView.start();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();

        // Reset pattern if no input occurs within 5 seconds
        resetHandler.removeCallbacksAndMessages(null);
        // Any event, including moves, cancels the pending clear and schedules a new one, so the
        // pattern empties 5 s after the last touch of any kind.
        resetHandler.postDelayed(() -> inputPattern.setLength(0), 5000);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only the first finger down sets the start time used to measure the press length.
                touchStartTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of exactly the second finger counts, so a third finger appends
                // nothing.
                if (pointerCount == 2) {
                    // Representing a two-finger touch
                    inputPattern.append("2F");
                    checkCode();
                }
                break;

            case MotionEvent.ACTION_UP:
                // A two-finger touch also ends with an ACTION_UP of one pointer, so it appends "S"
                // or "L" too, timed from its first finger. For example, a press released after 600
                // ms gives "L" because 600 > 500.
                if (pointerCount == 1) {
                    long touchDuration = System.currentTimeMillis() - touchStartTime;
                    // L for Long press (>500ms), S for Short tap
                    if (touchDuration > 500) {
                        inputPattern.append("L");
                    } else {
                        inputPattern.append("S");
                    }
                    checkCode();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void checkCode() {
        String currentPattern = inputPattern.toString();
        // Code to trigger the next activity: L (Long), 2F (2-Finger), S (Short)
        String targetCode = "L2FSL2F";

        // A contains check lets earlier stray inputs stay in front, so "SSL2FSL2F" still matches.
        if (currentPattern.contains(targetCode)) {
            inputPattern.setLength(0);
            Intent intent = new Intent(MainActivity.this, RewardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback whenever the screen comes back into the foreground.
        videoView.start();
    }
}
