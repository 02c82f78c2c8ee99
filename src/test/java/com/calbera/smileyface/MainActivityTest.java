/*
 * Drives MainActivity, launched with the package's launcher intent, through its looping video and
 * its secret touch code. enterCode, which StartApp also uses, builds the code from MotionEvents
 * dispatched straight to the activity: a long press is a down held for 600 ms of real time before
 * the up, and a two-finger touch is a down plus a pointer-down. The gap before the final
 * two-finger touch is passed on the main looper's clock. With no gap, the test expects
 * RewardActivity to start and the main screen to finish; a 5 s gap must start nothing.
 */
package com.calbera.smileyface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own fully set-up activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.calbera.smileyface")).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void launcherLoopsTheVideoAndRestartsItOnResume() {
        VideoView videoView = activity.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(videoView);
        // The expected URI holds the integer resource id, not the resource's name.
        assertEquals("android.resource://com.calbera.smileyface/" + R.raw.smileyeyesblink,
                video.getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // A fresh player is handed to the listener the activity registered, to see what it sets on
        // prepare.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        // Suspend stops playback, so isPlaying afterwards is true only if the pause and resume
        // cycle started the video again.
        videoView.suspend();
        controller.pause().resume();
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void secretCodeOpensTheRewardScreen() throws InterruptedException {
        enterCode(activity, Duration.ZERO);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveSecondsWithoutATouchClearTheCode() throws InterruptedException {
        enterCode(activity, Duration.ofSeconds(5));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** L2FSL2F: long press, quick two-finger tap, long press, then after pause a two-finger touch. */
    static void enterCode(Activity activity, Duration pause) throws InterruptedException {
        longPress(activity);
        twoFingers(activity);
        release(activity, 2);
        longPress(activity);
        // Thread.sleep in longPress passes real time, while idleFor moves the looper's clock
        // forward and runs whatever is due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(pause);
        // The last two-finger touch is never released; the test expects it to complete the code.
        twoFingers(activity);
    }

    private static void longPress(Activity activity) throws InterruptedException {
        touch(activity, MotionEvent.ACTION_DOWN, 1);
        Thread.sleep(600);
        release(activity, 1);
    }

    private static void twoFingers(Activity activity) {
        touch(activity, MotionEvent.ACTION_DOWN, 1);
        // The pointer index goes into the action's index bits: ACTION_POINTER_DOWN is 5 and the
        // shift is 8, so 5 | 1 << 8 gives 261.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
    }

    private static void release(Activity activity, int fingers) {
        if (fingers == 2) {
            // The second pointer goes up before the final ACTION_UP, the same order in which a
            // device reports two fingers lifting.
            touch(activity, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
        }
        touch(activity, MotionEvent.ACTION_UP, 1);
    }

    private static void touch(Activity activity, int action, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits at x 100 and pointer 1 at x 150, so the two fingers never share a
            // spot.
            coords[i].x = 100 + 50 * i;
            coords[i].y = 100;
        }
        // Down time and event time are both now, so each event carries the current clock rather
        // than the time of an earlier down.
        long now = SystemClock.uptimeMillis();
        // After the coordinates come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }
}
