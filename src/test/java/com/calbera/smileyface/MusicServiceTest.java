/*
 * Checks MusicService's player: after create and a first start command its player loops and plays,
 * a second start command two seconds later leaves it at its position, and destroy releases it.
 */
package com.calbera.smileyface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void loopsTheTrackWithoutRestartingItAndReleasesItOnDestroy() {
        // The host's part: Robolectric plays no media, so it is told how long the track is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The start ids 1 and 2 stand for two separate start requests reaching the same running
        // service.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
        // The player is read from the private field mp by name, so renaming that field breaks this
        // test.
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mp");
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.startCommand(0, 2);
        // After 2 s on the looper clock the position is expected to be at least 2000 ms; a restart
        // by the second command would put it back near 0.
        assertTrue(player.getCurrentPosition() >= 2000);

        controller.destroy();
        // END is the state ShadowMediaPlayer reports once release has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
