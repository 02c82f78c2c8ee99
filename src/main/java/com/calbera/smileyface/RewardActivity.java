package com.calbera.smileyface;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after the secret code: plays the background music, opens the leaderboard or quits.
 */
public class RewardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        startService(new Intent(this, MusicService.class));

        findViewById(R.id.postbyn).setOnClickListener(v ->
                startActivity(new Intent(this, LeaderBoardActivity.class)));

        // Stopping the service is what reaches MusicService.onDestroy, which releases the player.
        findViewById(R.id.quitbyn).setOnClickListener(v -> {
            stopService(new Intent(this, MusicService.class));
            finish();
        });
    }
}
