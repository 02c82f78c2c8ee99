/*
 * Checks RewardActivity's three effects in order: creating it starts MusicService, the postbyn
 * button opens LeaderBoardActivity, and quitbyn stops the service and finishes the screen.
 */
package com.calbera.smileyface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    @Test
    public void startsTheMusicOpensTheLeaderboardAndQuits() {
        RewardActivity activity = Robolectric.setupActivity(RewardActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // The shadow records the service intent sent from onCreate, so it can be read without any
        // click.
        assertEquals(MusicService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.postbyn).performClick();
        assertEquals(LeaderBoardActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.quitbyn).performClick();
        // The stop is recorded as its own intent, which must name MusicService, and the finish
        // call marks the activity as finishing.
        assertEquals(MusicService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
